/*
 * Lets the user pick a nearby Bluetooth LE device and hands it back to the calling activity. On
 * creation it starts a scan with Nordic's scanner library, but only when both location permissions
 * are granted and the GPS provider is on; otherwise the list stays empty. Each scan result updates
 * the shared igsDevices list, which the inner adapter renders. Tapping a row sets the result with
 * name, address and rssi extras and closes the screen, and the scan is stopped when the activity
 * is destroyed.
 */
package com.melnevel.superigsbtsearchcomponents;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class BtSearchActivity extends AppCompatActivity {
    /**
     * Passed as the result code itself in setResult, in place of RESULT_OK, so the caller has to
     * compare resultCode against 519.
     */
    public static final int BT_CHOOSED = 519;

    private RecyclerView recyclerViewIgsDeviceList;
    private ProgressBar pbarWaitSearchIgsDevice;
    private ImageView imgBack;
    /**
     * Written only by scanCallback and read by the adapter by position, so a list index and a row
     * position refer to the same device.
     */
    private List<IgsDevice> igsDevices;
    /**
     * Stays null unless scanning started in onCreate; onDestroy checks it to decide whether there
     * is a scan to stop.
     */
    private BluetoothLeScannerCompat scanner;

    private BtDevicesDataAdapter btDevicesDataAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Any exception while hiding the action bar or tinting the status bar is caught and
       // ignored, so the layout below is still set.
       try{
           getSupportActionBar().hide();
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               Window window = getWindow();
               window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
               window.setStatusBarColor(Color.parseColor("#000000"));
           }
       }catch (Exception ex){}

        setContentView(R.layout.activity_bt_search);

        recyclerViewIgsDeviceList=(RecyclerView)findViewById(R.id.recyclerViewIgsDeviceList);
        pbarWaitSearchIgsDevice=(ProgressBar)findViewById(R.id.pbarWaitSearchIgsDevice);
        imgBack=(ImageView)findViewById(R.id.img_back_bt_search);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        igsDevices=new ArrayList<>();

        btDevicesDataAdapter=new BtDevicesDataAdapter();

        recyclerViewIgsDeviceList.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewIgsDeviceList.setAdapter(btDevicesDataAdapter);

        // Scanning starts only if both location permissions are already granted; this screen never
        // requests them itself.
        if (    ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED           )
        {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // With GPS off, onCreate returns before scanning, so the progress bar keeps spinning
            // and no devices ever appear.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return;

            scanner = BluetoothLeScannerCompat.getScanner();
            // scanCallback is a field initialised at construction, so it already exists when the
            // scan starts here.
            scanner.startScan(scanCallback);
        }
    }

    @Override
    protected void onDestroy() {
        if (scanner != null) {
            // The same callback instance that was given to startScan is passed here to stop that
            // scan.
            scanner.stopScan(scanCallback);
            scanner = null;
        }
        super.onDestroy();
    }


    class BtDevicesDataAdapter extends RecyclerView.Adapter<BtDevicesDataAdapter.BtViewHolder>
    {

        class BtViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
            {
                TextView textViewIgsDeviceName;
                TextView textViewIgsDeviceAddress;
                TextView textViewIgsDeviceRssi;

                @Override
                public void onClick(View v) {
                    // The layout position indexes igsDevices directly, since the adapter shows the
                    // list in order with no filtering.
                    int position=getLayoutPosition();
                    IgsDevice igsDevice = igsDevices.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("name",igsDevice.getName());
                    intent.putExtra("address",igsDevice.getAddress());
                    intent.putExtra("rssi",igsDevice.getRssi());
                    // The caller reads the chosen device back from the extras keys "name",
                    // "address" and "rssi".
                    setResult(BT_CHOOSED,intent);
                    finish();
                }

                public BtViewHolder(View v) {
                    super(v);
                    textViewIgsDeviceAddress=(TextView)v.findViewById(R.id.textViewIgsDeviceAddress);
                    textViewIgsDeviceName=(TextView)v.findViewById(R.id.textViewIgsDeviceName);
                    textViewIgsDeviceRssi=(TextView)v.findViewById(R.id.textViewIgsDeviceRssi);
                    v.setOnClickListener(this);
                }
        }


        @NonNull
        @Override
        public BtViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
           View view= LayoutInflater.from(BtSearchActivity.this).inflate(R.layout.item_igs_bluetooth_device,parent,false);
           return new BtViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BtViewHolder holder, int position) {
            IgsDevice device = igsDevices.get(position);
            holder.textViewIgsDeviceRssi.setText(String.valueOf(device.getRssi()));
            holder.textViewIgsDeviceName.setText(device.getName());
            holder.textViewIgsDeviceAddress.setText(device.getAddress());
        }

        @Override
        public int getItemCount() {
            return igsDevices.size();
        }


    }

    private ScanCallback scanCallback= new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            BluetoothDevice device=result.getDevice();
            if(device==null)return;
            // Devices with a null or whitespace-only name are skipped, so unnamed devices never
            // appear in the list.
            if(device.getName()==null || device.getName().trim().length()<1)return;

            // Devices are matched by address; a repeat sighting only refreshes the rssi, and the
            // name kept is the one from the first sighting.
            boolean isNewDevice=true;
            if(igsDevices.size()>0){
                for(IgsDevice localDevice : igsDevices){
                    if(localDevice.getAddress().equals(device.getAddress())){
                        localDevice.setRssi(result.getRssi());
                        isNewDevice=false;
                    }
                }
            }
            if(isNewDevice){
                IgsDevice igsDevice=new IgsDevice(device.getName(),
                        device.getAddress(),result.getRssi());

                igsDevices.add(igsDevice);
            }
            // The whole list is redrawn on every result, including repeats that only changed an
            // rssi.
            btDevicesDataAdapter.notifyDataSetChanged();

            // The progress bar is hidden once the first named device is added and is never shown
            // again on this screen.
            if(igsDevices.size()>0){
                pbarWaitSearchIgsDevice.setVisibility(View.INVISIBLE);
            }
        }
    };
}

/*
 * Lists scanned Bluetooth devices in a RecyclerView, one card per device showing an icon, name,
 * address and signal strength. onCreateViewHolder inflates a card and the holder looks up its
 * views once. onBindViewHolder fills those views from the device at that position and reports taps
 * on the card to the listener passed to the constructor. The device list is read by reference, so
 * the caller notifies the adapter when it changes.
 */
package com.melnevel.globalapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.common.BtScanner;

import java.util.List;

public class BluetoothDeviceListAdapter extends RecyclerView.Adapter<BluetoothDeviceListAdapter.BluetoothListViewHolder> {
    private Context context;

    //需要传入蓝牙设备列表，上下文变量，LayoutInflater,以及接入监听
    private LayoutInflater layoutInflater;
    private List<BtScanner.BtDevice> devices;

    public interface BluetoothDeviceListAdapterListenr {

        public void onItemClick(View view, int position);
    }

    private BluetoothDeviceListAdapterListenr bluetoothDeviceListAdapterListenr;

    public BluetoothDeviceListAdapter(Context context, List<BtScanner.BtDevice> m, BluetoothDeviceListAdapterListenr bluetoothDeviceListAdapterListenr) {
        this.devices = m;
        this.context = context;
        // The inflater is built once from the context and reused for every card.
        layoutInflater = LayoutInflater.from(context);
        this.bluetoothDeviceListAdapterListenr = bluetoothDeviceListAdapterListenr;
    }

    /**
     * Overwritten on each onCreateViewHolder call, so it refers to the most recently inflated
     * card.
     */
    private View view;
    @Override
    public void onBindViewHolder(BluetoothListViewHolder holder, final int position) {
        BtScanner.BtDevice btDevice = devices.get(position);
        String name = btDevice.getDeviceName().toLowerCase();
        // Every device gets the same icon, whatever its name.
        holder.imgDeviceIcon.setImageResource(R.mipmap.igs_device);

        holder.txtDeviceMAC.setText(btDevice.getAddress());
        holder.txtDeviceName.setText(btDevice.getDeviceName());
        // Appending an empty string turns the signal value into a String, so setText shows it
        // instead of looking it up as a resource id.
        holder.txtRSSI.setText(btDevice.getRssi() + "");
        //onclick
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this card was bound, and the card's root
                // view is passed with it.
                bluetoothDeviceListAdapterListenr.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public BluetoothListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = layoutInflater.inflate(R.layout.item_bluetooth_device, parent, false);
        BluetoothListViewHolder holder = new BluetoothListViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    class BluetoothListViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgDeviceIcon;
        private TextView txtDeviceName;
        private TextView txtDeviceMAC;
        private TextView txtRSSI;
        private CardView cardView;

        public BluetoothListViewHolder(View view) {
            super(view);
            this.imgDeviceIcon = view.findViewById(R.id.img_cardItem_deviceIcon);
            this.txtDeviceName = view.findViewById(R.id.img_cardItem_deviceName);
            this.txtDeviceMAC = view.findViewById(R.id.img_cardItem_deviceMAC);
            this.txtRSSI = view.findViewById(R.id.img_cardItem_deviceRSSI);
            this.cardView = view.findViewById(R.id.card_bt_device_item);
        }
    }

}

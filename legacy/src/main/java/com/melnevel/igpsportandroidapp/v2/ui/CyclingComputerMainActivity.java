/*
 * Shows the cycling computer saved in "my_device.json" and is the hub that leads to its data list,
 * its settings and a new Bluetooth search. onCreate sets the status bar colour, binds the views,
 * loads the saved device, wires the click handlers and then draws the device name and icon. When
 * the search screen returns a chosen device, its name and address are written back to the same
 * JSON file, the screen is redrawn and a connection is started through the inherited connect. The
 * GATT and UART callbacks from UartActivity take no action here, and onDestroy stops the UART
 * service.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnevel.ble.UartActivity;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.core.ObjectIOHelper;
import com.melnevel.superigsbtsearchcomponents.BtSearchActivity;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;

import de.hdodenhof.circleimageview.CircleImageView;

public class CyclingComputerMainActivity extends UartActivity {

    private ImageView img_back_device_main,img_menus_device_main;
    private TextView tv_title_device_main,tv_back_device_main,tv_device_name_device_main;
    private CircleImageView civ_device_icon_device_main;

    private Button btn_setting_device_main;

    /**
     * Stays null until a saved device is loaded or one is chosen in the search screen;
     * renderDevice draws nothing while it is null.
     */
    private IgsDevice igsDevice = null;

    /**
     * findViewById searches the inflated layout, so this must run after setContentView, as
     * onCreate does.
     */
    private void initUIViews(){
        img_back_device_main=(ImageView) findViewById(R.id.img_back_device_main);
        tv_title_device_main=(TextView) findViewById(R.id.tv_title_device_main);
        tv_back_device_main = (TextView) findViewById(R.id.tv_back_device_main);
        img_menus_device_main=(ImageView) findViewById(R.id.img_menus_device_main);
        civ_device_icon_device_main=(CircleImageView) findViewById(R.id.civ_device_icon_device_main);
        tv_device_name_device_main=(TextView) findViewById(R.id.tv_device_name_device_main);
        btn_setting_device_main=(Button) findViewById(R.id.btn_setting_device_main);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setWindowStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark));
        setContentView(R.layout.activity_cycling_computer_main);
        initUIViews();
        // Loaded before initEvents and renderDevice so the first render can use it;
        // onActivityResult writes the same file name, and DeviceDataListActivity reads it.
        igsDevice = ObjectIOHelper.getItem(getApplicationContext(),"my_device.json",IgsDevice.class);
        initEvents();
        renderDevice();
    }

    /**
     * Picks the icon by exact match on the lowercased name, so "IGS60" and "igs60" both get the
     * igs60 icon, while "iGS60x" falls through to the default icon. The name must be non-null,
     * since toLowerCase is called on it.
     */
    private void renderDevice(){
        if(igsDevice != null){
            String name = igsDevice.getName();
            String lwName = name.toLowerCase();
            tv_device_name_device_main.setText(name);
            if(lwName.equals("igs60")){
                civ_device_icon_device_main.setImageResource(R.mipmap.ic_icon_igs60);
            }else if(lwName.equals("igs20plus") || lwName.equals("igs20p")){
                civ_device_icon_device_main.setImageResource(R.mipmap.ic_icon_igs20p);
            }else if(lwName.equals("igs216")){
                civ_device_icon_device_main.setImageResource(R.mipmap.ic_icon_igs216);
            }else if(lwName.equals("igs20")){
                civ_device_icon_device_main.setImageResource(R.mipmap.ic_icon_igs20);
            }else if(lwName.equals("t100")){
                civ_device_icon_device_main.setImageResource(R.mipmap.ic_icon_t100);
            }else if(lwName.equals("db2")){
                civ_device_icon_device_main.setImageResource(R.mipmap.ic_icon_db2);
            }else if(lwName.equals("igs10")){
                civ_device_icon_device_main.setImageResource(R.mipmap.ic_icon_igs10);
            }else if(lwName.equals("igs50") || lwName.equals("igs50e")){
                civ_device_icon_device_main.setImageResource(R.mipmap.ic_icon_igs50);
            }else if(lwName.equals("igs618")){
                civ_device_icon_device_main.setImageResource(R.mipmap.ic_icon_igs618en);
            }else{
                civ_device_icon_device_main.setImageResource(R.mipmap.ic_icon_igsdefault);
            }
        }
    }

    private void initEvents(){
        //返回
        tv_back_device_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        img_back_device_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        img_menus_device_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on every tap and anchored to the menu image.
                PopupMenu popup = new PopupMenu(CyclingComputerMainActivity.this,img_menus_device_main);
                popup.getMenuInflater().inflate(R.menu.menu_device_main, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if(item.getItemId() == R.id.menu_forgot_device_main){
                            Intent research = new Intent(CyclingComputerMainActivity.this, BtSearchActivity.class);
                            // The request code 8450 must match the check in onActivityResult, or
                            // the chosen device is never saved.
                            startActivityForResult(research,8450);
                        }else if(item.getItemId()==R.id.menu_data_on_device_main){
                            Intent devcData = new Intent(CyclingComputerMainActivity.this,DeviceDataListActivity.class);
                            startActivity(devcData);
                        }else if(item.getItemId() == R.id.menu_check_firmware_main){

                        }
                        // Returning true marks the click as handled for every item, including ones
                        // that no branch matches.
                        return true;
                    }
                });
                popup.show();
            }
        });

        btn_setting_device_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent deviceSetting = new Intent(CyclingComputerMainActivity.this,DeviceSettingsActivity.class);
                startActivity(deviceSetting);
            }
        });
    }

    @Override
    public void onGattConnected() {

    }

    @Override
    public void onGattDisconnected() {

    }

    @Override
    public void onGattServiceDiscovered() {

    }

    @Override
    public void onDataAvailable(byte[] bytes) {

    }

    @Override
    public void onUartNotSupport() {

    }

    @Override
    public void onGattConnectting() {

    }

    @Override
    public void onDeviceNotReady() {

    }

    @Override
    public void onUartServiceReady() {

    }

    @Override
    public void onConnectNotResponse() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only a search result with BT_CHOOSED is handled; a cancel or any other result leaves the
        // saved device and the screen unchanged.
        if(requestCode==8450 && resultCode==BtSearchActivity.BT_CHOOSED){
            IgsDevice device = new IgsDevice(data.getStringExtra("name"),data.getStringExtra("address"),0);
            //保存好device
            ObjectIOHelper.saveItem(getApplicationContext(),"my_device.json",device);
            igsDevice = device;
            //重新渲染UI
            renderDevice();
            //发起连接
            connect(device.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        // Any exception from stopping the service is swallowed so that super.onDestroy still runs.
        try {
            stopUartService();
        }catch (Exception ex){

        }
        super.onDestroy();
    }

    /**
     * Colours the status bar only on API 21 (Lollipop) and above. Older versions skip the call,
     * because setStatusBarColor does not exist there, and any exception is printed instead of
     * crashing the activity.
     */
    protected void setWindowStatusBarColor(int color) {
        try {

            //only 5.0以上有效果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = getWindow();
                //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                window.setStatusBarColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

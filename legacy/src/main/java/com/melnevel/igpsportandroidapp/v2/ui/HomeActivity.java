/*
 * Serves as the app's home screen, holding four tab fragments in one container and letting the
 * bottom navigation bar switch between them. Each tab fragment is tagged "home_" plus its tab
 * index, so after the activity is recreated the fragment manager's copies are reused. Startup
 * launches the data sync service and requests runtime permissions; only when they are granted is
 * the user id read and the first tab attached. Fragments report actions as URIs whose "jmp" query
 * parameter selects a Bluetooth device flow, an activity or an embedded web page. Results from
 * device search and password update come back through onActivityResult, which finishes those
 * flows.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.melnevel.igpsportandroidapp.CommonTools;
import com.melnevel.igpsportandroidapp.IgsTestCase;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.Constants;
import com.melnevel.globalapp.common.PermissionRequest;
import com.melnevel.igpsportandroidapp.v2.common.BottomNavigationViewHelper;
import com.melnevel.igpsportandroidapp.v2.common.BtEhancer;
import com.melnevel.igpsportandroidapp.v2.core.AppTools;
import com.melnevel.igpsportandroidapp.v2.core.ObjectIOHelper;
import com.melnevel.igpsportandroidapp.v2.core.ScriptCat;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v2.services.DataSyncService;
import com.melnevel.igpsportandroidapp.v3.ui.V3RideActivityDetailActivity;
import com.melnevel.superigsbtsearchcomponents.BtSearchActivity;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.xuzhi.webframemodule.ScriptObject;
import me.xuzhi.webframemodule.WebFrameActivitySimple;
import me.xuzhi.webframemodule.WebFrameSettings;

/**
 * All five listener interfaces share the single onFragmentInteraction method below, so every
 * fragment routes its actions through the same "jmp" switch.
 */
public class HomeActivity extends AppCompatActivity
        implements DiscoveyFragment.OnFragmentInteractionListener, TimelineFragment.OnFragmentInteractionListener, MyTeamFragment.OnFragmentInteractionListener, MyCenterFragment.OnFragmentInteractionListener, MoreFragment.OnFragmentInteractionListener {

    /**
     * Position in this list is the tab index used by showFragment and by the "home_" tags. The
     * order is fixed in onCreate: my center, timeline, discovery, more.
     */
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;
    /**
     * Holds the tab currently shown. showFragment hides it before showing another tab, and the
     * permission-grant callback sets it first.
     */
    private Fragment activeFragment;
    private BottomNavigationView navigation;
    private static final String TAG = "HomeActivity";
    /**
     * Stays 0 until the permission-grant callback reads it from UserIdentity, and is appended to
     * the member-specific web page URLs.
     */
    private int uid;

    public int getUid() {

        return this.uid;
    }

    /**
     * Maps each bottom-menu id to a tab index. Returning true marks the tapped item as selected,
     * and returning false for any other id leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId()) {
                case R.id.navigation_mycenter:
                    HomeActivity.this.showFragment(0);
                    return true;
                case R.id.navigation_timelines:
                    HomeActivity.this.showFragment(1);
                    return true;
                case R.id.navigation_discovery:
                    HomeActivity.this.showFragment(2);
                    return true;
                case R.id.navigation_more:
                    HomeActivity.this.showFragment(3);
                    return true;
            }
            return false;
        }
    };

    /**
     * Kept in a field so onRequestPermissionsResult can hand the system's answer back to the same
     * request object that holds the callback.
     */
    PermissionRequest permissionRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme has no action bar, so the resulting
        // NullPointerException is caught and logged instead of aborting startup.
        try{
            getSupportActionBar().hide();
        }
        catch (Exception ex)
        {
            Log.e(TAG, "onCreate: "+ex.getMessage() );
        }

        setContentView(R.layout.activity_home);

        // After a configuration change the fragment manager restores previously added fragments
        // itself. Reusing them by tag keeps a second copy of each tab from being stacked in the
        // same container.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(restoreFragment(0, new MyCenterFragment()));
        fragmentList.add(restoreFragment(1, new TimelineFragment()));
        fragmentList.add(restoreFragment(2, new DiscoveyFragment()));
        fragmentList.add(restoreFragment(3, new MoreFragment()));

        this.fragmentManager = this.getSupportFragmentManager();

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        BottomNavigationViewHelper.disableShiftMode(navigation);

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);


        // Started on every onCreate. Starting a service that is already running delivers another
        // start request to it rather than creating a second instance.
        Intent intentSync=new Intent(this, DataSyncService.class);
        this.startService(intentSync);

            if (!PermissionRequest.check(getApplicationContext(), Constants.APP_RUNTIME_PERMISSIONS) ){
            }
            // Everything that needs the user id or attaches the first tab runs only inside this
            // callback, so the screen stays empty until permissions are settled.
            this.permissionRequest = new PermissionRequest(this, 1603);
            this.permissionRequest.request(new PermissionRequest.PermissionRequestCallback() {
                public void onPermissionGranted() {

                    UserIdentity userIdentity = new UserIdentity(HomeActivity.this.getApplicationContext());
                    uid = userIdentity.getUserId();
                    // On a fresh start no tab is attached yet, so tab 0 is added under the tag
                    // "home_0" and made active. After recreation the tabs are already attached,
                    // and the loop picks the one that is added and not hidden.
                    // commitAllowingStateLoss lets the add go through even if the callback arrives
                    // after the activity's state was saved.
                    if (!HomeActivity.this.fragmentList.get(0).isAdded()) {
                        FragmentTransaction ft = HomeActivity.this.fragmentManager.beginTransaction();
                        ft.add(R.id.frameLayoutContent, HomeActivity.this.fragmentList.get(0), "home_0").commitAllowingStateLoss();
                        HomeActivity.this.activeFragment = HomeActivity.this.fragmentList.get(0);
                    } else {
                        for (Fragment f : HomeActivity.this.fragmentList) {
                            if (f.isAdded() && !f.isHidden()) HomeActivity.this.activeFragment = f;
                        }
                    }

                    StatService.onEvent(HomeActivity.this.getApplicationContext(), "MAIN_ACTIVITY_BOOT", "启动到主界面", 1);
                }

                // Refusing the permissions closes the home screen, because the app does not
                // continue without them.
                public void onPermissionDenied() {

                    HomeActivity.this.finish();
                }
            }, Constants.APP_RUNTIME_PERMISSIONS);

            // Debug builds only: shows a notice toast and then runs the test case class.
            if (CommonTools.isInDebug(this.getApplicationContext())) {
                Toast.makeText(this.getApplicationContext(), "你正在使用的是开发者测试版本，正式版此消息不提示。", Toast.LENGTH_LONG).show();
                try {
                    // Run every declared method of the test case in debug builds
                    IgsTestCase igsTestCase = new IgsTestCase(this.getApplication(), this);
                    // getDeclaredMethods also returns private methods, and their order is not
                    // specified. Each one is invoked with no arguments, so the first method that
                    // throws ends the loop through the catch below and skips the rest.
                    Method[] methods = igsTestCase.getClass().getDeclaredMethods();
                    for (Method method : methods) {
                        Log.w(TAG, "IgsTestCase: ------ 执行 " + method.getName() + " --------");
                        method.invoke(igsTestCase);
                    }
                }
                catch (Exception e)
                {
                    Log.e(TAG, "IgsTestCase: ", e);
                }
            }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Forwards the result so PermissionRequest can match it against its own request and fire
        // the granted or denied callback.
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        this.permissionRequest.processPermissionRequestResult(requestCode,permissions,grantResults);
    }

    /**
     * Looks up the fragment the manager restored under "home_" + i and falls back to the new
     * instance. For example, i = 2 looks up "home_2" and returns a new DiscoveyFragment if nothing
     * is found.
     */
    private Fragment restoreFragment(int i, Fragment fresh) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("home_" + i);
        return restored != null ? restored : fresh;
    }

    /**
     * Does nothing when tab i is already active. On the first visit the tab is added with its tag;
     * on later visits it is only shown again, so its views and state are kept. The active fragment
     * is reassigned only after commit returns, so a failed transaction leaves it unchanged.
     */
    private void showFragment(int i) {

        if(activeFragment != this.fragmentList.get(i)){
            try {
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                if(!this.fragmentList.get(i).isAdded()){
                    transaction.hide(this.activeFragment).add(R.id.frameLayoutContent,this.fragmentList.get(i),"home_"+i).commit();
                }else{
                    transaction.hide(this.activeFragment).show(this.fragmentList.get(i)).commit();
                }
                activeFragment = this.fragmentList.get(i);
            }
            catch (Exception ex){
                Log.e(TAG, "showFragment: "+ex.getMessage() );
            }
        }
    }

    protected void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams layoutParams = getWindow()
                    .getAttributes();
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
        }
    }
    /**
     * Acts on the "jmp" query parameter only. A missing or empty value returns at once, and
     * unknown values match no branch, so nothing happens.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

        String jmp = uri.getQueryParameter("jmp");
        if (jmp==null || jmp.length() < 1)
            return;

        if (jmp.equals("team")) {
            Intent notp = new Intent(this, NotImplementActivity.class);
            this.startActivity(notp);
        } else if (jmp.equals("syncloud")) {
            // The GPS check comes before any Bluetooth work, as the toast text ties Bluetooth
            // search to location services. Failing it shows a toast and stops the flow.
            if (!AppTools.ensureGPSStatusAvailable(this)) {
                Toast.makeText(this.getApplicationContext(), "请开启GPS位置服务，并将模式设为高精确度，蓝牙搜索需要该功能", Toast.LENGTH_LONG).show();
                return;
            }

            // The saved device is read once, before Bluetooth is enabled, and captured as final
            // for the callback. With no saved device the search screen opens under request 261,
            // which onActivityResult later continues into the sync screen.
            final IgsDevice device = ObjectIOHelper.getItem(this.getApplicationContext(), "my_device.json", IgsDevice.class);
            BtEhancer btEhancer = new BtEhancer(this, new BtEhancer.BtEhancerCallback() {
                @Override
                public void onBtEnabled(boolean enabled) {

                    if (enabled) {
                        if (device == null) {
                            Intent searchDeviceIntent = new Intent(HomeActivity.this, BtSearchActivity.class);
                            HomeActivity.this.startActivityForResult(searchDeviceIntent, 261);
                        } else {
                            // The dialog cannot be cancelled, so it stays up for the full 1500 ms
                            // delay and is dismissed just before the sync screen starts.
                            final AlertDialog dialog = new AlertDialog.Builder(HomeActivity.this).setMessage("请稍后...").setCancelable(false).create();
                            dialog.show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    dialog.dismiss();
                                    Intent syncloud = new Intent(HomeActivity.this, DeviceSyncActivity.class);
                                    HomeActivity.this.startActivity(syncloud);
                                }
                            }, 1500);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "蓝牙开启失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            btEhancer.EnableBluetooth();
        } else if (jmp.equals("window")) {
            String url = uri.getQueryParameter("url");
            String title = uri.getQueryParameter("title");
            Log.d(TAG, "onFragmentInteraction: type=window,title=" + title + ",url=" + url);

            if (title == null)
                title = "";

            if (url != null && url.length() >= 1 && (url.startsWith("http://") || url.startsWith("https://")))
                openWindow(title, url);
        } else if (jmp.equals("device_seach")) {
            if (!AppTools.ensureGPSStatusAvailable(this)) {
                Toast.makeText(this.getApplicationContext(), "请开启GPS位置服务，并将模式设为高精确度，蓝牙搜索需要该功能", Toast.LENGTH_LONG).show();
                return;
            }

            BtEhancer btEhancer = new BtEhancer(this, new BtEhancer.BtEhancerCallback() {
                @Override
                public void onBtEnabled(boolean enabled) {
                    if (enabled) {
                        // Unlike the sync flow, the saved device is read inside the callback,
                        // after Bluetooth is on. With no device, request 262 sends the user to the
                        // search screen, and onActivityResult then opens the cycling computer
                        // screen.
                        IgsDevice device = ObjectIOHelper.getItem(HomeActivity.this.getApplicationContext(), "my_device.json", IgsDevice.class);
                        if (device == null) {
                            Intent searchDeviceIntent = new Intent(HomeActivity.this, BtSearchActivity.class);
                            HomeActivity.this.startActivityForResult(searchDeviceIntent,262);
                        } else {
                            Intent intentDevice = new Intent(HomeActivity.this, CyclingComputerMainActivity.class);
                            HomeActivity.this.startActivityForResult(intentDevice, 560);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "打开蓝牙失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            btEhancer.EnableBluetooth();




        } else if (jmp.equals("update_password")) {
            Intent updatepwd=new Intent(this, UpdatePasswordActivity.class);
            // Request 258 lets onActivityResult log the user off when the password screen returns
            // LOG_OFF.
            this.startActivityForResult(updatepwd, 258);
        }
        else if (jmp.equals("logoff"))
        {
           CommonTools.logOff(this);
        }
        else if (jmp.equals("ride_history"))
        {
            // Each fixed web page uses the same pattern: a WebFrameSettings with URL, title and no
            // action bar, plus a ScriptObject registered as "app" that carries the ScriptCat class
            // name. The settings travel to WebFrameActivitySimple as the "settings" extra. The URL
            // embeds uid, which is 0 if permissions were never granted.
            String url="https://api.cycling-portal.example/weixin/calendar?memberid="+this.uid;
            WebFrameSettings frameSettings=new WebFrameSettings();
            ScriptCat cat=new ScriptCat();

            frameSettings.setUrl(url);
            frameSettings.setTitle("骑行记录");
            frameSettings.setNoActionBar(true);

            ScriptObject scriptObject=new ScriptObject("app",cat.getClass().getName());
            frameSettings.setScriptObject(scriptObject);

            Intent intent=new Intent(this, WebFrameActivitySimple.class);
            intent.putExtra("settings",frameSettings);
            this.startActivity(intent);
        }
        else if(jmp.equals("top_ranking"))
        {
            String url="https://api.cycling-portal.example/weixin/ranking?memberid="+this.uid;
            WebFrameSettings frameSettings=new WebFrameSettings();
            ScriptCat cat=new ScriptCat();

            frameSettings.setUrl(url);
            frameSettings.setTitle("排行榜");
            frameSettings.setBackEnable(true);
            frameSettings.setNoActionBar(true);

            ScriptObject scriptObject=new ScriptObject("app",cat.getClass().getName());
            frameSettings.setScriptObject(scriptObject);

            Intent intent=new Intent(this, WebFrameActivitySimple.class);
            intent.putExtra("settings",frameSettings);
            this.startActivity(intent);
        }
        else if(jmp.equals("my_friends"))
        {
            String url="https://api.cycling-portal.example/weixin/friends?memberid="+this.uid;
            WebFrameSettings frameSettings=new WebFrameSettings();
            ScriptCat cat=new ScriptCat();

            frameSettings.setUrl(url);
            frameSettings.setTitle("好友");
            frameSettings.setBackEnable(true);
            frameSettings.setNoActionBar(true);

            ScriptObject scriptObject=new ScriptObject("app",cat.getClass().getName());
            frameSettings.setScriptObject(scriptObject);

            Intent intent=new Intent(this, WebFrameActivitySimple.class);
            intent.putExtra("settings",frameSettings);
            this.startActivity(intent);
        }
        else if(jmp.equals("about"))
        {
            String url="https://api.cycling-portal.example/weixin/about";
            WebFrameSettings frameSettings=new WebFrameSettings();
            ScriptCat cat=new ScriptCat();

            frameSettings.setUrl(url);
            frameSettings.setTitle("关于我们");
            frameSettings.setBackEnable(false);
            frameSettings.setNoActionBar(true);

            ScriptObject scriptObject=new ScriptObject("app",cat.getClass().getName());
            frameSettings.setScriptObject(scriptObject);

            Intent intent=new Intent(this, WebFrameActivitySimple.class);
            intent.putExtra("settings",frameSettings);
            this.startActivity(intent);
        }
        else if(jmp.equals("message_center"))
        {
            String url="https://api.cycling-portal.example/weixin/letterlist?memberid="+this.uid;

            WebFrameSettings frameSettings=new WebFrameSettings();
            ScriptCat cat=new ScriptCat();

            frameSettings.setUrl(url);
            frameSettings.setTitle("消息中心");
            frameSettings.setBackEnable(false);
            frameSettings.setNoActionBar(true);

            ScriptObject scriptObject=new ScriptObject("app",cat.getClass().getName());
            frameSettings.setScriptObject(scriptObject);

            Intent intent=new Intent(this, WebFrameActivitySimple.class);
            intent.putExtra("settings",frameSettings);
            this.startActivity(intent);
        }
        else if(jmp.equals("ride_detail"))
        {
            // Both ids start at 0. A missing parameter makes parseInt throw NumberFormatException,
            // which is swallowed. If uid fails to parse, rideid is never parsed, so both stay 0.
            int q_uid=0;
            int q_rid=0;
            try {
                String suid = uri.getQueryParameter("uid");
                String srid = uri.getQueryParameter("rideid");
                q_uid = Integer.parseInt(suid);
                q_rid = Integer.parseInt(srid);
            }
            catch (Exception ex){}

            // Opens the page only when both ids are positive. For example, uid=12 and rideid=34
            // give a URL ending in rideid=34&memberid=12, while a missing or non-positive id does
            // nothing.
            if (q_uid>0 && q_rid>0)
            {
                String url="https://api.cycling-portal.example/weixin/activity?rideid="+q_rid+"&memberid="+q_uid;

                WebFrameSettings frameSettings=new WebFrameSettings();
                ScriptCat cat=new ScriptCat();

                frameSettings.setUrl(url);
                frameSettings.setTitle("单次详细");
                frameSettings.setBackEnable(false);
                frameSettings.setNoActionBar(true);

                ScriptObject scriptObject=new ScriptObject("app",cat.getClass().getName());
                frameSettings.setScriptObject(scriptObject);

                // Unlike the other pages, this one opens V3RideActivityDetailActivity and also
                // passes the ride id as its own int extra next to the settings.
                Intent intent=new Intent(this, V3RideActivityDetailActivity.class);
                intent.putExtra("settings",frameSettings);
                intent.putExtra("rideid",q_rid);
                this.startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requests 261 and 262 both come from BtSearchActivity. Once a device is chosen it is
        // saved to my_device.json, so later sync and device flows find it and skip the search.
        // Then the screen the original request was heading for is opened.
        if (requestCode==262 || requestCode==261) {
            if (resultCode == BtSearchActivity.BT_CHOOSED) {

                IgsDevice device = new IgsDevice(data.getStringExtra("name"), data.getStringExtra("address"), 0);
                ObjectIOHelper.saveItem(getApplicationContext(), "my_device.json", device);
                if (requestCode == 262) {
                    Intent intentDevice = new Intent(HomeActivity.this, CyclingComputerMainActivity.class);
                    HomeActivity.this.startActivity(intentDevice);
                }
                else if (requestCode == 261) {
                    Intent sync=new Intent(this, DeviceSyncActivity.class);
                    this.startActivity(sync);
                }
            }
        }
        else if (requestCode==258)
        {
            // A LOG_OFF result from the password screen logs the user off here, the same way the
            // "logoff" action does.
            if (resultCode==UpdatePasswordActivity.LOG_OFF)
            {
                CommonTools.logOff(this);
            }
        }
    }

    /**
     * Opens an arbitrary http(s) page from the "window" action. Unlike the fixed pages, it
     * attaches no ScriptObject and leaves the back setting at its default.
     */
    private void openWindow(String title, String url) {

        Log.e(TAG, "openWindow: "+"使用内置WebFrame打开:" + url);
        WebFrameSettings frameSettings=new WebFrameSettings();
        frameSettings.setUrl(url);
        frameSettings.setTitle(title);
        frameSettings.setNoActionBar(true);

        Intent intent = new Intent(this, WebFrameActivitySimple.class);
        intent.putExtra("settings",frameSettings);
        this.startActivity(intent);
    }
}

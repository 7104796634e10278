/*
 * Sets up process-wide state when the app process starts. It keeps static references to the
 * application context and instance, and caches the screen's pixel size and density in static
 * fields. It starts the Umeng, Mob and Baidu statistics SDKs and registers the network status
 * receiver, which onTerminate unregisters. attachBaseContext runs before onCreate, installs
 * MultiDex and then starts statistics.
 */
package com.melnevel.igpsportandroidapp.v3;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import com.baidu.mobstat.StatService;
import com.melnevel.globalapp.receiver.NetWorkStatusReceiver;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;

/**
 * Application
 */

public class V3Application extends Application{

    /**
     * mContext, and the value that getInstance returns, are assigned only in onCreate, so both are
     * null to any code that runs earlier.
     */
    public static Context mContext;
    private static V3Application mInstance;

    /**
     * These three values are read once in onCreate from the display metrics of that moment, and no
     * code here refreshes them later.
     */
    public static int screenWidth;//屏幕宽度
    public static int screenHeight;//屏幕高度
    public static float screenDensity;//屏幕密度

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mInstance = this;
        initScreenSize();
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,"");
        //init mob sdk
        MobSDK.init(this);
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setOn(getApplicationContext(), 16);
        StatService.enableDeviceMac(getApplicationContext(),true);
        NetWorkStatusReceiver.registerReceiver(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        NetWorkStatusReceiver.unregisterReceiver(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install comes right after super and before the SDK calls, so that classes kept
        // in secondary dex files can load in what follows.
        MultiDex.install(this);
        //百度统计
        initStateService();
        //友盟
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,"");
    }

    private void initStateService(){
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setOn(this, 16);
        StatService.enableDeviceMac(this,true);
    }

    /**
     * Returns the instance typed as Context, so a caller that needs V3Application members must
     * cast the result.
     */
    public static Context getInstance(){
        return mInstance;
    }

    private void initScreenSize(){
        DisplayMetrics curMetrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = curMetrics.widthPixels;
        screenHeight = curMetrics.heightPixels;
        screenDensity = curMetrics.density;
    }
}

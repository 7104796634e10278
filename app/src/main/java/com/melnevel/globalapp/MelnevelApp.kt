/*
 * Sets up the application process. In onCreate it initializes the analytics, sharing and map SDKs,
 * the loading-dialog style, the interface locale, the GalleryFinal picker and a network-status
 * receiver. The locale comes from an integer in the "langConfig" preferences, written by
 * setLangValue and read by getLangValue, and is mapped through Constants.LANG_VALUE_LIST to a
 * position in Constants.LANG_LIST. The IGPDeviceService reference lives in the companion field
 * igpDeviceService. It is filled either from the service's existing instance or, after binding, in
 * serviceConnection's callback.
 */
package com.melnevel.globalapp

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.IBinder
import android.util.Log
import java.util.Locale

import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex

import cn.finalteam.galleryfinal.CoreConfig
import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.ThemeConfig

import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.core.GlideImageLoader
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.receiver.NetWorkStatusReceiver
import com.mapbox.mapboxsdk.Mapbox
import com.mob.MobSDK
import com.umeng.commonsdk.UMConfigure
import com.xiasuhuei321.loadingdialog.manager.StyleManager
import com.xiasuhuei321.loadingdialog.view.LoadingDialog

class MelnevelApp : Application() {
    private lateinit var intentIGPDeviceService: Intent
    var isNeedRefreshData = false
    /**
     * On connection the companion field is taken from IGPDeviceService.getInstance(), not from the
     * binder. Disconnection leaves the field as it was.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {

        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.e("Service", "im bind")
            igpDeviceService = IGPDeviceService.getInstance()
            Log.e("Service", "bondedTime = ${System.currentTimeMillis()}")
        }
    }


    override fun onCreate() {
        UMConfigure.init(this, Constants.UMENG_APPKEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "")

        MobSDK.init(this.applicationContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET")
        Mapbox.getInstance(applicationContext, getString(R.string.map_token))

        initLoadingDialogStyle()
        // Finds the stored value's position in LANG_VALUE_LIST. If the value appears more than
        // once, the last match wins, and a value not in the list leaves index at 0. For example, a
        // stored 1 found at position 2 gives index 2 and then LANG_LIST[2].
        val selectIndex: Int = getLangValue()
        var index = 0
        for (i in Constants.LANG_VALUE_LIST.indices) {
            if (selectIndex == Constants.LANG_VALUE_LIST[i]) {
                index = i
            }
        }
        val resources: Resources = applicationContext.resources
        val config: Configuration = resources.configuration
        // The "cn" build always uses the fixed locale at index 5
        if (BuildConfig.LANGUAGE != "cn") {
            config.setLocale(Locale(Constants.LANG_LIST[index]))
        } else {
            config.setLocale(Locale(Constants.LANG_LIST[5]))
        }
        applicationContext.createConfigurationContext(config)
        // updateConfiguration changes the application resources in place, so strings loaded
        // afterwards use the chosen locale.
        resources.updateConfiguration(config, resources.displayMetrics)

        // galleryFinal相关配置
        val colorAccent = ContextCompat.getColor(applicationContext, R.color.colorPrimary)
        val colorWhite = Color.parseColor("#FFFFFF")

        val themeConfig = ThemeConfig.Builder()
                .setCheckNornalColor(ContextCompat.getColor(applicationContext, R.color.colorLightText))
                .setCheckSelectedColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                .setCropControlColor(colorAccent)
                .setFabNornalColor(colorAccent)
                .setFabPressedColor(colorAccent)
                .setTitleBarIconColor(colorWhite)
                .setTitleBarIconColor(colorWhite)
                .setTitleBarBgColor(colorAccent)
                .setIconCamera(R.drawable.ic_camera_alt_white_24dp)
                .build()
        val functionConfig = FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .build()
        // Images in the picker load through GlideImageLoader, using the theme and function
        // settings built above.
        val coreConfig = CoreConfig.Builder(applicationContext, GlideImageLoader(), themeConfig)
                .setFunctionConfig(functionConfig)
                .build()
        GalleryFinal.init(coreConfig)

        // This receiver is unregistered in onTerminate.
        NetWorkStatusReceiver.registerReceiver(this)
        // 绑定IGPDevice Service
        intentIGPDeviceService = Intent(this, IGPDeviceService::class.java)

        // Reuses a service instance that already exists. The service is bound only when no
        // instance exists and the field is still null, and BIND_AUTO_CREATE creates it if needed.
        if (IGPDeviceService.getInstance() != null) {
            igpDeviceService = IGPDeviceService.getInstance()
        }
        if (igpDeviceService == null) {
            bindService(intentIGPDeviceService, serviceConnection, Context.BIND_AUTO_CREATE)
        }
        super.onCreate()
    }

    override fun onTerminate() {
        super.onTerminate()
        NetWorkStatusReceiver.unregisterReceiver(this)
    }

    /**
     * Returns 1 when no value has been stored yet.
     */
    fun getLangValue(): Int {
        val sharedPreferences = applicationContext.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("langValue", 1)
    }

    /**
     * commit writes synchronously. The new value changes the locale only the next time onCreate
     * runs, because that is the only place it is applied.
     */
    fun setLangValue(value: Int) {
        val sharedPreferences = applicationContext.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt("langValue", value)
        editor.commit()
    }

    /**
     * Installs MultiDex right after the base context is attached, so classes in secondary dex
     * files can be loaded before onCreate.
     */
    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    private fun initLoadingDialogStyle() {
        val manager = StyleManager()
        manager.Anim(true).repeatTime(0).contentSize(-1).intercept(true)
        LoadingDialog.initStyle(manager)
    }

    /**
     * Shared across the process. It stays null until onCreate finds an instance or the binding
     * connects, so code that reads it must handle null.
     */
    companion object {
        var igpDeviceService: IGPDeviceService? = null
    }
}

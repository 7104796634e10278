/*
 * Stores the signed-in user's data on the device in two forms. Small values (user id, encrypted
 * id, avatar, legal-terms status) go into the private SharedPreferences files "user" and "config".
 * Larger objects go as JSON files in the app's internal files directory. Each object getter reads
 * its file and converts it through GsonHelper, returning null when reading or converting throws.
 * Each setter serializes the whole object and overwrites its file, logging any failure that the
 * try catches. Every getter reads back from storage rather than from a field, and clear() empties
 * only the "user" preferences, so the "config" status and the JSON files stay.
 */
package com.melnevel.globalapp.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.finalteam.toolsfinal.io.FileUtils;

import com.melnevel.globalapp.bean.v3.ConnectedHistoryList;
import com.melnevel.globalapp.bean.v3.SysSetting;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.bean.v3.UserInfoBean;
import com.melnevel.globalapp.cache.bean.SystemSettings;
import com.melnevel.globalapp.igs620.bean.AuthorizationInfo;
import com.melnevel.globalapp.igs620.bean.BleDeviceInformation;
import com.melnevel.globalapp.igs620.bean.SensorNameInfo;

import java.io.File;
import java.io.IOException;

/**
 * 当前app的登录用户
 */
public class UserIdentity {

    private static final String TAG = "UserIdentity";

    /**
     * File names under getFilesDir() for three of the JSON objects; despite the SP_ prefix they
     * are plain files, not SharedPreferences keys.
     */
    private static final String SP_BLE_DEVICE_INFO_NAME = "bledeviceinformation.json";
    private static final String SP_AUTHORIZATION_INFO = "authorizationInfo.json";
    private static final String SP_SENSOR_INFO = "sensorInfo.json";

    /** 法律信息未同意 */
    public static final int STATUS_DISAGREE = 0;
    /** 法律信息已同意 */
    public static final int STATUS_AGREE = 1;

    /**
     * Kept so that every file read and write can resolve getFilesDir() and open the two preference
     * files.
     */
    private Context context;
    private UserInfoBean userInfo;

    private BleDeviceInformation bleDeviceInformation;

    private int userId;
    private String avatar;

    /**
     * The "user" file holds uid, uidEncrypted and avatar and is wiped by clear(); spConfig
     * ("config") holds legal_info_status and is not touched by clear().
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences spConfig;

    /**
     * Both preference handles are opened once here, and MODE_PRIVATE limits them to this app.
     */
    public UserIdentity(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        spConfig = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** user data */
    public int getUserId() {
        // Returns 0 when no uid is stored, so callers see 0 both before any setUserId and after
        // clear().
        return sharedPreferences.getInt("uid", 0);
    }

    public void setUserId(int userId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("uid", userId);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following getUserId sees the new value before the write finishes.
        editor.apply();
    }

    /** config data */
    public int getLegalInformationStatus() {
        // Defaults to STATUS_DISAGREE when never set, so a fresh install reads as not agreed.
        return spConfig.getInt("legal_info_status", STATUS_DISAGREE);
    }

    public void setLegalInformationStatus(int status) {
        SharedPreferences.Editor editor = spConfig.edit();
        editor.putInt("legal_info_status", status);
        editor.apply();
    }

    /**
     * 获取加密后的 userID
     * @return 加密后的 ID
     */
    public String getUserIdEncrypted() {
        return sharedPreferences.getString("uidEncrypted", "");
    }

    /**
     * 设置加密后的 userID
     * @param uidEncrypted 加密后的 ID
     */
    public void setUserIdEncrypted(String uidEncrypted) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("uidEncrypted", uidEncrypted);
        // commit() writes synchronously on the calling thread, unlike the apply() used for uid and
        // the legal status; its boolean result is discarded here.
        editor.commit();
    }


    /** 缓存的头像 */
    public String getAvatar() {
        // The field is refreshed from preferences on every call, so it mirrors storage instead of
        // caching it.
        avatar = sharedPreferences.getString("avatar", "");
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("avatar", avatar);
        editor.commit();
    }

    /**
     * 清除用户数据
     */
    public void clear() {
        // Removes every key in the "user" file (uid, uidEncrypted, avatar), so the getters fall
        // back to their defaults afterwards; the "config" preferences and all JSON files remain.
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.apply();
        } catch (Exception e) {

        }
    }

    public UserInfoBean getUserInfo() {
        UserInfoBean bean = null;
        try {
            // Reads the whole userinfo.json and converts it; any exception, whether from reading
            // or from conversion, lands in the catch and null is returned, so callers must
            // null-check.
            String json = FileUtils.readFileToString(new File(context.getFilesDir(), "userinfo.json"));
            bean = GsonHelper.convertEntity(json, UserInfoBean.class);
        } catch (Exception e) {
            Log.e(TAG, "setUserInfo: " + e.getMessage());
        }
        return bean;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        // Serializes the whole object and overwrites userinfo.json with no merge of earlier
        // contents; an IOException is only logged and the method returns normally either way.
        String json = GsonHelper.toString(userInfo);
        File file = new File(context.getFilesDir(), "userinfo.json");
        try {
            FileUtils.write(file, json);
        } catch (IOException e) {
            Log.e(TAG, "setUserInfo: " + e.getMessage());
        }
    }

    public UserInformation getUserInformation() {
        // UserInformation.json is a different file and type from the userinfo.json used by
        // getUserInfo; saving one does not change the other.
        File file = new File(context.getFilesDir(), "UserInformation.json");
        String json = null;
        UserInformation userInformation = null;
        try {
            json = FileUtils.readFileToString(file);
            userInformation = GsonHelper.convertEntity(json, UserInformation.class);
        } catch (Exception e) {
            Log.e(TAG, "getUserInformation: " + e.getMessage());
        }
        return userInformation;
    }

    public void setUserInformation(UserInformation userInformation) {
        String json = GsonHelper.toString(userInformation);
        File file = new File(context.getFilesDir(), "UserInformation.json");
        try {
            FileUtils.write(file, json);
        } catch (IOException e) {
            Log.e(TAG, "setUserInformation: " + e.getMessage());
        }
    }

    public BleDeviceInformation getBleDeviceInformation() {
        BleDeviceInformation information = null;
        try {
            String json = FileUtils.readFileToString(new File(context.getFilesDir(), SP_BLE_DEVICE_INFO_NAME));
            information = GsonHelper.convertEntity(json, BleDeviceInformation.class);
        } catch (Exception e) {
            Log.e(TAG, "getBleDeviceInformation: " + e.getMessage());
        }
        return information;
    }


    public void setAuthorizationInfo(AuthorizationInfo info) {
        String json = GsonHelper.toString(info);
        File file = new File(context.getFilesDir(), SP_AUTHORIZATION_INFO);
        try {
            FileUtils.write(file, json);
        } catch (IOException e) {
            Log.e(TAG, "setAuthorizationInfo: " + e.getMessage());
        }
    }

    public SensorNameInfo getSensorNameInfo() {
        SensorNameInfo info = null;
        try {
            String json = FileUtils.readFileToString(new File(context.getFilesDir(), SP_SENSOR_INFO));
            info = GsonHelper.convertEntity(json, SensorNameInfo.class);
        } catch (Exception e) {
            Log.e(TAG, "getSensorNameInfo: " + e.getMessage());
        }
        return info;
    }

    public void setSensorNameInfo(SensorNameInfo info) {
        String json = GsonHelper.toString(info);
        File file = new File(context.getFilesDir(), SP_SENSOR_INFO);
        try {
            FileUtils.write(file, json);
        } catch (IOException e) {
            Log.e(TAG, "setSensorNameInfo: " + e.getMessage());
        }
    }

    public AuthorizationInfo getAuthorizationInfo() {
        AuthorizationInfo information = null;
        try {
            // Shares SP_AUTHORIZATION_INFO with setAuthorizationInfo, so this reads back whatever
            // that setter last wrote.
            String json = FileUtils.readFileToString(new File(context.getFilesDir(), SP_AUTHORIZATION_INFO));
            information = GsonHelper.convertEntity(json, AuthorizationInfo.class);
        } catch (Exception e) {
            Log.e(TAG, "getAuthorizationInfo: " + e.getMessage());
        }
        return information;
    }

    public void setBleDeviceInformation(BleDeviceInformation information) {
        String json = GsonHelper.toString(information);
        File file = new File(context.getFilesDir(), SP_BLE_DEVICE_INFO_NAME);
        try {
            FileUtils.write(file, json);
        } catch (IOException e) {
            Log.e(TAG, "setBleDeviceInformation: " + e.getMessage());
        }
    }

    public ConnectedHistoryList getConnectedHistoryList() {
        ConnectedHistoryList result = null;
        try {
            String json = FileUtils.readFileToString(new File(context.getFilesDir(), "connected_history_list.json"));
            result = GsonHelper.convertEntity(json, ConnectedHistoryList.class);
        } catch (Exception e) {
            Log.e(TAG, "getConnectedHistoryList: " + e.getMessage());
        }
        return result;
    }

    public void setConnectedHistoryList(ConnectedHistoryList list) {
        String json = GsonHelper.toString(list);
        File file = new File(context.getFilesDir(), "connected_history_list.json");
        try {
            // Catches Exception rather than just IOException, so runtime failures while writing
            // are also logged; GsonHelper.toString runs outside the try, so a serialization error
            // still propagates.
            FileUtils.write(file, json);
        } catch (Exception e) {
            Log.e(TAG, "setConnectedHistoryList: " + e.getMessage());
        }
    }

    /**
     * SystemSettings, SysSetting and SysSettingVer2 are three distinct types kept in three files
     * (system_settings.json, sys_setting.json, sys_setting_ver2.json); saving one never updates
     * the others.
     */
    public SystemSettings getSystemSettings() {
        SystemSettings settings = null;
        try {
            String json = FileUtils.readFileToString(new File(context.getFilesDir(), "system_settings.json"));
            settings = GsonHelper.convertEntity(json, SystemSettings.class);
        } catch (Exception e) {
            Log.e(TAG, "getSystemSettings: " + e.getMessage());
        }
        return settings;
    }

    public void setSystemSettings(SystemSettings settings) {
        String json = GsonHelper.toString(settings);
        File file = new File(context.getFilesDir(), "system_settings.json");
        try {
            FileUtils.write(file, json);
        } catch (Exception e) {
            Log.e(TAG, "setSystemSettings: " + e.getMessage());
        }
    }

    public SysSetting getSysSetting() {
        SysSetting sysSetting = null;
        try {
            String json = FileUtils.readFileToString(new File(context.getFilesDir(), "sys_setting.json"));
            sysSetting = GsonHelper.convertEntity(json, SysSetting.class);
        } catch (Exception e) {
            Log.e(TAG, "getSysSetting: " + e.getMessage());
        }
        return sysSetting;
    }

    public void setSysSetting(SysSetting sysSetting) {
        String json = GsonHelper.toString(sysSetting);
        File file = new File(context.getFilesDir(), "sys_setting.json");
        try {
            FileUtils.write(file, json);
        } catch (Exception e) {
            Log.e(TAG, "setSysSetting: " + e.getMessage());
        }
    }

    public SysSettingVer2 getSysSettingVer2() {
        SysSettingVer2 sysSettingVer2 = null;
        try {
            // If reading or converting sys_setting_ver2.json throws, this returns null; there is
            // no fallback to the SysSetting data here.
            String json = FileUtils.readFileToString(new File(context.getFilesDir(), "sys_setting_ver2.json"));
            sysSettingVer2 = GsonHelper.convertEntity(json, SysSettingVer2.class);
        } catch (Exception e) {
            Log.e(TAG, "getSysSettingVer2: " + e.getMessage());
        }
        return sysSettingVer2;
    }

    public void setSysSettingVer2(SysSettingVer2 sysSettingVer2) {
        String json = GsonHelper.toString(sysSettingVer2);
        File file = new File(context.getFilesDir(), "sys_setting_ver2.json");
        try {
            FileUtils.write(file, json);
        } catch (Exception e) {
            Log.e(TAG, "setSysSettingVer2: " + e.getMessage());
        }
    }
}

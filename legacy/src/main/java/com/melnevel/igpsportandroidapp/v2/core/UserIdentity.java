/*
 * Keeps the signed-in user's identity and cached profile data on the device. The numeric id, an
 * encoded id string and an avatar value live in a private SharedPreferences store named "user".
 * The user info, two settings objects and the connected-history list are each serialized through
 * GsonHelper into their own JSON file under the app's internal files directory. Every getter reads
 * storage afresh on each call, so a value written by one instance is seen by another built on the
 * same Context.
 */
package com.melnevel.igpsportandroidapp.v2.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.globalapp.bean.v3.ConnectedHistoryList;
import com.melnevel.globalapp.bean.v3.SysSetting;
import com.melnevel.globalapp.cache.bean.SystemSettings;
import com.litesuits.common.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class UserIdentity {
    private static final String TAG = "UserIdentity";
    private Context context;
    private SharedPreferences sharedPreferences;
    private int userId;
    private String avatar;
    private UserInfoBean userInfo;
    /**
     * The Context is kept so the JSON methods can resolve getFilesDir() on each call; the
     * preferences handle is opened once here.
     */
    public UserIdentity(Context context) {
        this.context = context;

        sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);

    }

    /**
     * Yields 0 when no id has been stored; DataSyncService treats only values above 0 as a
     * logged-in user.
     */
    public int getUserId() {
        return sharedPreferences.getInt("uid", 0);
    }

    /**
     * commit() writes synchronously, so a getUserId() call made right after this returns the new
     * id, even from another UserIdentity instance.
     */
    @SuppressLint("ApplySharedPref")
    public void setUserId(int userId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("uid", userId);
        editor.commit();
    }
    /**
     * Yields an empty string when nothing has been stored yet.
     */
    public String getUserIdEncrypted() {
        return sharedPreferences.getString("uidEncrypted", "");
    }

    @SuppressLint("ApplySharedPref")
    public void setUserIdEncrypted(String userIdEncrypted) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("uidEncrypted", userIdEncrypted);
        editor.commit();
    }

    /**
     * Re-reads the stored value on every call, so the avatar field only mirrors the last read or
     * write.
     */
    public String getAvatar() {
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
     * Removes every key in the "user" preferences, including uid, uidEncrypted and avatar; the
     * JSON files are left untouched. Any exception is swallowed.
     */
    public void clear() {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();
        } catch (Exception ex) {

        }
    }

    /**
     * Returns null instead of throwing when userinfo.json is absent or cannot be read or
     * converted; the failure is only logged.
     */
    public UserInfoBean getUserInfo() {
        try {
            File file = new File(context.getFilesDir(), "userinfo.json");
            String text = FileUtils.readFileToString(file);

            return GsonHelper.convertEntity(text, UserInfoBean.class);
        } catch (Exception ex) {
            Log.e(TAG, "setUserInfo: " + ex.getMessage());
        }
        return null;
    }

    /**
     * Replaces the whole content of userinfo.json. An IOException is only logged, so the caller
     * cannot tell whether the write happened.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        String txt = GsonHelper.toString(userInfo);

        File file = new File(context.getFilesDir(), "userinfo.json");
        try {
            FileUtils.write(file, txt);
        } catch (IOException e) {
            Log.e(TAG, "setUserInfo: " + e.getMessage());
        }
    }




    /**
     * SystemSettings and SysSetting are different types kept in different files
     * (system_settings.json and sys_setting.json), so each pair of methods must be used together.
     */
    public SystemSettings getSystemSettings() {
        try {
            File file = new File(context.getFilesDir(), "system_settings.json");

            String text = FileUtils.readFileToString(file);


            return GsonHelper.convertEntity(text, SystemSettings.class);
        } catch (Exception ex) {
            Log.e(TAG, "getSystemSettings: " + ex.getMessage());
        }

        return null;
    }

    /**
     * Overwrites system_settings.json; any failure is logged and swallowed.
     */
    public void setSystemSettings(SystemSettings systemSettings) {

        String txt = GsonHelper.toString(systemSettings);
        File file = new File(context.getFilesDir(), "system_settings.json");
        try {
            FileUtils.write(file, txt);
        } catch (Exception ex) {
            Log.e(TAG, "setSystemSettings: " + ex.getMessage());
        }
    }

    /**
     * Returns null when sys_setting.json is missing or unreadable.
     */
    public SysSetting getSysSetting() {

        try {

            File file = new File(context.getFilesDir(), "sys_setting.json");

            String text = FileUtils.readFileToString(file);


            return GsonHelper.convertEntity(text, SysSetting.class);
        } catch (Exception ex) {
            Log.e(TAG, "getSysSetting: " + ex.getMessage());
        }
        return null;
    }

    public void setSysSetting(SysSetting sysSetting) {
        String txt = GsonHelper.toString(sysSetting);

        File file = new File(context.getFilesDir(), "sys_setting.json");
        try {
            FileUtils.write(file, txt);
        } catch (Exception ex) {
            Log.e(TAG, "setSysSetting: " + ex.getMessage());
        }
    }


    /**
     * Returns null when the history file is missing or unreadable, so callers need a null check
     * before use.
     */
    public ConnectedHistoryList getConnectedHistoryList() {
        try {

            File file = new File(context.getFilesDir(), "connected_history_list.json");
            String text = FileUtils.readFileToString(file);
            return GsonHelper.convertEntity(text, ConnectedHistoryList.class);
        } catch (Exception ex) {
            Log.e(TAG, "getConnectedHistoryList: " + ex.getMessage());
        }
        return null;
    }

    /**
     * Overwrites connected_history_list.json in full; failures are logged only.
     */
    public void setConnectedHistoryList(ConnectedHistoryList connectedHistoryList) {
        String txt = GsonHelper.toString(connectedHistoryList);

        File file = new File(context.getFilesDir(), "connected_history_list.json");
        try {
            FileUtils.write(file, txt);
        } catch (Exception ex) {
            Log.e(TAG, "setConnectedHistoryList: " + ex.getMessage());
        }
    }
}

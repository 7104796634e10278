/*
 * Reads and writes the member ID in the private "users" SharedPreferences file, opening it from
 * the stored context on every call. getMemberID returns an empty string when nothing has been
 * saved. setMemberID writes with commit, which blocks until the value is stored.
 */
package com.melnevel.igpsportandroidapp.common;

import android.content.Context;
import android.content.SharedPreferences;

//igpsport配置管理类
public class MelnevelConfigHelper {
    private Context context;
    private String memberID;

    public MelnevelConfigHelper(Context context) {
        this.context = context;
    }

    // 获取memberID
    public String getMemberID() {
        SharedPreferences sharedPreferences=context.getSharedPreferences("users", Context.MODE_PRIVATE);
        return sharedPreferences.getString("memberID","");
    }

    // 保存memberID
    public void setMemberID(String memberID) {
        SharedPreferences sharedPreferences=context.getSharedPreferences("users", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("memberID",memberID);
        editor.commit();
    }
}

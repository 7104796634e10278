/*
 * Stores the logged-in user's Id, token and expiry string in a private preferences file named
 * "user", and reads them back as a UserLoginBean. The save and read methods use the same key
 * names, so a renamed key must change in both.
 */
package com.melnevel.globalapp.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnevel.globalapp.bean.UserLoginBean;

public class UserSharepreference {
    private static SharedPreferences getSharedPreferences(Context context,String file)
    {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getUserSharedPreferences(Context context)
    {
        return getSharedPreferences(context,"user");
    }

    public static void saveUserLogin(Context context, UserLoginBean user)
    {
        SharedPreferences sp = getUserSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Id", user.Id);
        editor.putString("Token", user.Token);
        editor.putString("ExpireDate", user.ExpireDate);
        // commit writes synchronously, so a getUserLogin call right afterwards sees the new
        // values.
        editor.commit();
    }

    public static UserLoginBean getUserLogin(Context context)
    {
        UserLoginBean user = null;
        SharedPreferences sp = getUserSharedPreferences(context);
        int Id = sp.getInt("Id", 0);
        String token = sp.getString("Token", "");
        String expireDate = sp.getString("ExpireDate", "");
        // Null is returned when Id is still the default 0 or the token is 5 characters or shorter;
        // expireDate is not checked, so callers must handle null.
        if(Id>0 && token.length()>5) {
            user = new UserLoginBean(token, expireDate, Id);
        }
        return user;
    }
}

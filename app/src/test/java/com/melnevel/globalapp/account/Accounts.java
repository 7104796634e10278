package com.melnevel.globalapp.account;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.melnevel.globalapp.MelnevelApp;
import com.melnevel.globalapp.common.AESUtils;
import com.melnevel.globalapp.core.ApiService;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.core.UserInformation;
import com.melnevel.globalapp.igs620.service.IGPDeviceService;
import com.melnevel.stubdevice.FakeBikeComputer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Accounts made on the cloud stand-in through the program's API, and a user signed in as the login screen keeps one. */
final class Accounts {

    static UserInformation register(String key, String password) throws Exception {
        ApiService api = ApiService.Companion.create(10);
        api.userVerify(key).execute();
        return api.register(key, password, RegisterAndLoginTest.cloud("test/code?key=" + key)).execute().body().getData();
    }

    /** Registers the account and keeps its identity as LoginActivity.jumpToHomepage does. */
    static UserInformation signIn(Context context, String key, String password) throws Exception {
        UserInformation user = register(key, password);
        UserIdentity identity = new UserIdentity(context);
        identity.setUserId(Integer.parseInt(AESUtils.getInstance().decrypt(user.getMemberId())));
        identity.setUserIdEncrypted(user.getMemberId());
        identity.setUserInformation(user);
        return user;
    }

    /** The device service the app binds at start. */
    static void deviceService() {
        MelnevelApp.Companion.setIgpDeviceService(Robolectric.buildService(IGPDeviceService.class).create().bind().get());
    }

    /** Whether the account logs in with this password, asked through the program's own API. */
    static boolean logsIn(String key, String password) throws Exception {
        try {
            return ApiService.Companion.create(10).login(key, password).execute().body() != null;
        } catch (Exception refused) {
            return false;
        }
    }

    /** A six-digit code other than the one issued. */
    static String wrongCode(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Taps the view and returns the text of the toast the screen shows for it. */
    static String tap(View view) {
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        FakeBikeComputer.runUntil("a toast", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown dialog holding the view id, or null. */
    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }
}

/*
 * Gives web-page JavaScript an oauth call. A positive numeric uid is returned to the caller with
 * result code 817 and the int extra "uid"; anything else shows a failure toast. Either way the
 * hosting web frame activity finishes.
 */
package com.melnevel.igpsportandroidapp.v2.core;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import me.xuzhi.webframemodule.WebFrameScriptInterface;

public class LoginScriptInterface extends WebFrameScriptInterface {

    @JavascriptInterface
    public void oauth(String uid) {
        // Stays 0 when parsing throws, for example for "abc" or null, which sends control to the
        // failure branch.
        int intuid = 0;
        try {
            intuid = Integer.parseInt(uid);
        } catch (Exception e) {
        }
        if (intuid > 0) {
            Intent intentRs = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("uid", intuid);
            intentRs.putExtras(bundle);
            getWebFrameActivity().setResult(817, intentRs);
            getWebFrameActivity().finish();
        } else {
            Toast.makeText(getWebFrameActivity().getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
            getWebFrameActivity().finish();
        }

    }
}

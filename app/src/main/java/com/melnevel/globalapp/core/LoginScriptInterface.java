/*
 * Handles the JavaScript "oauth" call from a login web page. A positive numeric uid is returned to
 * the caller with RESULT_CODE_WEIBO_LOGIN. Any other input shows a login-failure toast. Both paths
 * close the web activity.
 */
package com.melnevel.globalapp.core;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.LoginActivity;

import me.xuzhi.webframemodule.WebFrameScriptInterface;

public class LoginScriptInterface extends WebFrameScriptInterface {
    @JavascriptInterface
    public void oauth(String uidText){
        int uid = 0;

        // Text that is not a number, or is null, throws here and is swallowed, so uid stays 0. For
        // example, "42" gives 42 and "abc" gives 0.
        try {
            uid = Integer.parseInt(uidText);
        } catch (Exception exp) {
        }

        // Zero and negative ids count as failure, the same as unparsable text.
        if(uid>0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("uid", uid);
            intent.putExtras(bundle);
            this.getWebFrameActivity().setResult(LoginActivity.RESULT_CODE_WEIBO_LOGIN, intent);
            this.getWebFrameActivity().finish();
        }else{
            Toast.makeText(this.getWebFrameActivity().getApplicationContext(),this.getWebFrameActivity().getApplicationContext().getString(R.string.login_fail),Toast.LENGTH_SHORT).show();
            this.getWebFrameActivity().finish();
        }
    }
}

/*
 * Shows a web page in a WebView, taking the URL and the action bar title from the "url" and
 * "title" intent extras. JavaScript is on, and the page sees a custom user agent that contains
 * "igpsportapp". A bridge object named "app" lets the page call onBindStravaUserComplete, which
 * shows a success toast and closes the screen. attachBaseContext applies a locale wrapper when a
 * "lang" preference has been stored.
 */
package com.melnevel.globalapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.core.MyContextWrapper;

public class BrowserActivity extends AppCompatActivity {

    WebView webViewBrowser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browser);


        webViewBrowser=findViewById(R.id.webviewBrowser);
        WebSettings webSettings = webViewBrowser.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) igpsportapp AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Mobile Safari/537.36");
        // Page script reaches JsInterface as window.app, and only methods marked
        // @JavascriptInterface can be called.
        webViewBrowser.addJavascriptInterface(new JsInterface(), "app");
        // The default WebViewClient returns false here, so links the user follows load inside this
        // WebView and not in an outside browser.
        webViewBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Any exception is swallowed here; if the action bar is null, the NullPointerException
        // comes before loadUrl and the page stays blank.
        try{
            Intent intent = getIntent();
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            getSupportActionBar().setTitle(title);
            webViewBrowser.loadUrl(url);

        }catch (Exception e){

        }

    }

    public class JsInterface{

        /**
         * Called from page script; it closes this activity once the page reports that linking the
         * Strava account is done.
         */
        @JavascriptInterface
        public void onBindStravaUserComplete(){
            Toast.makeText(getApplicationContext(), getString(R.string.bind_strava_success), Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // -1 is the default when nothing is stored, and in that case the base context is used
        // without a wrapper.
        int langValue = -1;

        try{
            langValue = newBase.getSharedPreferences("lang",Context.MODE_PRIVATE).getInt("lang",-1);
        }catch (Exception e){}

        if (langValue >= 0 ) {
            // Any stored value of zero or more picks the locale at index 5 of Constants.LANG_LIST.
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}

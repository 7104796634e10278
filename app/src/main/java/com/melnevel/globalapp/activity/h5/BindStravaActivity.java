/*
 * Shows a web page in a WebView with JavaScript enabled and a custom user agent. The page's
 * address arrives as the "url" intent extra. A JsInterface bridge named "app" is exposed to the
 * page, which can call it to reload the starting address or to display a toast. The back icon
 * closes the screen, and resume and pause are reported to the analytics agent.
 */
package com.melnevel.globalapp.activity.h5;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.umeng.analytics.MobclickAgent;

public class BindStravaActivity extends AppCompatActivity {
    WebView webViewBrowser;
    private ImageView ivBack;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // init must run before loadUrl below, because it fills url from the intent; a missing
        // extra leaves url null.
        init();
        webViewBrowser = findViewById(R.id.webviewBrowser);
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webViewBrowser.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) igpsportapp AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Mobile Safari/537.36");
        // Page scripts reach the JsInterface methods as app.onBindStravaUserComplete() and
        // app.showMessage(...).
        webViewBrowser.addJavascriptInterface(new JsInterface(), "app");
        webViewBrowser.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);

            }
        });
        try {
            webViewBrowser.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        try {
            url = getIntent().getStringExtra("url");
            Log.i("BindStravaActivity", "init: Url = " + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public class JsInterface {
        @JavascriptInterface
        public void onBindStravaUserComplete() {
            // Bridge calls arrive on a background thread, so the reload is posted to the WebView's
            // thread; it loads the same url read from the intent.
            webViewBrowser.post(new Runnable() {
                @Override
                public void run() {
                    webViewBrowser.loadUrl(url);
                }
            });
        }

        @JavascriptInterface
        public void showMessage(String msg, int closeable) {
            Log.i("BindStravaActivity", "showMessage: msg = " + msg + " , closeable = " + closeable);
            // A null message is only logged and shows no toast.
            if (null == msg) {
                Log.i("BindStravaActivity", "111111");
            } else {
                Log.i("BindStravaActivity", "showMessage: message = " + msg);
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

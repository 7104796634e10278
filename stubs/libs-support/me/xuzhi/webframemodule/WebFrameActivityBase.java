// Stand-in for webframemodule's WebFrameActivityBase (me.xuzhi.webframemodule), support-library flavour: a screen with a WebView showing settings.url, with the settings' script object added.
package me.xuzhi.webframemodule;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class WebFrameActivityBase extends AppCompatActivity {
    protected WebFrameSettings frameSettings;
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameSettings = (WebFrameSettings) getIntent().getSerializableExtra("settings");
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            if (frameSettings.getNoActionBar()) {
                bar.hide();
            } else {
                bar.setDisplayHomeAsUpEnabled(frameSettings.isBackEnable());
            }
        }
        setTitle(frameSettings.getTitle());
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        initWebViewSettings(webView.getSettings());
        if (frameSettings.getScriptObject() != null) initWebViewObjects(webView, frameSettings.getScriptObject());
        webView.loadUrl(frameSettings.getUrl());
    }

    /** Colours the status bar (API 21 and up). */
    protected void setWindowStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /** Shows another page in this screen, with its title. */
    public void redirect(String title, String url) {
        setTitle(title);
        webView.loadUrl(url);
    }

    protected void initWebViewSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /** Instantiates the script object's class by name and adds it to the page under its name. */
    protected void initWebViewObjects(WebView view, ScriptObject scriptObject) {
        Object script;
        try {
            script = Class.forName(scriptObject.getClassName()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create script object " + scriptObject.getClassName(), e);
        }
        if (script instanceof WebFrameScriptInterface) ((WebFrameScriptInterface) script).setWebFrameActivity(this);
        view.addJavascriptInterface(script, scriptObject.getName());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (frameSettings.isBackEnable() && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}

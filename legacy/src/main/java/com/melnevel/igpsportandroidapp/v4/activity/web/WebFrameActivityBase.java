/*
 * Turns the serializable "settings" extra into a WebView page. onCreate sets frameSettings and
 * webView, configures the view, has the subclass wrap it, and only then loads the url. Back
 * presses walk the page history before closing the screen.
 */
package com.melnevel.igpsportandroidapp.v4.activity.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import android.support.v7.app.AppCompatActivity;

import com.melnevel.globalapp.bean.v3.web.WebFrameSettings;

/**
 * Web page screen: reads the WebFrameSettings passed as the "settings" extra and loads its url in a
 * WebView that keeps links inside the app. Subclasses lay out the screen around the WebView.
 */
public abstract class WebFrameActivityBase extends AppCompatActivity {

    protected WebFrameSettings frameSettings;
    protected WebView webView;

    protected abstract View createContentView(WebView webView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameSettings = (WebFrameSettings) getIntent().getSerializableExtra("settings");
        // A missing extra falls back to default settings, so later code never null-checks
        // frameSettings.
        if (frameSettings == null) frameSettings = new WebFrameSettings();
        webView = new WebView(this);
        initWebViewSettings(webView.getSettings());
        webView.setWebViewClient(new WebViewClient());
        // Subclasses run after both fields are assigned, so createContentView may read
        // frameSettings and webView.
        setContentView(createContentView(webView));
        // With a null url the WebView stays blank.
        if (frameSettings.getUrl() != null) webView.loadUrl(frameSettings.getUrl());
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebViewSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Once the WebView has no earlier page, back closes the activity.
        if (webView.canGoBack()) {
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

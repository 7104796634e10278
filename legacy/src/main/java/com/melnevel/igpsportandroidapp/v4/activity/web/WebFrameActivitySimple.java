package com.melnevel.igpsportandroidapp.v4.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import android.support.v7.widget.Toolbar;

/**
 * Web page with a title bar: the window's action bar, or with noActionBar set a bar of its own
 * above the page; both show the settings' title and go back.
 */
public class WebFrameActivitySimple extends WebFrameActivityBase {

    @Override
    protected View createContentView(WebView webView) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (frameSettings.isNoActionBar() || getSupportActionBar() == null) {
            if (getSupportActionBar() != null) getSupportActionBar().hide();
            Toolbar toolbar = new Toolbar(this);
            toolbar.setTitle(frameSettings.getTitle());
            toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            root.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            getSupportActionBar().setTitle(frameSettings.getTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

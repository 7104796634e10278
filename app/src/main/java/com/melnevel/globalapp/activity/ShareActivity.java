/*
 * Loads a web page for one ride, chosen by the "rideid" extra, into a WebView and keeps a progress
 * dialog up until the page's script calls back through a JavaScript bridge. The options menu item
 * snapshots the rendered web view into a bitmap file. attachBaseContext may swap in a
 * language-wrapped context, based on the "lang" preference, before any of this runs.
 */
package com.melnevel.globalapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.common.BitmapHelper;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.core.MyContextWrapper;

public class ShareActivity extends AppCompatActivity {

    private WebView webviewShare;
    /**
     * Shown in onCreate before loading starts; only JsClass.onPageloadComplete dismisses it, so it
     * stays up until the page script calls back.
     */
    ProgressDialog progressDialog= null;

    private void initUIViews() {
        webviewShare=findViewById(R.id.webviewShare);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_for_ride_share, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id==R.id.menu_activity_shareActivity) {
            // Render the web view into a bitmap and save it to external storage
            Bitmap bitmap = Bitmap.createBitmap(webviewShare.getWidth(), webviewShare.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            webviewShare.draw(canvas);

            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The file name is fixed, so each snapshot replaces the one written before it.
            BitmapHelper.saveBitmap(path,"111.jpg",bitmap);


        }

        // Returning true marks every item as handled, including ids other than the share item.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        initUIViews();

        setTitle(getString(R.string.share_this_activity));

        progressDialog= ProgressDialog.show(this,"",getString(R.string.warn_watting));

        WebSettings webSettings = webviewShare.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) igpsportapp AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Mobile Safari/537.36");

        // Exposes JsClass to page script as the global object "app", so the page can call
        // app.onPageloadComplete().
        webviewShare.addJavascriptInterface(new JsClass(),"app");
        webviewShare.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // If the extra is missing, rideId is 0 and the URL ends in /thumb/activity/0.
        int rideId= getIntent().getIntExtra("rideid",0);
        webviewShare.loadUrl(Constants.APIHOST + "/thumb/activity/"+ rideId);
    }





    public class JsClass
    {
        @JavascriptInterface
        public void onPageloadComplete()
        {
            // Methods annotated with @JavascriptInterface are called on a WebView background
            // thread, not the UI thread.
            progressDialog.dismiss();
        }
    }


    /**
     * Sets the ContextWrapper as the base context. Other {@link ContextWrapper}s
     * wrap around this wrapper.
     *
     * @param newBase the new context to be the base of this ContextWrapper, must not be null
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // The value -1 means no language has been chosen; an exception while reading also leaves
        // -1, so the plain context is used.
        int lang_idx = -1;
        try {
            SharedPreferences prefs = newBase.getSharedPreferences("lang", MODE_PRIVATE);
            lang_idx = prefs.getInt("lang", -1);
        } catch (Exception ex) {
        }

        if (lang_idx >= 0) {
            // Every stored index of 0 or more uses the same entry, LANG_LIST[5], whatever the
            // stored value is.
            super.attachBaseContext(MyContextWrapper.wrap(newBase,Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}

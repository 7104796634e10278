/*
 * Shows the about screen: the installed version, fixed contact text, a privacy-policy link and an
 * update indicator. onCreate reads the local version name and code, binds the views, wires the
 * click handlers, and then asks NetSynchronizationHelper for the server's version record. The
 * callback compares the server version code with localVerCode and reveals either the new-version
 * icon or the up-to-date label. attachBaseContext wraps the context with a locale from Constants
 * before onCreate runs, and onResume and onPause report to MobclickAgent.
 */
package com.melnevel.globalapp.activity.v3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.api.v2.AppVerInfo;
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.LogUtils;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.Util;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.umeng.analytics.MobclickAgent;

public class AboutUsActivity extends AppCompatActivity {
    private ImageView ivBack;
    private TextView tvLocalVersion;
    private TextView tvOfficialWebsite;
    private TextView tvAfterSalesPhone;
    private TextView tvCompanyMail;
    private TextView tvNewest;
    private ImageView ivNewVersion;
    private TextView tvTermsPrivacy;
    private String localVerName;
    private int localVerCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // init must run before initView, because the version label is built from localVerName.
        init();
        initView();
        initEvent();
        // Runs last because its callback changes the visibility of ivNewVersion and tvNewest,
        // which initView assigns.
        getAppVerInfo();
    }

    private void init() {
        localVerName = Util.getVersionName(this);
        localVerCode = Util.getVersionCode(this);
    }

    private void initView() {
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
        tvLocalVersion = findViewById(R.id.tv_local_version);
        tvOfficialWebsite = findViewById(R.id.tv_official_website);
        tvAfterSalesPhone = findViewById(R.id.tv_after_sales_phone);
        tvCompanyMail = findViewById(R.id.tv_company_mail);
        tvLocalVersion.setText(getString(R.string.current_version) + localVerName);
        tvOfficialWebsite.setText("www.vendor.example");
        tvAfterSalesPhone.setText("012-3456 7890");
        tvCompanyMail.setText("support@vendor.example");
        tvNewest = findViewById(R.id.tv_newest);
        ivNewVersion = findViewById(R.id.iv_new_version);
        tvTermsPrivacy = findViewById(R.id.tv_terms_privacy);
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens Constants.APP_MARKET_URI with ACTION_VIEW; if starting it throws (for example, no
        // app handles the URI), the error is logged and the screen stays open.
        ivNewVersion.setOnClickListener(view -> {
            Uri uri = Uri.parse(Constants.APP_MARKET_URI);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                Log.e("AboutUsActivity", "onClick: " + e.getMessage());
            }
        });

        tvTermsPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The policy URL is Constants.APIHOST plus "/home/Policies", shown without an
                // action bar through openWebPage.
                openWebPage(getString(R.string.privacy_policy),
                        Constants.APIHOST + "/home/Policies");
            }
        });
    }

    private void getAppVerInfo() {
        NetSynchronizationHelper.getAppVerInfo(this, new NetSynchronizationHelper.GetAppVerInfoCallback() {
            @Override
            public void onGetAppVerInfoComplete(int errorCode, AppVerInfo appVerInfo, ErrorBean errBean) {
                // A nonzero errorCode, or a record that fails the appId and type checks below,
                // leaves both indicators hidden.
                if (errorCode == 0) {
                    LogUtils.i("onGetAppVerInfoComplete:appVerInfo = " + appVerInfo.toString());
                    int appId = appVerInfo.getAppId();
                    int type = appVerInfo.getType();
                    String serverVerCode = appVerInfo.getVerCode();
                    appVerInfo.getVerName();
                    // appId 2 is this app; type 1 or 2 means an update is available
                    if (2 == appId) {
                        if (0 != type && (1 == type || 2 == type)) {
                            // serverVerCode must be a decimal integer string, or parseInt throws.
                            // Example: with localVerCode 40, a server "42" shows ivNewVersion,
                            // while "40" or "38" shows tvNewest.
                            int code = Integer.parseInt(serverVerCode);
                            if (localVerCode < code) {
                                ivNewVersion.setVisibility(View.VISIBLE);
                            } else {
                                tvNewest.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 打开web页面
     */
    private void openWebPage(String title, String url) {
        // Packs the url, the title and the no-action-bar flag into WebFrameSettings, which is
        // passed to WebFrameActivitySimple as the "settings" extra.
        WebFrameSettings webFrameSettings = new WebFrameSettings();
        webFrameSettings.setUrl(url);
        webFrameSettings.setTitle(title);
        webFrameSettings.setNoActionBar(true);
        Intent intent = new Intent(this, WebFrameActivitySimple.class);
        intent.putExtra("settings", webFrameSettings);
        this.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call below, so the SDK is told when this screen
        // becomes visible and when it stops.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Stays 0 when the stored value is not in LANG_VALUE_LIST or when reading the preferences
        // throws.
        int index = 0;
        try {
            SharedPreferences sp = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE);
            int langValue = sp.getInt("langValue", 1);
            // Finds the position of the stored langValue (default 1) in LANG_VALUE_LIST.
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    index = i;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        if (index >= 0) {
            // Wraps the base context through MyContextWrapper using entry 5 of
            // Constants.LANG_LIST. This is done here so that resources loaded in onCreate use that
            // locale.
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}

/*
 * Shows the About screen: the local version name, fixed contact text, an underlined privacy-policy
 * link, and an app-store entry whose state depends on the server's version info. onCreate must
 * read the local version before binding views, because the version label uses localVerName. It
 * then wires the click handlers and starts the remote version request. The callback compares the
 * server's version code with localVerCode and shows either a new-version badge or a "newest"
 * label, setting the update row's clickability to match. onResume and onPause forward to the
 * analytics agent.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.v4.activity.web.WebFrameActivitySimple;
import com.melnevel.igpsportandroidapp.v4.activity.web.WebFrameSettings;
import com.melnevel.globalapp.bean.api.v2.AppVerInfo;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.umeng.analytics.MobclickAgent;

public class AboutUsActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView tvLocalVersion;
    private TextView tvOfficialWebsite;
    private TextView tvAfterSalesPhone;
    private TextView tvCompanyMail;
    private RelativeLayout rlVersionUpdate;
    private TextView tvNewest;
    private ImageView ivNewVersion;
    private TextView tvTermsPrivacy;

    private String localVerName;
    private int localVerCode;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Fills localVerName and localVerCode; initView and the version callback both read them.
        init();
        initView();
        initEvent();
        // Runs last, so the views the callback touches are already bound.
        getAppVerInfo();
    }

    private void init() {
        localVerName = Util.getVersionName(this);
        localVerCode = Util.getVersionCode(this);
    }



    @SuppressLint("SetTextI18n")
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvLocalVersion = (TextView) findViewById(R.id.tv_local_version);
        tvOfficialWebsite = (TextView) findViewById(R.id.tv_official_website);
        tvAfterSalesPhone = (TextView) findViewById(R.id.tv_after_sales_phone);
        tvCompanyMail = (TextView) findViewById(R.id.tv_company_mail);

        tvLocalVersion.setText("当前版本: " + localVerName);
        tvOfficialWebsite.setText("www.vendor.example");
        tvAfterSalesPhone.setText("000-0000 0000");
        tvCompanyMail.setText("support@vendor.example");

        rlVersionUpdate = (RelativeLayout) findViewById(R.id.rl_version_update);
        rlVersionUpdate.setClickable(false);
        tvNewest = (TextView) findViewById(R.id.tv_newest);
        ivNewVersion = (ImageView) findViewById(R.id.iv_new_version);

        tvTermsPrivacy = (TextView) findViewById(R.id.tv_terms_privacy);
        // setFlags replaces every paint flag instead of adding one, which is why anti-aliasing has
        // to be turned back on by the following call.
        tvTermsPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTermsPrivacy.getPaint().setAntiAlias(true);//抗锯齿
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.this.finish();
            }
        });
        rlVersionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A market URI opens the store listing. If no installed app handles it,
                // startActivity throws, and the catch logs the message so the screen stays open.
                Uri uri = Uri.parse("market://details?id=com.melnevel.igpsportandroid");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (Exception e) {
                    Log.e("AboutUsActivity", "onClick: " + e.getMessage());
                }
            }
        });
        tvTermsPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title comes from a string resource, and the page opens inside the app rather
                // than in an external browser.
                openWebPage(getString(R.string.privacy_policy),"http://appapi.vendor.example/home/Policies");
            }
        });

    }

    private void getAppVerInfo(){
        NetSynchronizationHelper.getAppVerInfo(this, new NetSynchronizationHelper.GetAppVerInfoCallback() {
            @Override
            public void onGetAppVerInfoComplete(int statusCode, AppVerInfo appVerInfo, ErrorBean errorBean) {
                // Only status 0 is acted on; for any other status the indicators are left as they
                // are.
                if(statusCode == 0){
                    int appId = appVerInfo.getAppId();
                    int type = appVerInfo.getType();
                    String verCode = appVerInfo.getVerCode();
                    appVerInfo.getVerName();
                    // Acts only when appId is 2 and type is 1 or 2; for example, type 0 or type 3
                    // skips the comparison entirely.
                    if (2==appId && 0 != type && (1 == type || 2 == type)){
                        // The server sends the version code as a string, and it is compared
                        // numerically with the local int. With localVerCode 41, a value of "42"
                        // shows the badge and makes the row clickable, while "41" or "40" shows
                        // the newest label and makes it unclickable.
                        int newVersionCode = Integer.parseInt(verCode);
                        if (localVerCode < newVersionCode){
                            ivNewVersion.setVisibility(View.VISIBLE);
                            rlVersionUpdate.setClickable(true);
                        } else {
                            tvNewest.setVisibility(View.VISIBLE);
                            rlVersionUpdate.setClickable(false);
                        }
                    }
                }
            }
        });

    }

    /**
     * Packs the title, the URL and the no-action-bar choice into a WebFrameSettings put under the
     * "settings" extra; WebFrameActivitySimple has to read that same key.
     */
    private void openWebPage(String title, String url) {
        WebFrameSettings frameSettings = new WebFrameSettings();
        frameSettings.setUrl(url);
        frameSettings.setTitle(title);
        frameSettings.setNoActionBar(true);
        Intent intent = new Intent(this, WebFrameActivitySimple.class);
        intent.putExtra("settings", frameSettings);
        startActivity(intent);
    }

    /**
     * The analytics resume and pause calls are paired so that each visible period of this screen
     * is counted as one session span.
     */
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
}

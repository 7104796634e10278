/*
 * Shows one ride in a WebView configured from a serialized WebFrameSettings extra, with back, edit
 * and share controls in its own header. onCreate reads memberid and rideid from the settings URL
 * into uid and rid. Those fields gate sharing, decide whether the edit icon is shown and are
 * passed to the edit and share screens. Sharing copies a bundled image to the external cache,
 * fetches the ride's share data, then opens a OnekeyShare panel whose extra entry hands that data
 * to ShareRideActivity.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.beans.ShareActivityBean;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.litesuits.common.io.FileUtils;
import com.litesuits.common.io.IOUtils;

import java.io.File;
import java.io.InputStream;

import me.xuzhi.webframemodule.WebFrameActivityBase;
import me.xuzhi.webframemodule.WebFrameSettings;

@Deprecated
/*
  单次骑行详细界面, 目前使用webframeactivity实现
 */
public class RideDetailActivity extends WebFrameActivityBase {

    private ImageView imgWebFrameModuleRideDetail;
    private TextView tvTitleWebFrameModuleRideDetail;
    private WebView webViewWebFrameModuleRideDetail;
    private ProgressBar pbWebFrameModuleRideDetail;
    private TextView tv_back_ridedetail;
    private ImageView img_share_ridedetail;
    private ImageView img_edit_ridedetail;

    /**
     * Both overrides only call super, so the page's title and progress do not change the header or
     * the progress bar.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }
    };
    /**
     * Every navigation is loaded in this same WebView, and returning true tells the WebView not to
     * handle it again itself.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(this.getClass().getName(), "shouldOverrideUrlLoading: " + url);
            view.loadUrl(url);
            return true;
        }

        // This runs for every finished page. It is the only place the WebView is made visible, so
        // a first page that never finishes leaves only the progress bar showing.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pbWebFrameModuleRideDetail.setVisibility(View.GONE);
            webViewWebFrameModuleRideDetail.setVisibility(View.VISIBLE);

        }
    };

    private void initUIViews() {
        imgWebFrameModuleRideDetail = (ImageView) findViewById(R.id.imgWebFrameModuleRideDetail);
        tvTitleWebFrameModuleRideDetail = (TextView) findViewById(R.id.tvTitleWebFrameModuleRideDetail);
        img_share_ridedetail = (ImageView) findViewById(R.id.img_share_ridedetail);
        img_edit_ridedetail = findViewById(R.id.img_edit_ridedetail);
        tv_back_ridedetail = findViewById(R.id.tv_back_ridedetail);
        webViewWebFrameModuleRideDetail = (WebView) findViewById(R.id.webViewWebFrameModuleRideDetail);
        pbWebFrameModuleRideDetail = (ProgressBar) findViewById(R.id.pbWebFrameModuleRideDetail);
    }

    /**
     * Both stay 0 unless the settings URL carries memberid and rideid values that parse as
     * integers. While either is 0 the share button does nothing, and the edit screen receives 0 as
     * its ride id.
     */
    private int uid = 0;
    private int rid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The action bar is hidden inside try, so an exception there, such as a null action bar,
        // is swallowed and layout setup continues.
        setWindowStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.webFrameToolbarBackgroundColor));
        try {
            getSupportActionBar().hide();

        } catch (Exception e) {

        }

        setContentView(R.layout.activity_ride_detail);

        initUIViews();
        // The history check comes before frameSettings. Without settings nothing loads, canGoBack
        // is false and a tap simply closes the screen.
        tv_back_ridedetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webViewWebFrameModuleRideDetail != null && webViewWebFrameModuleRideDetail.canGoBack() && frameSettings.isBackEnable()) {
                    webViewWebFrameModuleRideDetail.goBack();
                } else {
                    finish();
                }
            }
        });
        // One statistics event is recorded on each creation, before the settings are checked.
        StatService.onEvent(getApplicationContext(), "ACTIVITY_DETAIL_HINT", "打开单次详细", 1);
        // Everything in the block below depends on the settings extra: the title, the edit and
        // share listeners and the page load. Without it only the layout and this back text work.
        frameSettings = (WebFrameSettings) getIntent().getSerializableExtra("settings");
        if (frameSettings != null) {

            webViewWebFrameModuleRideDetail.setVisibility(View.INVISIBLE);

            tvTitleWebFrameModuleRideDetail.setText(frameSettings.getTitle());
            imgWebFrameModuleRideDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (webViewWebFrameModuleRideDetail != null && webViewWebFrameModuleRideDetail.canGoBack() && frameSettings.isBackEnable()) {
                        webViewWebFrameModuleRideDetail.goBack();
                    } else {
                        finish();
                    }
                }
            });
            /*
                编辑ride
             */
            img_edit_ridedetail.setOnClickListener(new View.OnClickListener() {
                // This listener is set whether or not the icon is shown. rid is read at click
                // time, and EditRideActivity wires its save button and loads data only for an id
                // of 1 or more.
                @Override
                public void onClick(View view) {
                    Intent editme = new Intent(RideDetailActivity.this, EditRideActivity.class);
                    editme.putExtra("rideid", rid);
                    startActivity(editme);
                }
            });

            img_share_ridedetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatService.onEvent(getApplicationContext(), "SHARE_HINT", "分享", 1);
                    // A tap while uid or rid is 0 records the event above and nothing else.
                    if (uid > 0 && rid > 0) {
                        final AlertDialog dialog = new AlertDialog.Builder(RideDetailActivity.this).setMessage("请稍后...").create();
                        dialog.show();
                        /*
                            分享内存卡生成临时文件
                         */
                        File fileImg = new File(RideDetailActivity.this.getExternalCacheDir(), "thumb.png");
                        // The image is copied to a fixed cache name on every share, overwriting
                        // the last copy. A failure is swallowed, and the only effect is that no
                        // image path may be set below.
                        InputStream is = null;
                        try {
                            is = RideDetailActivity.this.getResources().openRawResource(R.raw.sharemap);
                            byte[] img = IOUtils.toByteArray(is);
                            FileUtils.writeByteArrayToFile(fileImg, img);
                        } catch (Exception e) {

                        } finally {
                            IOUtils.closeQuietly(is);
                        }
                        /*
                            查询分享的骑行数据
                         */
                        ApiHelper.getShareActivityData(getApplicationContext(), rid, new ApiHelper.ApiCallback<ShareActivityBean>() {
                            @Override
                            public void onCallSuccess(ShareActivityBean data) {
                                dialog.dismiss();
                                if (data != null) {
                                    // The share link is built from rid, not from any field of the
                                    // returned data.
                                    final String url = "http://appapi.example/base/share?rideid=" + rid;
                                    // AvgMovingSpeed is multiplied by 3.6 and shown with one
                                    // decimal, so 5.0 gives "18.0".
                                    final String title = "#RideApp# " + data.Title + "，平均移动速度 " + String.format("%.1f", (data.AvgMovingSpeed * 3.6)) + "km/h";
                                    OnekeyShare oks = new OnekeyShare();
                                    //关闭sso授权
                                    oks.disableSSOWhenAuthorize();
                                    // title标题
                                    oks.setTitle(title);
                                    // titleUrl标题链接
                                    oks.setTitleUrl(url);
                                    // text是分享文本
                                    oks.setText(title + " " + url);
                                    // imagePath是图片的本地路径
                                    if (fileImg.exists()) {
                                        // The image is attached whenever the file exists, which
                                        // includes a copy left by an earlier share.
                                        oks.setImagePath(fileImg.getAbsolutePath());
                                    }

                                    oks.setUrl(url);
                                    // comment是对这条分享的评论
                                    oks.setComment(title);
                                    // site是分享此内容的网站名称
                                    oks.setSite("RideApp");
                                    // siteUrl是分享此内容的网站地址
                                    oks.setSiteUrl(url);

                                    // The panel gets an extra entry with this icon and label.
                                    // Tapping it calls shareToMelnevel with the fetched data.
                                    Bitmap enableLogo = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_share_igs_icon);
                                    String label = "RideApp";
                                    View.OnClickListener listener = new View.OnClickListener() {
                                        public void onClick(View v) {
                                            shareToMelnevel(data);
                                        }
                                    };
                                    oks.setCustomerLogo(enableLogo, label, listener);

                                    // 启动分享GUI
                                    oks.show(getApplicationContext());
                                } else {
                                    // Null data is only logged. The wait dialog is already
                                    // dismissed, so the tap ends with no visible result.
                                    Log.e(this.getClass().getName(), "onCallSuccess: ShareActivityBean 为 null");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Errors are also only logged after the wait dialog closes.
                                dialog.dismiss();
                                Log.e(this.getClass().getName(), "onError: ", throwable);
                            }
                        });

                    }
                }
            });

            // Web settings and the script object are applied before the clients are set and before
            // the first loadUrl.
            WebSettings webSettings = webViewWebFrameModuleRideDetail.getSettings();
            initWebViewSettings(webSettings);
            initWebViewObjects(webViewWebFrameModuleRideDetail, frameSettings.getScriptObject());
            webViewWebFrameModuleRideDetail.setWebChromeClient(webChromeClient);
            webViewWebFrameModuleRideDetail.setWebViewClient(webViewClient);

            Log.d(this.getClass().getName(), "onCreate: loadUrl->" + frameSettings.getUrl());

            /*
             判断是否是自己的骑行数据
             */
            Uri uri = Uri.parse(frameSettings.getUrl());
            // A missing or non-numeric parameter throws, is swallowed, and leaves the edit icon as
            // the layout set it. If memberid parses but rideid does not, uid keeps the parsed
            // value and rid stays 0.
            try {
                String suid = uri.getQueryParameter("memberid");
                String srid = uri.getQueryParameter("rideid");
                uid = Integer.parseInt(suid);
                rid = Integer.parseInt(srid);
                UserIdentity userIdentity = new UserIdentity(getApplicationContext());
                // The icon is only ever made visible here, when the logged-in user id equals
                // memberid.
                if (userIdentity.getUserId() == uid) {
                    //显示编辑
                    img_edit_ridedetail.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {

            }
            // The page loads even when parsing failed.
            webViewWebFrameModuleRideDetail.loadUrl(frameSettings.getUrl());
        }
    }

    /**
     * Loads a new URL under a new title in this same WebView. uid and rid are not parsed again, so
     * edit and share still act on the first page's ride.
     */
    @Override
    public void redirect(String title, String url) {
        tvTitleWebFrameModuleRideDetail.setText(title);
        webViewWebFrameModuleRideDetail.loadUrl(url);
    }

    /**
     * Uses the same history rule as the header controls, but falls back to the default back
     * behaviour instead of calling finish.
     */
    @Override
    public void onBackPressed() {
        if (webViewWebFrameModuleRideDetail != null && webViewWebFrameModuleRideDetail.canGoBack() && frameSettings.isBackEnable()) {
            webViewWebFrameModuleRideDetail.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /*
        分享到应用内动态
     */
    public void shareToMelnevel(ShareActivityBean data) {
        // Passes the share data, rid and a fixed title to ShareRideActivity. For putExtra to
        // accept the data, ShareActivityBean must be Serializable or Parcelable.
        Intent shareigps = new Intent(RideDetailActivity.this, ShareRideActivity.class);
        shareigps.putExtra("data", data);
        shareigps.putExtra("rideid", rid);
        shareigps.putExtra("title", "发布动态");
        startActivity(shareigps);
    }
}

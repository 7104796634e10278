/*
 * Loads one ride's details for the rideid given in the intent. Three requests fetch the track, the
 * laps and the description. Each result is kept in a field, and its raw JSON is written to
 * GsonFileCacher under an OP_ key. When all three writes have succeeded, the three tab fragments
 * are built and the first one is shown. A 10-second timer and a show-once error toast cover
 * requests that never finish. Fragments call back through onFragmentInteraction to share the ride
 * or show its id. Sharing reuses a cached composite image, or builds one through delayed steps on
 * shareHandler.
 */
package com.melnevel.igpsportandroidapp.v3.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.FragmentUtils;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.BitmapMerger;
import com.melnevel.igpsportandroidapp.common.GsonFileCacher;
import com.melnevel.igpsportandroidapp.common.Http2;
import com.melnevel.igpsportandroidapp.v3.V3ApiHelper;
import com.melnevel.igpsportandroidapp.v3.beans.V3ActivityLapBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityDescriptionBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityTrackDataBean;
import com.melnevel.globalapp.uic.IgsChartConfigSingleton;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.umeng.analytics.MobclickAgent;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class V3RideActivityDetailActivity extends AppCompatActivity implements V3RideDescriptionFragment.OnFragmentInteractionListener, V3RideChartFragment.OnFragmentInteractionListener, V3RideDataFragment.OnFragmentInteractionListener {

    /**
     * These are GsonFileCacher keys. V3MapFullscreenActivity reads the track back with
     * OP_RIDE_TRACK, so both sides must use the same key.
     */
    public static final String OP_RIDE_TRACK = "ride-track";
    public static final String OP_RIDE_LAP = "ride-lap";
    public static final String OP_RIDE_DESC = "ride-desc";
    private FrameLayout frame_v3_activity_detail;
    private NavigationTabStrip nav_v3_activity_detail;
    private FragmentManager fragmentManager;
    private int rideid;
    private CircularProgressBar pbar_v3_activity_detail;

    /**
     * Counts the requests whose JSON was cached. Only reaching exactly 3 builds the page.
     */
    private int pageLoadSteps = 0;

    private V3RideActivityTrackDataBean v3RideActivityTrackDataBean = null;
    private List<V3ActivityLapBean> mV3ActivityLapBeanList = null;
    private V3RideActivityDescriptionBean mV3RideActivityDescriptionBean = null;

    /**
     * The track field is set to whatever the callback received, even null. The laps and
     * description fields are set only for usable results.
     */
    public V3RideActivityTrackDataBean getV3RideActivityTrackDataBean() {
        return v3RideActivityTrackDataBean;
    }

    public List<V3ActivityLapBean> getmV3ActivityLapBeanList() {
        return mV3ActivityLapBeanList;
    }

    public V3RideActivityDescriptionBean getmV3RideActivityDescriptionBean() {
        return mV3RideActivityDescriptionBean;
    }

    private LoadingDialog loadingDialog;
    /**
     * Becomes true only when all three steps complete. The timeout runnable reads it.
     */
    private boolean isLoadSuccess = false;

    /**
     * Set once by the first error shown, so later failing requests stay silent.
     */
    private boolean errorOccured = false;

    /**
     * Holds this activity from onCreate until onDestroy and is null outside that span.
     */
    @SuppressLint("StaticFieldLeak")
    public static V3RideActivityDetailActivity instance;

    private void initUIViews() {
        frame_v3_activity_detail = findViewById(R.id.frame_v3_activity_detail);
        pbar_v3_activity_detail = findViewById(R.id.pbar_v3_activity_detail);
        nav_v3_activity_detail = findViewById(R.id.nav_v3_activity_detail);


    }

    public int getRideid() {
        return rideid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A window feature must be requested before setContentView, or the framework rejects it.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_v3_ride_detail);
        instance = this;
        fragmentManager = getSupportFragmentManager();
        initUIViews();
        // A missing extra gives 0, which is accepted. Only negative ids close the screen.
        rideid = getIntent().getIntExtra("rideid", 0);
        if (rideid < 0) {
            finish();
            return;
        }
        Log.e(getClass().getName(), "onCreate: 打开单次详细,rideid=" + rideid);
        loadingDialog = LoadingDialog.showDialog(this);
        loadingDialog.show();

        IgsChartConfigSingleton.instance.init();
        nav_v3_activity_detail.setTabIndex(0);
        // The three requests run at once and may finish in any order. Each callback counts its own
        // step through onPageDataLoaded.
        V3ApiHelper.v3_getRideActivityTrackData(getApplicationContext(), rideid, new Http2.HttpResultCallback<V3RideActivityTrackDataBean>() {


            @Override
            public void onResultCallback(V3RideActivityTrackDataBean result, String json, Throwable throwable) {
                super.onResultCallback(result, json, throwable);
                v3RideActivityTrackDataBean = result;

                if (throwable != null) {
                    showError(throwable);
                }
                // A null result or JSON shorter than two characters returns without counting a
                // step. The page then stays on the loading dialog until the timeout.
                if (result == null || json.length() < 2) {
                    return;
                }


                // The step counts only if the JSON reached the cache, because the full-screen map
                // reads this file.
                boolean isWriteJsonSuccess = GsonFileCacher.putJson(getApplicationContext(), OP_RIDE_TRACK, json);
                if (isWriteJsonSuccess) {
                    onPageDataLoaded();
                }
            }
        });


        V3ApiHelper.v3_getRideActivityLaps(getApplicationContext(), rideid, new Http2.HttpResultCallback<V3ActivityLapBean>() {
            @Override
            public void onResultListCallback(List<V3ActivityLapBean> result, String json, Throwable throwable) {
                super.onResultListCallback(result, json, throwable);


                if (throwable != null) {
                    showError(throwable);
                }
                if (result == null || json.length() < 2) {
                    return;
                }


                // Stored only after the checks, unlike the track field above.
                mV3ActivityLapBeanList = result;

                boolean isWriteJsonSuccess = GsonFileCacher.putJson(getApplicationContext(), OP_RIDE_LAP, json);

                if (isWriteJsonSuccess) {
                    onPageDataLoaded();
                }
            }
        });

        V3ApiHelper.v3_getRideActivityDescription(getApplicationContext(), rideid, new Http2.HttpResultCallback<V3RideActivityDescriptionBean>() {
            @Override
            public void onResultCallback(V3RideActivityDescriptionBean result, String json, Throwable throwable) {
                super.onResultCallback(result, json, throwable);


                if (throwable != null) {
                    Log.e(getClass().getName(), "onResultCallback: ", throwable);
                    showError(throwable);
                }
                if (result == null || json.length() < 2) {
                    return;
                }


                mV3RideActivityDescriptionBean = result;
                boolean isWriteJsonSuccess = GsonFileCacher.putJson(getApplicationContext(), OP_RIDE_DESC, json);
                if (isWriteJsonSuccess) {
                    onPageDataLoaded();
                }
            }
        });


        try {
            StatService.onEvent(getApplicationContext(), "ACTIVITY_DETAIL_HINT", "打开单次详细", 1);
        } catch (Exception ee) {

        }

        // After 10 * 1000 ms, if loading hasn't finished and the dialog is still up, it is
        // dismissed with a timeout toast. If showError already dismissed it, no second toast
        // appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isLoadSuccess) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        Toast.makeText(V3RideActivityDetailActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, 10 * 1000);


    }

    /**
     * Shows at most one error per screen and ignores a null throwable. It also dismisses the
     * loading dialog so the user isn't left waiting.
     */
    private void showError(Throwable throwable) {
        //防止多次报错
        if (errorOccured) {
            return;
        }
        //防止空主题
        if (throwable == null) {
            return;
        }

        errorOccured = true;
        //防止空消息
        String message = throwable.getMessage();
        // A message containing this fixed marker text is shown as is. Other messages and a null
        // message get the generic retry text.
        if (message != null && message.contains("未返回数据")) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), "数据加载异常，请重试", Toast.LENGTH_LONG).show();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * 判断至少加载了 v3_getRideActivityTrackData,v3_getRideActivityLaps, v3_getRideActivityDescription
     * 就可以加载下一个页面了
     */
    private void onPageDataLoaded() {
        // Example: the track and laps are cached, giving 2, and then the description arrives,
        // giving 3, so setup runs once. A count stuck at 2 never builds the page.
        pageLoadSteps++;
        if (pageLoadSteps == 3) {
            isLoadSuccess = true;
            loadingDialog.dismiss();
            pbar_v3_activity_detail.setVisibility(View.GONE);
            initFragments();
            // The tab listener is attached only after initFragments, so showFragment never runs
            // against a null fragmentList.
            nav_v3_activity_detail.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
                @Override
                public void onStartTabSelected(String title, int index) {
                    showFragment(index);
                }

                @Override
                public void onEndTabSelected(String title, int index) {
                }
            });


            showFragment(0);


        }
    }

    /**
     * Shows the fragment at the given index and hides the other two. Any index other than 0, 1 or
     * 2 leaves the view unchanged.
     */
    private void showFragment(int index) {
        if (index == 0) {
            FragmentUtils.showHide(fragmentList.get(0), fragmentList.get(1), fragmentList.get(2));

        } else if (index == 1) {
            FragmentUtils.showHide(fragmentList.get(1), fragmentList.get(0), fragmentList.get(2));
        } else if (index == 2) {
            FragmentUtils.showHide(fragmentList.get(2), fragmentList.get(0), fragmentList.get(1));
        }

    }

    private List<Fragment> fragmentList;

    /**
     * Rebuilds the list as description, chart, data, in that order. That order is what
     * showFragment indexes and what shareActivity relies on for index 0.
     */
    private void initFragments() {

        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        fragmentList.clear();
        fragmentList.add(V3RideDescriptionFragment.newInstance(null, null));
        fragmentList.add(V3RideChartFragment.newInstance(null, null));
        fragmentList.add(V3RideDataFragment.newInstance(null, null));
        for (Fragment fragment : fragmentList
                ) {
            // Each fragment is added into the frame hidden, and showFragment(0) then reveals the
            // first one.
            FragmentUtils.add(fragmentManager, fragment, R.id.frame_v3_activity_detail, true);
        }


    }


    @Override
    public void onFragmentInteraction(Uri uri) {
        String action = "";

        try {
            // A missing action makes getQueryParameter return null. The call on it then throws,
            // the exception is caught, and action stays empty, so nothing happens. Example:
            // "?action=Share" becomes "share".
            action = uri.getQueryParameter("action").toLowerCase();
        } catch (Exception ee) {

        }

        if (action.equals("share")) {
            shareActivity();
        } else if (action.equals("debug")) {
            Toast.makeText(getApplicationContext(), "线路编号:" + rideid, Toast.LENGTH_SHORT).show();
        }
    }

    private void shareActivity() {

        try {
            StatService.onEvent(getApplicationContext(), "SHARE_HINT", "分享", 1);
        } catch (Exception ee) {

        }

        // This is the same path combineBitmap writes to, so after one successful build, later
        // shares of this ride skip generation.
        File sharePic = new File(getExternalCacheDir(), "bigshare_" + rideid + ".jpg");
        if (sharePic.exists()) {//有图的情况下
            callShareSdkToShareActivity(sharePic.getAbsolutePath());
        } else {
            //需要生成图片的情况下

            try {
                StatService.onEvent(getApplicationContext(), "SHARE_PIC_GENERATED", "分享图片生成", 1);
            } catch (Exception ee) {

            }

            loadingDialog.show();
            try {
                // A failed cast, or a null fragmentList before loading finished, is caught here,
                // and v3RideDescriptionFragment keeps its earlier value.
                v3RideDescriptionFragment = (V3RideDescriptionFragment) fragmentList.get(0);
                v3RideDescriptionFragment.drawMap();

            } catch (Exception ee) {

            }


            // The delayed steps run in this order: at 1.5 s switch to tab 1, at 3 s switch back to
            // tab 0, and at 4.5 s merge and share. The merge reads fragment_desc.jpg and
            // fragment_chart.jpg, so those files must exist by then.
            shareHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    V3RideActivityDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nav_v3_activity_detail.setTabIndex(1);
                        }
                    });

                }
            }, 1500);
            shareHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    V3RideActivityDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nav_v3_activity_detail.setTabIndex(0);
                        }
                    });

                }
            }, 3000);

            shareHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    V3RideActivityDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String bigshareFile = "";
                            try {


                                // Both images are read from the external cache. A missing file
                                // makes decodeFile return null, and any exception from merging or
                                // saving is caught below.
                                File bitmapNameDesc = new File(getExternalCacheDir(), "fragment_desc.jpg");

                                File bitmapNameChart = new File(getExternalCacheDir(), "fragment_chart.jpg");
                                Bitmap b1 = BitmapFactory.decodeFile(bitmapNameDesc.getAbsolutePath());
                                Bitmap b2 = BitmapFactory.decodeFile(bitmapNameChart.getAbsolutePath());
                                File outBitmap = combineBitmap(rideid, b1, b2);

                                bigshareFile = outBitmap.getAbsolutePath();

                            } catch (Exception ee) {
                                Log.e(getClass().getName(), "shareActivity: ", ee);
                                Toast.makeText(getApplicationContext(), "分享图片生成失败，请重试", Toast.LENGTH_SHORT).show();


                            }
                            //切换回去
                            if (v3RideDescriptionFragment != null) {
                                v3RideDescriptionFragment.switchMapStatus(1);
                            }


                            // The dialog shown at the start of generation is dismissed on both
                            // success and failure.
                            loadingDialog.dismiss();
                            // bigshareFile stays empty when merging throws, and this check then
                            // skips sharing.
                            if (bigshareFile.length() > 10) {
                                callShareSdkToShareActivity(bigshareFile);
                            }
                        }
                    });

                }
            }, 4500);


        }
    }

    private V3RideDescriptionFragment v3RideDescriptionFragment = null;

    /**
     * Owns every delayed share step, so onDestroy can cancel them all at once.
     */
    private final Handler shareHandler = new Handler();

    /**
     * Opens the share panel with only the image path set. A success toast is shown, while errors
     * and cancels are ignored.
     */
    private void callShareSdkToShareActivity(String bigsharePic) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("");
        oks.setTitleUrl("");
        oks.setText("");
        oks.setImagePath(bigsharePic);
        oks.setUrl("");
        oks.setComment("");//我对此分享内容的评论
        oks.setSite("melneVel");
        oks.setSiteUrl("");
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.show(getApplicationContext());
    }

    /**
     * Merges bitmap1 and bitmap2 with BitmapMerger.mergeBitmap_TB and saves the result as
     * bigshare_<rideid>.jpg in the external cache, the file shareActivity checks for first.
     */
    private File combineBitmap(int rideid, Bitmap bitmap1, Bitmap bitmap2) {
        File fileOut = new File(getExternalCacheDir(), "bigshare_" + rideid + ".jpg");
        Bitmap b1 = BitmapMerger.mergeBitmap_TB(bitmap1, bitmap2, true);
        PictureFileUtils.saveBitmapFile(b1, fileOut);
        return fileOut;
    }

    /**
     * Captures a fragment's view through its drawing cache. The fragment must already have a view.
     */
    private Bitmap getFragmentBitmap(Fragment fragment) {
        View v1 = fragment.getView();
        v1.buildDrawingCache(false);
        Bitmap b1 = v1.getDrawingCache();
        return b1;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // Removing pending share steps stops them from touching views and dialogs after the
        // activity is destroyed.
        shareHandler.removeCallbacksAndMessages(null);
    }
}

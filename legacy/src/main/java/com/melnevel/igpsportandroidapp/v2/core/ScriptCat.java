/*
 * Offers navigation and update actions to JavaScript on pages hosted by the web frame module. Each
 * navigation method builds a WebFrameSettings with a URL and a title, puts it into an Intent under
 * "settings" and starts an activity. It takes its context from the attached web frame activity
 * when there is one, and otherwise from the activity given to setNativeOpener. The member-page
 * methods register a new ScriptCat under "app", so the opened page can call these methods again.
 * getAppVersion returns package details as JSON. DownloadUpdatePackage downloads a package behind
 * a progress dialog, writes it to the external cache and passes it to the system installer.
 */
package com.melnevel.igpsportandroidapp.v2.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.v2.beans.AppInfos;
import com.melnevel.igpsportandroidapp.v3.ui.V3RideActivityDetailActivity;
import com.litesuits.common.io.FileUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;

import me.xuzhi.webframemodule.ScriptObject;
import me.xuzhi.webframemodule.WebFrameActivity;
import me.xuzhi.webframemodule.WebFrameActivitySimple;
import me.xuzhi.webframemodule.WebFrameScriptInterface;
import me.xuzhi.webframemodule.WebFrameSettings;

public class ScriptCat extends WebFrameScriptInterface {
    private static final String TAG = "ScriptCat";
    /**
     * Fallback context and launcher, used when getWebFrameActivity() is null; jumpProductPage uses
     * only this and does nothing while it is unset.
     */
    private Activity nativeOpener;

    public Activity getNativeOpener() {
        return nativeOpener;
    }

    public void setNativeOpener(Activity nativeOpener) {
        this.nativeOpener = nativeOpener;
    }

    /**
     * 跳转具体活动
     *
     * @param source      来源
     * @param rideid      活动ID
     */
    @JavascriptInterface
    public void jumpActivityPage(int source, int rideid) {
        Log.d(TAG, "jumpActivityPage: source=" + source + ",rideid=" + rideid);
        // Only source codes 1 to 5 open the detail page and other values are ignored. For rideid
        // 42 the URL ends in rideid=42&memberid= plus the current user's id. This method starts
        // the activity on the calling thread without posting to the UI thread.
        if (source == 1 || source == 5 || source == 2 || source == 3 || source == 4) {
            UserIdentity user;
            // The user lookup, the Intent and the launch all make the same context choice.
            if (this.getWebFrameActivity() == null) {
                user = new UserIdentity(this.nativeOpener.getApplicationContext());
            } else {
                user = new UserIdentity(this.getWebFrameActivity().getApplicationContext());
            }
            WebFrameSettings frameSettings = new WebFrameSettings();
            frameSettings.setUrl("http://appapi.rideapp.example/weixin/activity?rideid=" + rideid + "&memberid=" + user.getUserId());
            frameSettings.setTitle("单次详细");
            frameSettings.setNoActionBar(true);
            Intent detail;
            if (this.getWebFrameActivity() == null) {
                detail = new Intent(this.nativeOpener, V3RideActivityDetailActivity.class);
            } else {
                detail = new Intent(this.getWebFrameActivity(), V3RideActivityDetailActivity.class);
            }
            // The detail activity gets the ride id a second time as its own int extra.
            detail.putExtra("settings", frameSettings);
            detail.putExtra("rideid", rideid);
            if (this.getWebFrameActivity() == null) {
                this.nativeOpener.startActivity(detail);
            } else {
                this.getWebFrameActivity().startActivity(detail);
            }
        }
    }

    /**
     * 跳转产品页面
     */
    @JavascriptInterface
    public void jumpProductPage() {
        // The product page keeps its action bar, unlike the detail and member pages.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                WebFrameSettings frameSettings = new WebFrameSettings();
                frameSettings.setUrl("http://appapi.rideapp.example/weixin/product");
                frameSettings.setTitle("iGS50");
                frameSettings.setNoActionBar(false);
                Intent detail = new Intent(nativeOpener, WebFrameActivity.class);
                detail.putExtra("settings", frameSettings);
                nativeOpener.startActivity(detail);
            }
        };
        // Only nativeOpener is checked here, so a call from a web frame with no opener set does
        // nothing.
        if (nativeOpener != null) {
            nativeOpener.runOnUiThread(runnable);
        }
    }

    /**
     * 跳转用户主页
     *
     * @param source   点击时的页面代码
     * @param memberid 查看的用户ID
     */
    @JavascriptInterface
    public void jumpMemberHomePage(int source, int memberid) {
        Log.d(TAG, "jumpMemberHomePage: source=" + source + ",memberid=" + memberid);

        // Final copies let the anonymous Runnable capture the arguments.
        final int _source = source;
        final int _memberid = memberid;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                WebFrameSettings frameSettings = new WebFrameSettings();
                frameSettings.setUrl("https://appapi.rideapp.example/weixin/homepage?otherMemberId=" + _memberid);
                // The title follows the page the click came from. The Runnable is posted only for
                // sources 1 to 5, so one of these branches always applies.
                if (_source == 1) {
                    frameSettings.setTitle("排行榜");
                } else if (_source == 2) {
                    frameSettings.setTitle("好友");
                } else if (_source == 5) {
                    frameSettings.setTitle("消息中心");
                } else if (_source == 3) {
                    frameSettings.setTitle("他的主页");
                } else if (_source == 4) {
                    frameSettings.setTitle("个人主页");
                }
                // Viewing your own id overrides the source title, so source 1 with the current
                // user's id gives "我的主页" rather than "排行榜". If building UserIdentity throws, the
                // source title is kept.
                try {
                    UserIdentity userIdentity = new UserIdentity(ScriptCat.this.getNativeOpener());
                    if (userIdentity.getUserId() == _memberid) {
                        frameSettings.setTitle("我的主页");
                    }
                } catch (Exception e) {
                }
                // Registers a new ScriptCat by class name under "app", so the opened page can call
                // these same methods.
                frameSettings.setScriptObject(new ScriptObject("app", (new ScriptCat()).getClass().getName()));
                Intent detail;
                if (ScriptCat.this.getWebFrameActivity() == null) {
                    detail = new Intent(ScriptCat.this.nativeOpener, WebFrameActivitySimple.class);
                } else {
                    detail = new Intent(ScriptCat.this.getWebFrameActivity(), WebFrameActivitySimple.class);
                }
                detail.putExtra("settings", frameSettings);
                if (ScriptCat.this.getWebFrameActivity() == null) {
                    ScriptCat.this.nativeOpener.startActivity(detail);
                } else {
                    ScriptCat.this.getWebFrameActivity().startActivity(detail);
                }
            }
        };

        // The page opens only for source 1 to 5 with a positive memberid, so source 2 with
        // memberid 0 is dropped. The work is posted to the UI thread because JavaScript interface
        // calls arrive on a background thread.
        if ((source == 1 || source == 2 || source == 5 || source == 3 || source == 4) && memberid > 0) {
            if (getWebFrameActivity() != null) {
                getWebFrameActivity().runOnUiThread(runnable);
            } else {
                nativeOpener.runOnUiThread(runnable);
            }
        }
    }

    /**
     * v3跳转用户主页
     *
     * @param source   点击时的页面代码
     * @param myid     当前用户ID
     * @param memberid 查看的用户ID
     */
    @JavascriptInterface
    public void v3JumpMemberHomePage(int source, int myid, int memberid) {
        Log.d(TAG, "v3JumpMemberHomePage: source=" + source + ",memberid=" + memberid);

        final int _source = source;
        final int _myid = myid;
        final int _memberid = memberid;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                WebFrameSettings frameSettings = new WebFrameSettings();
                // Unlike jumpMemberHomePage, the URL also carries the caller's myid, so myid 7 and
                // memberid 9 give memberid=7&otherMemberId=9.
                frameSettings.setUrl("https://appapi.rideapp.example/weixin/homepage?memberid="+_myid+"&otherMemberId=" + _memberid);
                if (_source == 1) {
                    frameSettings.setTitle("排行榜");
                } else if (_source == 2) {
                    frameSettings.setTitle("好友");
                } else if (_source == 5) {
                    frameSettings.setTitle("消息中心");
                } else if (_source == 3) {
                    frameSettings.setTitle("他的主页");
                } else if (_source == 4) {
                    frameSettings.setTitle("个人主页");
                }
                // The own-page check compares against the stored user id, not against myid.
                try {
                    UserIdentity userIdentity = new UserIdentity(ScriptCat.this.getNativeOpener());
                    if (userIdentity.getUserId() == _memberid) {
                        frameSettings.setTitle("我的主页");
                    }
                } catch (Exception e) {
                }
                frameSettings.setScriptObject(new ScriptObject("app", (new ScriptCat()).getClass().getName()));
                Intent detail;
                if (ScriptCat.this.getWebFrameActivity() == null) {
                    detail = new Intent(ScriptCat.this.nativeOpener, WebFrameActivitySimple.class);
                } else {
                    detail = new Intent(ScriptCat.this.getWebFrameActivity(), WebFrameActivitySimple.class);
                }
                detail.putExtra("settings", frameSettings);
                if (ScriptCat.this.getWebFrameActivity() == null) {
                    ScriptCat.this.nativeOpener.startActivity(detail);
                } else {
                    ScriptCat.this.getWebFrameActivity().startActivity(detail);
                }
            }
        };

        // The gate is the same as in jumpMemberHomePage: source 1 to 5 and memberid above zero.
        if ((source == 1 || source == 2 || source == 5 || source == 3 || source == 4) && memberid > 0) {
            if (getWebFrameActivity() != null) {
                getWebFrameActivity().runOnUiThread(runnable);
            } else {
                nativeOpener.runOnUiThread(runnable);
            }
        }
    }


    /**
     * 获取app的版本信息.
     *
     * @return 版本信息的JSON字符串，失败时为空字符串
     */
    @JavascriptInterface
    public String getAppVersion() {
        // Stays empty when the lookup or serialization throws, and that empty string is what the
        // page receives.
        String info = "";
        try {
            // Requires an attached web frame activity; without one the call throws inside the try
            // and the empty string is returned.
            PackageManager manager = this.getWebFrameActivity().getPackageManager();
            PackageInfo pInfo = manager.getPackageInfo(this.getWebFrameActivity().getPackageName(), 0);

            AppInfos appInfos = new AppInfos();
            appInfos.setPackageName(pInfo.packageName);
            appInfos.setVersionCode(pInfo.versionCode);
            appInfos.setVersionName(pInfo.versionName);
            info = GsonHelper.toString(appInfos);
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "getAppVersion: " + e.getMessage());
        }
        return info;
    }

    /**
     * 下载更新包并启动安装
     *
     * @param url 下载地址
     */

    @JavascriptInterface
    public void DownloadUpdatePackage(final String url) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // The dialog has to be created and shown on the UI thread, so the whole download setup is
        // posted there.
        getWebFrameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
        final ProgressDialog progressDialog = new ProgressDialog(getWebFrameActivity());
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("更新中");
        progressDialog.setMessage("下载更新中，这并不需要很长时间");
        progressDialog.setProgress(0);
        progressDialog.show();

        // The response handler collects the whole package into the responseBody byte array before
        // onSuccess runs.
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(getWebFrameActivity().getApplicationContext(), url, new AsyncHttpResponseHandler() {
            @Override
            public void onProgress(long current, long total) {
                super.onProgress(current, total);

                // Skips updates when the total is unknown or zero, which also avoids dividing by
                // zero. For example, 512 of 2048 bytes gives 25.
                if (total >= 1) {
                    double size = (double) current;
                    double _total = (double) total;
                    double percent = size / _total * 100;
                    // Clamping keeps the value inside the dialog's 0 to 100 range if current ever
                    // passes total.
                    if (percent < 0) {
                        percent = 0;
                    }
                    if (percent > 100) {
                        percent = 100;
                    }
                    final int per = (int) percent;

                    // Posting to the UI thread keeps the dialog update on that thread, whichever
                    // thread the handler reports from.
                    getWebFrameActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.setProgress(per);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                File downloadedFile;

                try {

                    // Always uses the fixed name update.apk in the external cache, and any earlier
                    // copy is deleted first so a previous download is replaced.
                    downloadedFile = new File(getWebFrameActivity().getExternalCacheDir() + "/update.apk");
                    if (downloadedFile.exists()) {
                        downloadedFile.delete();
                    }
                    FileUtils.writeByteArrayToFile(downloadedFile, responseBody);
                    progressDialog.dismiss();

                    // NEW_TASK lets the installer start in its own task, and the package-archive
                    // MIME type on the file Uri routes the intent to the package installer.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(downloadedFile), "application/vnd.android.package-archive");
                    getWebFrameActivity().startActivity(intent);

                } catch (IOException e) {
                    // Only an IOException while writing ends up here; the dialog closes and a
                    // toast reports the save failure.
                    progressDialog.dismiss();
                    Log.e(TAG, "onSuccess: " + e.getMessage());
                    Toast.makeText(getWebFrameActivity().getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                }
            }

            // Network or HTTP errors close the dialog and show a toast, with no retry.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressDialog.dismiss();
                Toast.makeText(getWebFrameActivity().getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();

            }


        });
            }
        });
    }

}

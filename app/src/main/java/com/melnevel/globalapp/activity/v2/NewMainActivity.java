/*
 * Hosts the main screen: a three-tab FragmentTabHost whose tabs pair a fragment class, an icon and
 * a label by array index. onCreate runs in a fixed order: it reads the user id and installed
 * version code, loads the tab labels, builds the tabs and the update dialog, then asks the server
 * for version info and the area list. The version callback compares the server's code with
 * oldVersionCode and may show appUpdateDialog, which initView must already have built. Back
 * presses go to a two-press exit that stops UartService and finishes this activity and any
 * LoginActivity instance.
 */
package com.melnevel.globalapp.activity.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.HistoryListFragment;
import com.melnevel.globalapp.activity.LoginActivity;
import com.melnevel.globalapp.activity.SettingFragment;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.api.v2.AppVerInfo;
import com.melnevel.globalapp.bean.v3.ProvinceBean;
import com.melnevel.globalapp.cache.CacheManager;
import com.melnevel.globalapp.common.AESUtils;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.Util;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.main.NewCalendarFragment;
import com.melnevel.globalapp.service.UartService;
import com.melnevel.globalapp.uic.dialog.AppUpdateDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NewMainActivity extends FragmentActivity  {
    private static final String TAG = NewMainActivity.class.getSimpleName();


    private LayoutInflater layoutInflater;

    private FragmentTabHost mTabHost;
    //第一次按下返回键的时间
    private long exitTime = 0;
    //关键uid
    private int uid;

    private String uidEncrypted="";

    /**
     * The three arrays are parallel: index i of fragmentArray, mImageViewArray and mTextviewArray
     * describes the same tab, so they must keep the same length and order. mTextviewArray is only
     * filled in initData.
     */
    private Class[] fragmentArray = {HistoryListFragment.class, NewCalendarFragment.class, SettingFragment.class};
    private int[] mImageViewArray = {R.drawable.tab_activity_btn, R.drawable.tab_calendar_btn, R.drawable.tab_more_btn};
    private String[] mTextviewArray = new String[3];

    private AppUpdateDialog appUpdateDialog;

    //旧版本的VersionCode
    private int oldVersionCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        // initData must come before initView because tab tags and labels are read from
        // mTextviewArray. initView must come before getAppVerInfo because the version callback
        // uses appUpdateDialog.
        init();
        initData();
        initView();
        getAppVerInfo();
        getAllArea();

    }

    private void init() {
        uid = new UserIdentity(this).getUserId();
        // Kept so the version callback can compare it with the server's version code.
        oldVersionCode = Util.getVersionCode(this);
        // A uid of 0 returns early, leaving uidEncrypted empty.
        if (uid==0)
            return;
        //加密
        uidEncrypted = AESUtils.getInstance().encrypt(String.valueOf(uid));

    }

    private void initData() {
        mTextviewArray[0] = getString(R.string.activity);
        mTextviewArray[1] = getString(R.string.calendar);
        mTextviewArray[2] = getString(R.string.more);
    }

    private void initView() {
        layoutInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // The host must be set up with the fragment manager and the realtabcontent container
        // before any addTab call.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int count = fragmentArray.length;
        // The tab widget gains one child per addTab in order, so getChildAt(i) inside the loop is
        // the tab just added.
        for (int i = 0; i < count; i++) {
            // 给每个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            // 将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
            // 设置Tab按钮的背景
            mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.maintab_toolbar_bg);

        }
        // Built once and reused; each showUpgradeAppDialog call only rewrites its texts,
        // visibility and click listener.
        appUpdateDialog = new AppUpdateDialog(NewMainActivity.this, R.layout.dialog_updataversion, new int[]{R.id.dialog_sure, R.id.iv_close});

    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextviewArray[index]);
        return view;
    }
    private void getAppVerInfo(){
        NetSynchronizationHelper.getAppVerInfo(this, new NetSynchronizationHelper.GetAppVerInfoCallback() {
            @Override
            public void onGetAppVerInfoComplete(int code, AppVerInfo appVerInfo, ErrorBean err) {
                if (code == 0){
                    int appId = appVerInfo.getAppId();
                    int type = appVerInfo.getType();
                    String upgradePoint = appVerInfo.getUpgradePoint();
                    String verCode = appVerInfo.getVerCode();
                    Log.i(TAG, "onGetAppVerInfoComplete: appId = "+appId + " , type = "+type);
                    // Only code 0 with appId 2 is acted on. Type 0 shows the notice every time.
                    // Types 1 and 2 show it only when the server version is higher: installed 41
                    // and server "42" shows it, while "41" does not.
                    if (2 == appId){
                        if (type == 0){
                            showUpgradeAppDialog(type,upgradePoint);
                        }else if (1==type || 2==type){
                            // verCode arrives as a string and must parse as an int here.
                            int newVersionCode = Integer.parseInt(verCode);
                            Log.i(TAG, "onGetAppVerInfoComplete: oldVersionCode = "+oldVersionCode + " , newVersionCode = "+newVersionCode);
                            if (oldVersionCode < newVersionCode){
                                showUpgradeAppDialog(type,upgradePoint);
                            }
                        }
                    }
                }
            }
        });
    }

    private void showUpgradeAppDialog(int type,String content){
        appUpdateDialog.show();
        TextView title = appUpdateDialog.findViewById(R.id.updataversion_title);
        TextView msg = appUpdateDialog.findViewById(R.id.updataversion_msg);
        TextView tvBtnMsg = appUpdateDialog.findViewById(R.id.tv_btn_msg);
        ImageView ivClose = appUpdateDialog.findViewById(R.id.iv_close);
        if (type == 0){
            title.setText(content);
            msg.setVisibility(View.INVISIBLE);
            tvBtnMsg.setText(R.string.i_know);
            ivClose.setVisibility(View.INVISIBLE);
        }else if (1==type || 2==type){
            title.setText(R.string.upgrade_to_nw_version);
            // Joins the '#'-separated parts with newlines and adds no trailing newline, so "a#b#c"
            // becomes "a\nb\nc".
            String strs[] = content.split("#");
            String valueStr = "";
            for (int i = 0; i < strs.length; i++) {
                if (i== strs.length-1){
                    valueStr += strs[i];
                }else{
                    valueStr = valueStr + strs[i] + "\n";
                }
            }
            msg.setText(valueStr);
            tvBtnMsg.setText(R.string.update1);
            // The close icon is shown only for type 1; type 2 hides it, leaving only the update
            // button.
            ivClose.setVisibility( 1==type? View.VISIBLE: View.INVISIBLE);
        }

        // The listener is replaced on every show and captures this call's type.
        appUpdateDialog.setOnCenterItemClickListener(new AppUpdateDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(AppUpdateDialog dialog, View view) {
                if (view.getId() == R.id.dialog_sure) {

                    // For type 0 the button ends the app the same way as a confirmed double back
                    // press.
                    if (type == 0) {
                        stopService(new Intent(NewMainActivity.this, UartService.class));
                        finish();
                        if (LoginActivity.instance!=null){
                            LoginActivity.instance.finish();
                        }
                    }else  if (1==type || 2==type){
                        // Opens this package's store listing. If no app handles the market scheme,
                        // startActivity throws, the error is only logged and the dialog stays
                        // open.
                        Uri uri = Uri.parse("market://details?id=com.melnevel.globalapp");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (Exception e) {
                            Log.e(TAG, "onClick: "+e.getMessage());
                        }
                    }
                }
            }
        });


    }

    private void getAllArea() {
        NetSynchronizationHelper.getAllArea(this, new NetSynchronizationHelper.GetAllAreaCallback() {
            @Override
            public void onGetAllAreaComplete(int code, List<ProvinceBean> provinceBeans) {
                // Only a successful response replaces the cached province list; on failure the
                // cache keeps its previous value.
                if (code==0){
                    CacheManager.getInstance().setProvinceBeanList(provinceBeans);
                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate. A missing preference or a failed read leaves -1, and the base
        // context is used unchanged. Any stored value of 0 or above selects the same entry,
        // LANG_LIST[5].
        int langType = -1;
        try{
            SharedPreferences sp = newBase.getSharedPreferences("lang", MODE_PRIVATE);
            langType = sp.getInt("lang", -1);
        }catch (Exception e){
        }
        if (langType>=0)
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        else
            super.attachBaseContext(newBase);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on every event so the system never finishes the activity itself.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event, with a repeat count of 0, counts as a press, so holding
            // the key does not trigger two presses.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two presses within 2000 ms exit. With presses at t=0 and t=1500 the app exits, while t=0 and
     * t=2500 only show the toast again and restart the window. Because exitTime starts at 0, the
     * first press always shows the toast.
     */
    private void exitApp() {
        // 判断2次点击事件时间
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, R.string.press_again_to_exit_the_program, Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // Stops UartService before finishing, then finishes LoginActivity through its static
            // instance when one is held.
            stopService(new Intent(NewMainActivity.this, UartService.class));
            finish();
            if (LoginActivity.instance!=null){
                LoginActivity.instance.finish();
            }
        }
    }

}

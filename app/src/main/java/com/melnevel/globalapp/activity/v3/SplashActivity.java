/*
 * Runs the launch screen. It requests the storage permissions, makes sure the user has accepted
 * the privacy terms, then either enters the main screen for a stored login or reveals the register
 * and login buttons. legalInfoStatus, loaded from UserIdentity in init and written back by the
 * terms dialog, gates every path. While it is 0 the dialog comes first, and clickEvent records
 * which button, if any, led there, so Agree can continue to the right screen. PermissionGen calls
 * the annotated success or fail method for request code 100 once onRequestPermissionsResult passes
 * it the result. Back presses are swallowed, so the screen is left only through these paths.
 */
package com.melnevel.globalapp.activity.v3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.LoginActivity;
import com.melnevel.globalapp.activity.PermissionInstructionsActivity;
import com.melnevel.globalapp.activity.RegisterActivity;
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple;
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings;
import com.melnevel.globalapp.common.AESUtils;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 闪屏界面
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Static handle set in onCreate and cleared in onDestroy, so it is non-null only while this
     * activity exists.
     */
    public static SplashActivity instance = null;

    /**
     * Records which button opened the terms dialog. CLICK_NULL means the permission success path
     * opened it, and Agree then leads to the delayed login check.
     */
    private static final int CLICK_LOGIN = 0;
    private static final int CLICK_REGISTER = 1;
    private static final int CLICK_NULL = -1;

    private ImageView ivSplash;
    private RelativeLayout rlContent;
    private Button btnRegister;
    private Button btnLogin;

    private UserIdentity userIdentity;
    /**
     * 0 until the privacy terms are accepted and 1 after Agree; it is read from UserIdentity and
     * written back there.
     */
    private int legalInfoStatus=0;

    private int clickEvent = CLICK_NULL;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        //去掉Activity上面的状态栏
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView( R.layout.activity_splash_screen );
        instance = this;
        // init runs before initEvent because the click handlers read the legalInfoStatus that init
        // loads.
        init();
        initView();
        initEvent();
        //PermissionGen是动态权限授权的第三方链接库的名称，第一个参数是Context对象，第2个参数是请求码，第3个参数是Manifest中添加的权限
        PermissionGen.with( this )
                .addRequestCode( 100 )
                .permissions( Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE )
                .request();
    }

    private void init(){
        userIdentity = new UserIdentity( getApplicationContext() );
        legalInfoStatus = userIdentity.getLegalInformationStatus();
        // A user id of 0 means no stored login. Otherwise the decimal id string (for example 42
        // becomes "42") is AES-encrypted and saved as the encrypted id that the password change
        // screen passes to NetSynchronizationHelper.
        if(userIdentity.getUserId()!=0){
            String idStr = String.valueOf(userIdentity.getUserId());
            String enStr = AESUtils.getInstance().encrypt( idStr );
            userIdentity.setUserIdEncrypted( enStr );
        }
    }
    private void initView(){
        ivSplash = (ImageView) findViewById(R.id.iv_splash);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        btnRegister = (Button) findViewById(com.melnevel.igpsportandroid.R.id.btn_register);
        btnLogin = (Button) findViewById(R.id.btn_login);
    }
    private void initEvent(){
        //注册
        btnRegister.setOnClickListener(view -> {
            // Before the terms are accepted, a tap only opens the dialog; Agree then starts
            // RegisterActivity because clickEvent remembers the tap.
            if(legalInfoStatus ==0){
                clickEvent = CLICK_REGISTER;
                showLegalInformationDialog();
            }else {
                startActivity(new Intent(SplashActivity.this, RegisterActivity.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        //登录
        btnLogin.setOnClickListener(view -> {
            if(legalInfoStatus ==0){
                clickEvent = CLICK_LOGIN;
                showLegalInformationDialog();
            }else {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }
    //不要忘记添加回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        // Hands the result to PermissionGen, which then invokes the method annotated with the
        // matching request code.
        PermissionGen.onRequestPermissionsResult( this, requestCode, permissions, grantResults );
    }
    /**
     * //成功授权加注解
     */
    @PermissionSuccess(requestCode = 100)
    public void requestPermissionsSuccess(){
        Log.i( "requestPermissionsSuccess", "111" );
        // If no button was tapped yet, clickEvent is still CLICK_NULL, so Agree later runs the
        // same 1500 ms delayed jumpActivity as the else branch.
        if(legalInfoStatus ==0){
            showLegalInformationDialog();
        }else {
            //延时跳转到下一Activity
            new Handler().postDelayed(SplashActivity.this::jumpActivity, 1500);
        }

    }

    @PermissionFail(requestCode = 100)
    public void requestPermissionsFail(){
        Toast.makeText(SplashActivity.this, R.string.warn_enable_permission,Toast.LENGTH_SHORT).show();
        // Without the storage permissions the splash screen closes instead of continuing.
        finish();
    }

    private void showLegalInformationDialog(){
        BottomSheetDialog dialog = new BottomSheetDialog(SplashActivity.this, R.style.BottomSheetDialog);
        View sheetView = LayoutInflater.from(SplashActivity.this).inflate(R.layout.dialog_privacy_statements, null);
        TextView tvPrivacyPolicy = sheetView.findViewById(R.id.tv_privacy_statements);
        // setFlags replaces every paint flag, so anti-aliasing is switched back on by the next
        // line.
        tvPrivacyPolicy.getPaint().setFlags(8);
        tvPrivacyPolicy.getPaint().setAntiAlias(true);
        tvPrivacyPolicy.getPaint().setColor(ContextCompat.getColor(SplashActivity.this, R.color.colorPrimary));
        TextView tvCollectionOfPSI = sheetView.findViewById(R.id.tv_collection_of_psi);
        tvCollectionOfPSI.getPaint().setFlags(8);
        tvCollectionOfPSI.getPaint().setAntiAlias(true);
        tvCollectionOfPSI.getPaint().setColor(ContextCompat.getColor(SplashActivity.this, R.color.colorPrimary));
        Button btnDisagree = sheetView.findViewById(R.id.btn_disagree);
        Button btnAgree = sheetView.findViewById(R.id.btn_agree);
        tvPrivacyPolicy.setOnClickListener(view -> {
            openWebPage(getString(R.string.privacy_policy), Constants.APIHOST+"/home/Policies");
        });
        tvCollectionOfPSI.setOnClickListener(view -> {
            Intent intent = new Intent(SplashActivity.this, PermissionInstructionsActivity.class);
            startActivity(intent);
        });

        // Disagree keeps the status at 0 and shows the buttons, and tapping either of them opens
        // this dialog again.
        btnDisagree.setOnClickListener(view -> {
            legalInfoStatus = 0;
            userIdentity.setLegalInformationStatus(0);
            dialog.dismiss();
            rlContent.setVisibility(View.VISIBLE);
        });

        btnAgree.setOnClickListener(view -> {
            legalInfoStatus = 1;
            userIdentity.setLegalInformationStatus(1);

            dialog.dismiss();
            // clickEvent decides where Agree leads: the delayed login check when the permission
            // path opened the dialog, or the screen of the button that opened it.
            switch (clickEvent){
                case CLICK_NULL:
                    new Handler().postDelayed(SplashActivity.this::jumpActivity, 1500);
                    break;
                case CLICK_REGISTER:
                    startActivity(new Intent(SplashActivity.this, RegisterActivity.class));
                    overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case CLICK_LOGIN:
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
            }
        });

        dialog.setCanceledOnTouchOutside(false);//点击dialog外面没反应
        dialog.setContentView(sheetView);
        dialog.show();
    }

    private void openWebPage(String title, String url) {
        WebFrameSettings webFrameSettings = new WebFrameSettings();
        webFrameSettings.setUrl(url);
        webFrameSettings.setTitle(title);
        webFrameSettings.setNoActionBar(true);
        Intent intent = new Intent(SplashActivity.this, WebFrameActivitySimple.class);
        intent.putExtra("settings", webFrameSettings);
        startActivity(intent);
    }


    private void jumpActivity(){
        UserIdentity userIdentity = new UserIdentity(getApplicationContext());
        // A stored login needs both a positive user id and saved user information. Only then does
        // it enter MainActivity and finish; otherwise the register and login buttons are shown.
        if(userIdentity.getUserId()>0 &&
                userIdentity.getUserInformation()!=null ){
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }else {
            rlContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume( this );

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause( this );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static handle so it does not keep pointing at a destroyed activity.
        instance = null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Reads the saved language value from langConfig, using 1 when none is stored, and looks
        // up its position in Constants.LANG_VALUE_LIST. An exception is swallowed and leaves index
        // at 0.
        int index = 0;
        try{
            SharedPreferences sharedPreferences = base.getSharedPreferences("langConfig", Activity.MODE_PRIVATE);
            int savedLang = sharedPreferences.getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if(savedLang == Constants.LANG_VALUE_LIST[i]){
                    index = i;
                    break;
                }
            }
        }catch (Exception e){
        }

        if(index>=0){
            //选择了支持的语言播报
            super.attachBaseContext(MyContextWrapper.wrap(base, Constants.LANG_LIST[5]));
        }else{
            //没选择了支持的语言，播报默认语言
            super.attachBaseContext(base);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it cannot close the splash screen. Every other
        // key returns false and is left unhandled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}

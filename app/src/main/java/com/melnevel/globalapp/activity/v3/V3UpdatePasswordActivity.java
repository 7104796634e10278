/*
 * Lets a logged-in user change the password. Three fields hold the old password, the new one and
 * its repeat, and the submit button passes their text to modifyPassword. modifyPassword checks
 * them locally and stops with a toast at the first problem. Only then does it show the loading
 * dialog and call NetSynchronizationHelper.modifyPassword with the encrypted user id loaded in
 * init. The callback closes the dialog, maps the returned code and errcode to a toast and finishes
 * the screen on success, while the back arrow hides the keyboard and finishes after a short delay.
 */
package com.melnevel.globalapp.activity.v3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.uic.ClearableEditText;
import com.melnevel.globalapp.uic.dialog.LoadingDialog;
import com.melnevel.globalapp.util.SoftKeyboardUtil;
import com.umeng.analytics.MobclickAgent;

public class V3UpdatePasswordActivity extends AppCompatActivity {
    private ImageView img_back_update_password;//返回
    private ClearableEditText edt_pwd_old_update_password;//旧密码
    private ClearableEditText edt_pwd_new_update_password;//设置新密码
    private ClearableEditText edt_pwd_new2_update_password;//确认新密码
    private Button btn_pwd_update_password;//重置
    private LoadingDialog loadingDialog;
    /**
     * Empty string until init copies in the encrypted id stored by UserIdentity.
     */
    private String uidEncrypted = "";//用户的加密Id
    private UserIdentity userIdentity;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_update_password_v3 );
        init();
        initView();
        // initDialog must run before any submit, since modifyPassword calls show on loadingDialog.
        initDialog();
        initEvent();
    }
    private void init(){
        userIdentity = new UserIdentity( V3UpdatePasswordActivity.this);
        uidEncrypted = userIdentity.getUserIdEncrypted();
    }

    private void initView(){
        img_back_update_password = (ImageView)findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
        edt_pwd_old_update_password = (ClearableEditText)findViewById(R.id.edt_pwd_old_update_password);
        edt_pwd_new_update_password = (ClearableEditText)findViewById(R.id.edt_pwd_new_update_password);
        edt_pwd_new2_update_password = (ClearableEditText)findViewById(R.id.edt_pwd_new2_update_password);
        btn_pwd_update_password = (Button)findViewById(R.id.btn_pwd_update_password);
    }

    private void initDialog() {
        // Builds the loading dialog once; modifyPassword shows it for each request and the
        // callback dismisses it.
        loadingDialog = LoadingDialog.showDialog(V3UpdatePasswordActivity.this);
    }
    private void initEvent(){
        img_back_update_password.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtil.hideSoftKeyboard(V3UpdatePasswordActivity.this);
                // The 100 ms delay lets the keyboard hide before finish runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }
        } );

        btn_pwd_update_password.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modifyPassword(edt_pwd_old_update_password.getText().toString(),
                        edt_pwd_new_update_password.getText().toString(),edt_pwd_new2_update_password.getText().toString());
            }
        } );
    }

    /**
     * Checks run in order, and the first failing one returns: old password empty; new password
     * empty or outside 6 to 12 characters; repeat empty or outside 6 to 12; then the two new
     * values differ. TextUtils.isEmpty treats null and "" alike, and the old password gets no
     * length check. For example, new "12345" fails on length (5 characters) and nothing is sent,
     * while new "123456" with repeat "123457" passes both length checks and fails only the
     * equality check.
     */
    private void modifyPassword(String oldPassword, String newPassword,String newPasswordAgain){
        //字符串是否为null或空
        if (TextUtils.isEmpty(oldPassword) ){
            showToast(getString(R.string.please_enter_the_old_password));//请输入旧密码！
            return;
        }
        if(TextUtils.isEmpty(newPassword) ){
            showToast(getString(R.string.please_enter_a_new_password));//请输入新密码！
            return;
        }else {//判断新密码长度是否在6-12位，不是，提示：“密码有效长度为6~12位，请输入密码！”。

            if (newPassword.length() < 6 || newPassword.length() > 12) {
                showToast(getString(R.string.new_password_valid_length_6_12_digits));//密码有效长度为6~12位，请输入密码！
                return;
            }
        }
        //确认密码是否为null或空
        if (TextUtils.isEmpty(newPasswordAgain) ){
            showToast(getString(R.string.please_enter_your_new_password_again));//请再次输入新密码！
            return;
        }else {
            if (newPasswordAgain.length() < 6 || newPasswordAgain.length() > 12) {
                showToast(getString(R.string.confirm_password_valid_length_6_12_digits));//密码有效长度为6~12位，请输入密码！
                return;
            }
        }
        //新密码要与确认密码一致
        if(!newPassword.equals(newPasswordAgain))
        {
            showToast(getString(R.string.inconsistent_entry_password));
            return;
        }

        //开启对话框
        loadingDialog.show();

        // The request goes out only after every local check has passed. It carries the old and new
        // passwords with the encrypted id; the repeat is used only for the local comparison.
        NetSynchronizationHelper.modifyPassword( V3UpdatePasswordActivity.this,
                uidEncrypted, oldPassword, newPassword,
                new NetSynchronizationHelper.ModifyPasswordCallback() {
            @Override
            public void onModifyPasswordComplete(int code, ErrorBean errorBean) {
                //关闭对话框
                if(loadingDialog!=null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // When code is 0, the errcode in errorBean picks the message: 0 is success, -1 a
                // busy system, 20002 a wrong old password, 20003 the new-password length, and
                // values without a branch an unknown error.
                if(code == 0){
                    int errcode = errorBean.getErrcode();
                    if(errcode==0 ){
                        showToast(getString(R.string.password_reset_complete));//密码重置成功
                        // Only a zero errcode closes the screen; each failure leaves the fields in
                        // place for another try.
                        finish();
                    }else if(-1 == errcode){
                        showToast(getString(R.string.the_system_is_busy_please_try_again_later));//系统繁忙,请稍候重试！
                    }else if(20001 == errcode){
                    }else if(20002 == errcode){
                        showToast(getString(R.string.invalid_old_password));//旧密码无效！
                    }else if(20003 == errcode){
                        showToast(getString(R.string.new_password_valid_length_6_12_digits));//新密码有效长度为6~12位，请输入密码！
                    }else {
                        showToast(getString(R.string.unknown_error));
                    }
                }else if(-2 == code){
                }else if(-1 == code){
                    // A code of -1 shows the network error toast.
                    showToast(getString(R.string.network_anomalies_please_try_again_later));//网络异常，请稍后重试！
                }
            }
        } );
    }

    private void showToast(String message){
        Toast.makeText(V3UpdatePasswordActivity.this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume( V3UpdatePasswordActivity.this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause( V3UpdatePasswordActivity.this);
    }



    @Override
    protected void attachBaseContext(Context base) {
        // Reads the saved language value from langConfig, using 1 when none is stored, and looks
        // up its position in Constants.LANG_VALUE_LIST. Any exception is swallowed and leaves
        // index at 0.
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
}

/*
 * Lets a signed-in user change their password. onCreate reads the encrypted user id, binds the
 * views, creates the loading dialog and attaches the click listeners, in that order. Tapping the
 * button reads the three fields and passes them to modifyPassword. That method checks them locally
 * and only then calls NetSynchronizationHelper.modifyPassword, shows the loading dialog, and lets
 * the callback turn the result into a toast. The screen closes only on a successful change, and
 * analytics session tracking follows onResume and onPause.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.util.SoftKeyboardUtil;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.igpsportandroidapp.v4.uic.ClearableEditText;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改密码
 */

public class V4UpdatePasswordActivity extends AppCompatActivity {

    private ImageView img_back_update_password;
    private ClearableEditText edt_pwd_old_update_password;
    private ClearableEditText edt_pwd_new_update_password;
    private ClearableEditText edt_pwd_new2_update_password;
    private Button btn_pwd_update_password;
    private LoadingDialog loadingDialog;

    private UserIdentity userIdentity;
    /**
     * Read once in init and sent unchanged with every password change request from this screen.
     */
    private String uidEncrypted = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password_v4);
        init();
        initView();
        initDialog();
        // Runs last because it attaches listeners to the views that initView found; before
        // initView those fields are still null.
        initEvent();
    }

    private void init() {
        userIdentity=new UserIdentity(this);
        uidEncrypted = userIdentity.getUserIdEncrypted();
    }

    private void initView() {
        img_back_update_password = (ImageView) findViewById(R.id.iv_back);
        edt_pwd_old_update_password = (ClearableEditText) findViewById(R.id.edt_pwd_old_update_password);
        edt_pwd_new_update_password = (ClearableEditText) findViewById(R.id.edt_pwd_new_update_password);
        edt_pwd_new2_update_password = (ClearableEditText) findViewById(R.id.edt_pwd_new2_update_password);
        btn_pwd_update_password=(Button)findViewById(R.id.btn_pwd_update_password);
    }

    private void initDialog(){
        // Created once here and reused for every request: modifyPassword shows it before the
        // network call and the callback dismisses it.
        loadingDialog=LoadingDialog.showDialog(this);
    }

    private void initEvent() {
        img_back_update_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软件盘
                SoftKeyboardUtil.hideSoftKeyboard(V4UpdatePasswordActivity.this);
                // The 100 ms delay lets the keyboard finish hiding before finish() closes the
                // screen.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 100);
            }
        });


        btn_pwd_update_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPassword(
                        edt_pwd_old_update_password.getText().toString(),
                        edt_pwd_new_update_password.getText().toString(),
                        edt_pwd_new2_update_password.getText().toString());
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a single toast, so a request is sent
     * only when the old password is non-empty and both new entries are 6 to 12 characters long and
     * equal. For example, a new password of "abc12" (5 characters) is rejected by the length check
     * even if the confirmation matches.
     */
    private void modifyPassword(String oldpassword,String newpassword,String newpassword2){
        if(TextUtils.isEmpty(oldpassword)){
            showToast("请输入旧密码");
            return;
        }
        if(TextUtils.isEmpty(newpassword)){
            showToast("请输入新密码");
            return;
        }
        // Bounds are inclusive: lengths 6 and 12 pass, while 5 and 13 fail.
        if(newpassword.length()<6||
                newpassword.length()>12){
            showToast("新密码有效长度6~12位");
            return;
        }
        if(TextUtils.isEmpty(newpassword2)){
            showToast("请再次输入新密码");
            return;
        }
        if(newpassword2.length()<6||
                newpassword2.length()>12){
            showToast("确认密码有效长度6~12位");
            return;
        }
        // The comparison is exact and case-sensitive, so "Abc123" and "abc123" count as different.
        if(!newpassword.equals(newpassword2)){
            showToast("两次输入密码不一致");
            return;
        }
        loadingDialog.show();
        NetSynchronizationHelper.modifyPassword(
                this,
                uidEncrypted,
                oldpassword,
                newpassword,
                new NetSynchronizationHelper.ModifyPasswordCallback() {
                    @Override
                    public void onModifyPasswordComplete(int status, ErrorBean error) {
                        // Dismisses only a dialog that is still showing, so a callback arriving
                        // after it closed leaves it alone.
                        if(loadingDialog!=null&&
                                loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        // Status 0 means the server answered, and the outcome is then read from
                        // error's errcode. Only errcode 0 closes the screen; any errcode not
                        // listed here shows no toast.
                        if(status==0) {
                            int errorcode = error.getErrcode();
                            if (errorcode == 0) {
                                showToast("密码修改成功");
                                finish();
                            }else if(-1==errorcode){
                                showToast("系统繁忙，请稍候再试");
                            } else if (20001 == errorcode) {
                                showToast("无效memberID");
                            } else if (20002 == errorcode) {
                                showToast("无效旧密码");
                            } else if (20003 == errorcode) {
                                showToast("新密码必须6-12位");
                            }
                        }else if(-2==status){
                            showToast("服务器返回内容有误");
                        }else if(-1==status){
                            showToast("网络异常，请稍后再试");
                        }
                    }
                });
    }
    //提示
    private void showToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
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

}

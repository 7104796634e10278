/*
 * Lets a user who forgot a password request an emailed verification code and then check that code
 * before going on to reset the password. onCreate inflates the layout, binds the views in
 * initUIViews and then wires the listeners in initEvents. The code button validates the email,
 * starts a 60-second countdown and calls ApiHelper.sendVerifyPassword. The next button validates
 * the email and the code, shows a loading dialog and calls ApiHelper.verifyVCode. On a zero error
 * code with a message, it opens ResetPasswordActivity carrying the email, and server error codes
 * are turned into short toasts.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.igpsportandroidapp.v2.common.CounterButton;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.globalapp.core.Looper;
import com.melnevel.igpsportandroidapp.v2.core.ValidateHelper;
import com.melnevel.igpsportandroidapp.v4.uic.ClearableEditText;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class RecoveryPasswordActivity extends AppCompatActivity {

    /**
     * View references, filled once by initUIViews; they stay null until onCreate has run it.
     */
    private ImageView btn_back_recovery_password;
    private CounterButton btn_getverifycode_recovery_password;
    private Button btn_next_recovery_password;
    private EditText edt_verifycode_recovery_password;
    private ClearableEditText edt_mail_recovery_password;
    private TextView tv_back_recovery_password;

    /**
     * Set to this in initEvents so the nested callbacks can build the Intent without qualifying
     * the outer class.
     */
    private RecoveryPasswordActivity activity;

    /**
     * A new dialog is created on each accepted next tap, and both verifyVCode callbacks dismiss
     * it; the field holds only the most recent one.
     */
    private LoadingDialog loadingDialog;

    private Looper looperSendVCode;

    /**
     * Must run after setContentView, otherwise findViewById finds nothing and initEvents would
     * fail when attaching listeners to null fields.
     */
    private void initUIViews() {
        btn_back_recovery_password = (ImageView) findViewById(R.id.btn_back_recovery_password);
        tv_back_recovery_password = (TextView) findViewById(R.id.tv_back_recovery_password);
        edt_mail_recovery_password = (ClearableEditText) findViewById(R.id.edt_mail_recovery_password);
        btn_getverifycode_recovery_password = (CounterButton) findViewById(R.id.btn_getverifycode_recovery_password);
        edt_verifycode_recovery_password = (EditText) findViewById(R.id.edt_verifycode_recovery_password);
        btn_next_recovery_password = (Button) findViewById(R.id.btn_next_recovery_password);
    }

    private void initEvents() {

        activity = this;

        // The text link and the back arrow both just finish the activity, returning to the screen
        // that launched it.
        tv_back_recovery_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_back_recovery_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_next_recovery_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both inputs are trimmed, so a code of only spaces counts as empty: two spaces
                // trim to length 0 and hit the missing-code toast.
                String vcode = edt_verifycode_recovery_password.getText().toString().trim();
                String email = edt_mail_recovery_password.getText().toString().trim();

                // The email is checked first, so when both fields are wrong only the email toast
                // appears.
                if (!ValidateHelper.isEmail(email)) {
                    Toast.makeText(getApplicationContext(), "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
                } else if (vcode.length() < 1) {
                    Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {

                    loadingDialog = LoadingDialog.showDialog(RecoveryPasswordActivity.this);
                    loadingDialog.show();

                    ApiHelper.verifyVCode(getApplicationContext(), email, vcode, new ApiHelper.ApiCallback<ApiErrorBean>() {
                        @Override
                        public void onCallSuccess(ApiErrorBean data) {

                            // Dismissed before branching so the dialog closes on every success
                            // outcome, a null body included.
                            loadingDialog.dismiss();

                            if (data == null) {
                                Toast.makeText(getApplicationContext(), "验证失败", Toast.LENGTH_SHORT).show();
                            } else {

                                // Each known error code gets its own toast; any other nonzero code
                                // ends with the dialog closed and no message.
                                if (data.errcode == 20002) {
                                    Toast.makeText(getApplicationContext(), "验证码错误", Toast.LENGTH_SHORT).show();
                                } else if (data.errcode == 20003) {
                                    Toast.makeText(getApplicationContext(), "验证码不存在", Toast.LENGTH_SHORT).show();
                                } else if (data.errcode == 20004) {
                                    Toast.makeText(getApplicationContext(), "用户不存在", Toast.LENGTH_SHORT).show();
                                } else if (data.errcode == 0) {
                                    // Navigation needs both a zero code and a present errmsg; the
                                    // email goes in the "email" extra, and this activity stays on
                                    // the back stack beneath the reset screen.
                                    if (data.errmsg != null) {
                                        Intent rstpwd = new Intent(activity, ResetPasswordActivity.class);
                                        rstpwd.putExtra("email", email);
                                        startActivity(rstpwd);
                                    }
                                }

                            }

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On a transport error only the dialog is closed and no toast is
                            // shown.
                            loadingDialog.dismiss();
                        }
                    });

                }

            }
        });

        btn_getverifycode_recovery_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the next button, this validates and sends the raw untrimmed text, so
                // surrounding spaces reach ValidateHelper.isEmail and the request as typed.
                if (!ValidateHelper.isEmail(edt_mail_recovery_password.getText().toString())) {

                    Toast.makeText(getApplicationContext(), "请输入正确的邮件地址", Toast.LENGTH_SHORT).show();

                } else {

                    // Taps do nothing unless the CounterButton reports ready; the countdown starts
                    // before the request is sent and is not reset when the send fails.
                    if (btn_getverifycode_recovery_password.isReady()) {

                        btn_getverifycode_recovery_password.setCountSeconds(60);
                        btn_getverifycode_recovery_password.startCounter();

                        Toast.makeText(getApplicationContext(), "验证码发送中...", Toast.LENGTH_SHORT).show();

                        ApiHelper.sendVerifyPassword(getApplicationContext(), edt_mail_recovery_password.getText().toString(), new ApiHelper.ApiCallback<ApiErrorBean>() {
                            @Override
                            public void onCallSuccess(ApiErrorBean data) {

                                // A null body and error code 20002 give the same send-failed
                                // toast; any other code, zero included, is reported as sent.
                                if (data == null) {

                                    Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();

                                } else {

                                    if (data.errcode == 20002) {

                                        Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();

                                    } else if (data.errcode == 20003) {

                                        Toast.makeText(getApplicationContext(), "用户不存在", Toast.LENGTH_SHORT).show();

                                    } else {

                                        Toast.makeText(getApplicationContext(), "验证码已发送", Toast.LENGTH_SHORT).show();

                                    }

                                }

                            }

                            // A transport error shows nothing and leaves the countdown running.
                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });

                    }

                }

            }
        });

    }

    /**
     * Inflate, bind, then wire listeners; initEvents dereferences the fields that initUIViews
     * fills, so the order matters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_password);

        initUIViews();
        initEvents();

    }

    /**
     * Analytics session start, paired with the call in onPause so time on this screen is measured.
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

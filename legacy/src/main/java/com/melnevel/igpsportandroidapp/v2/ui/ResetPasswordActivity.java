/*
 * Lets a user set a new password for the account named by an email passed in the launching intent.
 * onCreate binds the layout's views, logs an analytics event, reads the email, and attaches the
 * click handlers only when that email is present and at least 3 characters long. The confirm
 * handler checks both password fields locally, shows a progress dialog and sends the reset through
 * ApiHelper. That call's callback dismisses the dialog and turns the response into a toast.
 * onResume and onPause report the screen's lifecycle to the Umeng analytics agent.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobstat.StatService;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v4.uic.ClearableEditText;
import com.umeng.analytics.MobclickAgent;

public class ResetPasswordActivity extends AppCompatActivity {
    private TextView tv_back_reset_password;
    private ImageView img_back_reset_password;
    private ClearableEditText edt_pwd_new1_reset_password;
    private ClearableEditText edt_pwd_new2_reset_password;
    private Button btn_ok_pwd_reset_password;
    private Button btn_login_pwd_reset_password;
    /**
     * Account email read from the intent extra "email". It stays null when the extra is absent,
     * and a null value or one under 3 characters leaves every control without a click handler.
     */
    private String email;

    /**
     * Must run after setContentView, because findViewById searches the layout set there.
     */
    private void initUIViews(){
        img_back_reset_password=findViewById(R.id.img_back_reset_password);
        tv_back_reset_password=findViewById(R.id.tv_back_reset_password);
        edt_pwd_new1_reset_password=findViewById(R.id.edt_pwd_new1_reset_password);
        edt_pwd_new2_reset_password=findViewById(R.id.edt_pwd_new2_reset_password);
        btn_ok_pwd_reset_password=findViewById(R.id.btn_ok_pwd_reset_password);
        btn_login_pwd_reset_password=findViewById(R.id.btn_login_pwd_reset_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        initUIViews();
        // Records one RESET_PASSWORD event with Baidu analytics each time the activity is created,
        // before the email is checked.
        StatService.onEvent(getApplicationContext(),"RESET_PASSWORD","重设密码",1);

        // Any exception while reading the extra is swallowed, so email stays null and the guard
        // below skips all handler setup.
        try{
            email = getIntent().getStringExtra("email");

        }catch (Exception e){

        }
        // With email "ab" (length 2) or null, none of the four controls react to taps, not even
        // the back views.
        if(email != null && email.length()>=3) {
            img_back_reset_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            tv_back_reset_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            btn_ok_pwd_reset_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String pwd1 = edt_pwd_new1_reset_password.getText().toString();
                    String pwd2 = edt_pwd_new2_reset_password.getText().toString();
                    // Only the first field's length is checked, and both bounds are inclusive:
                    // "abc12" (5) shows the length toast and "abc123" (6) passes. The second field
                    // only has to be equal to the first.
                    if (pwd1.length() >= 6 && pwd1.length() <= 12) {
                        if (!pwd2.equals(pwd1)) {
                            Toast.makeText(getApplicationContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
                        } else {
                            // Indeterminate progress dialog. The back key may cancel it while the
                            // request keeps running, and the callback calls dismiss either way.
                            final MaterialDialog dialog = new MaterialDialog.Builder(ResetPasswordActivity.this)
                                    .title("重置密码")
                                    .content("请稍后...")
                                    .progress(true, 100)
                                    .cancelable(true)
                                    .canceledOnTouchOutside(false)
                                    .build();
                            dialog.show();

                            ApiHelper.resetPassword(getApplicationContext(), email, pwd1, new ApiHelper.ApiCallback<ApiErrorBean>() {
                                @Override
                                public void onCallSuccess(ApiErrorBean data) {
                                    dialog.dismiss();
                                    // A null response counts as failure. An errcode other than
                                    // 20002, 20003 or 0, or errcode 0 with a null errmsg, closes
                                    // the dialog and shows no message.
                                    if (data == null) {
                                        Toast.makeText(getApplicationContext(), "重置密码失败", Toast.LENGTH_SHORT).show();
                                    } else if (data.errcode == 20002) {
                                        Toast.makeText(getApplicationContext(), "邮箱无效，用户不存在", Toast.LENGTH_SHORT).show();
                                    } else if (data.errcode == 20003) {
                                        Toast.makeText(getApplicationContext(), "密码必须6-12位", Toast.LENGTH_SHORT).show();
                                    } else if (data.errcode == 0 && data.errmsg != null) {
                                        Toast.makeText(getApplicationContext(), "重置密码成功，请重新登录", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // A failed call only closes the dialog; no toast is shown and
                                    // both fields keep their text.
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "密码6-12位", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            btn_login_pwd_reset_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the login screen and finishes this one, so back navigation does not
                    // return to the reset form.
                    Intent loginPage = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                    startActivity(loginPage);
                    finish();
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so Umeng can track each visit to this screen.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}

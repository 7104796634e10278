/*
 * Lets the signed-in user change the password. The three input fields are checked locally, then a
 * blocking progress dialog is shown and ApiHelper.updatePassword is called. Each outcome becomes a
 * Handler message whose code selects a toast. On success the activity sets the LOG_OFF result and
 * finishes. The dialog field is shared by the request start, the handler and onDestroy; onDestroy
 * dismisses it, nulls it and drops pending messages.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobstat.StatService;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;

public class UpdatePasswordActivity extends AppCompatActivity {

    /**
     * Result code returned to the calling activity after a successful change.
     */
    public static final int LOG_OFF = 770;

    private ImageView img_back_update_password;
    private TextView tv_back_update_password;
    private EditText edt_pwd_old_update_password;
    private EditText edt_pwd_new_update_password;
    private EditText edt_pwd_new2_update_password;
    private Button btn_pwd_update_password;

    private void initUIViews() {
        img_back_update_password = (ImageView) findViewById(R.id.img_back_update_password);
        tv_back_update_password = (TextView)findViewById(R.id.tv_back_update_password);
        edt_pwd_old_update_password = (EditText)findViewById(R.id.edt_pwd_old_update_password);
        edt_pwd_new_update_password = (EditText)findViewById(R.id.edt_pwd_new_update_password);
        edt_pwd_new2_update_password = (EditText)findViewById(R.id.edt_pwd_new2_update_password);
        btn_pwd_update_password = (Button)findViewById(R.id.btn_pwd_update_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);

        initUIViews();

        // Records a statistics event every time the screen is created.
        StatService.onEvent(getApplicationContext(), "ACTIVITY_UPDATE_PASSWD", "修改密码", 1);

        tv_back_update_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_back_update_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_pwd_update_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw field text is passed on without trimming, so spaces count toward the
                // length limits.
                updatePassword(edt_pwd_old_update_password.getText().toString(), edt_pwd_new_update_password.getText().toString(),edt_pwd_new2_update_password.getText().toString());


            }
        });



    }

    /**
     * Created when a request starts. The handler ignores messages while it is null, which is its
     * state after onDestroy.
     */
    private MaterialDialog dialog = null;

    private void updatePassword(String pwdsrc, String pwdnew1, String pwdnew2) {
        // The checks run in order: old password non-empty, new password 6 to 12 characters
        // inclusive, confirmation equal. The first failure shows a toast and no request is sent.
        // For example, "abc12" (5 characters) is rejected, while "abcdef" passes if the
        // confirmation matches.
        if (pwdsrc.length() < 1) {
            Toast.makeText(getApplicationContext(), "请输入旧密码", Toast.LENGTH_SHORT).show();
            //判断原密码不为空
        } else {
            if (pwdnew1.length() < 6 || pwdnew1.length() > 12) {
                Toast.makeText(getApplicationContext(), "新密码必须输入6-12位字符", Toast.LENGTH_SHORT).show();
                //判断新密码长度
            } else {
                if (!pwdnew1.equals(pwdnew2)) {

                    Toast.makeText(getApplicationContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
                    //判断密码一致性

                } else {

                    // Non-cancelable and indeterminate, so the screen stays blocked until the
                    // handler dismisses it.
                    dialog = new MaterialDialog.Builder(this)
                            .content("请稍后...")
                            .title("修改密码")
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .progress(true, 100)
                            .build();
                    dialog.show();

                    //网络请求

                    UserIdentity userIdentity = new UserIdentity(getApplicationContext());

                    // Results go through the handler so the dialog and toasts are handled on the
                    // main thread.
                    ApiHelper.updatePassword(getApplicationContext(), userIdentity.getUserId(), pwdsrc, pwdnew1, new ApiHelper.ApiCallback<ApiErrorBean>() {
                        @Override
                        public void onCallSuccess(ApiErrorBean data) {
                            if (data!=null) {
                                // Success needs both errcode 0 and errmsg "ok". Errcode 0 with any
                                // other message becomes what 0, the generic failure. Any other
                                // errcode is forwarded as the message code unchanged.
                                if (data.errcode == 0 && "ok".equals(data.errmsg))
                                {
                                    handler.sendEmptyMessage(1);
                                } else {
                                    handler.sendEmptyMessage(data.errcode);
                                }
                            }
                            else
                            {
                                // A null body and onError both map to code 0.
                                handler.sendEmptyMessage(0);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {

                            handler.sendEmptyMessage(0);
                        }
                    });

                }
            }
        }
    }



    /**
     * Built with the no-argument constructor during construction on the main thread, so it
     * delivers messages on the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages that arrive after onDestroy find dialog null and are dropped.
            if (dialog == null) {
                return;
            }
            dialog.dismiss();
            // Message codes: 0 is failure, 1 is success, -1 is busy, 20001 is invalid user state,
            // 20002 is a wrong old password and 20003 is a bad new-password length. Any other code
            // falls to the generic failure toast.
            if (msg.what == 0) {
                Toast.makeText(getApplicationContext(), "修改密码失败", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1) {

                Toast.makeText(getApplicationContext(), "修改密码成功", Toast.LENGTH_SHORT).show();
                // The caller receives LOG_OFF as the result code.
                setResult(LOG_OFF);
                finish();
            } else if (msg.what == -1) {
                Toast.makeText(getApplicationContext(), "系统繁忙", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 20001) {
                Toast.makeText(getApplicationContext(), "用户状态无效", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 20002) {
                Toast.makeText(getApplicationContext(), "你输入的旧密码不正确", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 20003) {
                Toast.makeText(getApplicationContext(), "新密码必须6-12位", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "修改密码失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Removes queued messages so none are handled after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

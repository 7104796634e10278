/*
 * Runs the first step of password recovery: the user enters an email, requests a verification
 * code, then submits the code for checking. The get-code button validates the email, starts a
 * 60-second count on the CounterButton and calls ApiHelper.sendVerifyPassword. The next button
 * validates the email and code, shows a LoadingDialog and calls ApiHelper.verifyVCode. Server
 * errcode values are mapped to toasts, and a success opens ResetPasswordActivity with the email as
 * an extra. onCreate binds the views before wiring the listeners because initEvents uses the
 * fields that initUIViews fills.
 */
package com.melnevel.globalapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.ValidateHelper;
import com.melnevel.globalapp.core.ApiHelper;
import com.melnevel.globalapp.core.Looper;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.uic.ClearableEditText;
import com.melnevel.globalapp.uic.CounterButton;
import com.melnevel.globalapp.uic.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class RecoveryPasswordActivity extends AppCompatActivity {
    private ImageView btn_back_recovery_password;
    private ClearableEditText edt_mail_recovery_password;
    private CounterButton btn_getverifycode_recovery_password;
    private EditText edt_verifycode_recovery_password;
    private Button btn_next_recovery_password;
    /**
     * Holds this instance so the anonymous listeners can pass the activity as the Context for the
     * dialog and the Intent. Assigned at the start of initEvents.
     */
    private RecoveryPasswordActivity activity;
    /**
     * Replaced on each press of the next button. The verify callback dismisses whichever dialog
     * this field holds when the response arrives.
     */
    private LoadingDialog loadingDialog;
    private Looper looperSendVCode;

    private void initUIViews() {
        btn_back_recovery_password = (ImageView) findViewById(R.id.btn_back_recovery_password);
        edt_mail_recovery_password = (ClearableEditText) findViewById(R.id.edt_mail_recovery_password);
        btn_getverifycode_recovery_password = (CounterButton) findViewById(R.id.btn_getverifycode_recovery_password);
        edt_verifycode_recovery_password = (EditText) findViewById(R.id.edt_verifycode_recovery_password);
        btn_next_recovery_password = (Button) findViewById(R.id.btn_next_recovery_password);
    }

    private void initEvents() {
        activity = this;
        btn_back_recovery_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_next_recovery_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed. The email must pass ValidateHelper.isEmail and the code
                // must be non-empty before any request is made; each failed check shows its own
                // toast and returns.
                final String verify_code = edt_verifycode_recovery_password.getText().toString().trim();
                final String mail = edt_mail_recovery_password.getText().toString().trim();
                boolean isValidateOK = ValidateHelper.isEmail(mail);

                if (!isValidateOK) {
                    Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_correct_email_address), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (verify_code.length() < 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.please_enter_the_verification_code), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog is shown before the request goes out and is dismissed first thing in
                // onCallSuccess.
                loadingDialog = LoadingDialog.showDialog(activity);
                loadingDialog.show();
                ApiHelper.verifyVCode(getApplicationContext(), mail, verify_code, new ApiHelper.ApiCallback<ApiErrorBean>() {
                    @Override
                    public void onCallSuccess(ApiErrorBean apiResult) {
                        loadingDialog.dismiss();
                        // A null result shows the verify-failed message. Each known errcode below
                        // shows its own message and returns, so at most one toast appears per
                        // response.
                        if (apiResult == null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.verify_fail), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (apiResult.errcode == 20002) {
                            Toast.makeText(getApplicationContext(), getString(R.string.verification_code_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (apiResult.errcode == 20003) {
                            Toast.makeText(getApplicationContext(), getString(R.string.verification_code_does_not_exist), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (apiResult.errcode == 20004) {
                            Toast.makeText(getApplicationContext(), getString(R.string.user_does_not_exist), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Success needs errcode 0 and a non-null errmsg. For example, errcode 0
                        // with errmsg null, or any code not listed above, falls through without
                        // opening the next screen.
                        if (apiResult.errcode == 0 && apiResult.errmsg != null) {
                            // The reset screen receives the verified, trimmed email under the
                            // "email" key. No finish is called, so this activity stays on the back
                            // stack.
                            Intent intent = new Intent(activity, ResetPasswordActivity.class);
                            intent.putExtra("email", mail);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onError(Throwable err) {
                    }
                });

            }
        });
        btn_getverifycode_recovery_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler checks the raw text with no trim, and the same untrimmed text is
                // sent in the request below.
                String emailStr = edt_mail_recovery_password.getText().toString();
                boolean emailCheck = ValidateHelper.isEmail(emailStr);
                if (!emailCheck) {
                    Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_correct_email_address), Toast.LENGTH_SHORT).show();
                    return;
                }

                // When the CounterButton reports it is not ready, the tap is ignored without a
                // message, so no further send happens until it is ready again.
                if (!btn_getverifycode_recovery_password.isReady())
                    return;

                // The 60-second count starts before the request is sent, so it runs whatever the
                // server answers.
                btn_getverifycode_recovery_password.setCountSeconds(getApplicationContext(), 60);
                btn_getverifycode_recovery_password.startCounter();

                // This toast appears at once; the sent or failed toast follows when the callback
                // fires.
                Toast.makeText(getApplicationContext(), getString(R.string.verification_code_sending), Toast.LENGTH_SHORT).show();

                // 发送验证码
                ApiHelper.sendVerifyPassword(getApplicationContext(), edt_mail_recovery_password.getText().toString(), new ApiHelper.ApiCallback<ApiErrorBean>() {
                    @Override
                    public void onCallSuccess(ApiErrorBean apiErrorBean) {
                        // A null result and errcode 20002 both show the send-failure message, and
                        // 20003 shows user-not-found. Any other result, including an unlisted
                        // code, shows the code-sent message.
                        if (apiErrorBean == null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_send_verification_code), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (apiErrorBean.errcode == 20002) {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_send_verification_code), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (apiErrorBean.errcode == 20003) {
                            Toast.makeText(getApplicationContext(), getString(R.string.user_does_not_exist), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(getApplicationContext(), getString(R.string.verification_code_sent), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable err) {

                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery_password);

        initUIViews();
        initEvents();
    }

    /**
     * onResume and onPause report the page to the analytics agent.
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

    @Override
    protected void attachBaseContext(Context newBase) {
        int configLang = 0;
        try {
            SharedPreferences sharedPreferences = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE);
            int lang_value = sharedPreferences.getInt("langValue", 1);
            for (int idx = 0; idx < Constants.LANG_VALUE_LIST.length; idx++) {
                if (lang_value == Constants.LANG_VALUE_LIST[idx]) {
                    configLang = idx;
                    break;
                }
            }
        } catch (Exception e) {
        }
        if (configLang >= 0) {
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}

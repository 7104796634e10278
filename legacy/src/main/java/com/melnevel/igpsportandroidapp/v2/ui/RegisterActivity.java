/*
 * Registers a new account by email and password, then signs the user in and opens the main screen.
 * The register button checks the email, a 6 to 16 character password and that both password fields
 * match, then shows a loading dialog and posts the two fields. regCallback closes the dialog and
 * sorts the raw response by whether its text holds a memberid or an errmsg key. A non-empty
 * memberid is encrypted with AESUtils and handed to onLoginSuccess, which fetches the profile,
 * stores the id and the profile in UserIdentity, and opens MainActivity. Analytics events mark the
 * page opening and each successful registration.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.AESUtils;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.globalapp.bean.UserRegisterBean;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v2.core.GsonHelper;
import com.melnevel.igpsportandroidapp.v2.core.Http;
import com.melnevel.globalapp.core.HttpResultCallback;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v2.core.ValidateHelper;
import com.melnevel.igpsportandroidapp.v4.activity.MainActivity;
import com.melnevel.igpsportandroidapp.v4.uic.ClearableEditText;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    private static final String TAG = RegisterActivity.class.getSimpleName();

    private FrameLayout frameLayoutLoginBanner;
    private ClearableEditText editTextEmailRegister;
    private ClearableEditText editTextPasswordRegister;
    private ClearableEditText editTextRePasswordRegister;
    private Button buttonRegRegister;
    private Button buttonLoginRegister;
    private TextView textViewLicenceRegister;

    /**
     * Assigned on each accepted register tap; regCallback dismisses it, so that callback relies on
     * a tap having created the dialog first.
     */
    private LoadingDialog loadingDialog;

    /**
     * Must run after setContentView in onCreate; the casts assume each layout id refers to the
     * view type it is cast to.
     */
    private void initUIViews() {
        frameLayoutLoginBanner = (FrameLayout) findViewById(R.id.frameLayoutLoginBanner);
        editTextEmailRegister = (ClearableEditText) findViewById(R.id.editTextEmailRegister);
        editTextPasswordRegister = (ClearableEditText) findViewById(R.id.editTextPasswordRegister);
        editTextRePasswordRegister = (ClearableEditText) findViewById(R.id.editTextRePasswordRegister);
        buttonRegRegister = (Button) findViewById(R.id.buttonRegRegister);
        buttonLoginRegister = (Button) findViewById(R.id.buttonLoginRegister);
        textViewLicenceRegister = (TextView) findViewById(R.id.textViewLicenceRegister);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initUIViews();
        // Underlines the licence text; setFlags replaces the paint's flags with only the underline
        // flag.
        textViewLicenceRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        initEvents();

        // Records one opening of this page as an analytics event.
        StatService.onEvent(getApplicationContext(), "ACTIVITY_REGISTER_HINT", "打开注册页", 1);
    }

    private void initEvents() {

        // Finishes this screen after starting login, so pressing back does not return to
        // registration.
        buttonLoginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        buttonRegRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inputs are not trimmed here, so spaces count toward the password length and are
                // sent as typed.
                String email = editTextEmailRegister.getText().toString();
                String passwd = editTextPasswordRegister.getText().toString();
                String repasswd = editTextRePasswordRegister.getText().toString();

                if (!ValidateHelper.isEmail(email)) {
                    Toast.makeText(getApplicationContext(), "请输入正确的邮件地址", Toast.LENGTH_SHORT).show();
                } else if (passwd.length() < 6 || passwd.length() > 16) {
                    Toast.makeText(getApplicationContext(), "密码必须输入6-16个字符", Toast.LENGTH_SHORT).show();
                } else if (!passwd.equals(repasswd)) {
                    Toast.makeText(getApplicationContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
                } else {

                    loadingDialog = LoadingDialog.showDialog(RegisterActivity.this);
                    loadingDialog.show();

                    // Only email and password are sent; the repeated password is checked locally
                    // and never leaves the device.
                    Map<String, String> parasMap = new HashMap<>();
                    parasMap.put("email", email);
                    parasMap.put("password", passwd);

                    // The result arrives in regCallback, and the loading dialog stays up until
                    // then.
                    Http.post(getApplicationContext(), "https://appapi.vendor.example/v2/member/register", parasMap, null, regCallback);

                }

            }
        });

    }

    /**
     * Shared callback for every register post. It dismisses the dialog first, then treats a set
     * error as a network failure and a null body as a server failure. Otherwise it decodes the
     * body to text and classifies it.
     */
    private HttpResultCallback regCallback = new HttpResultCallback() {
        @Override
        public void onResponse(byte[] resp, Throwable error) {

            loadingDialog.dismiss();

            if (error != null) {
                Toast.makeText(getApplicationContext(), "网络错误，请检查网络连接", Toast.LENGTH_SHORT).show();
            } else if (resp == null) {
                Toast.makeText(getApplicationContext(), "服务器遇到错误，请稍后重试", Toast.LENGTH_SHORT).show();
            } else {

                // Decoded with the platform default charset, since no charset is passed.
                String json = new String(resp);
                Log.i(TAG, "onResponse: jsonData = " + json);

                // Classification is by substring, not by parsing: any body containing the text
                // memberid is read as a success bean before errmsg is looked at.
                if (json.contains("memberid")) {

                    UserRegisterBean userRegisterBean = GsonHelper.convertEntity(json, UserRegisterBean.class);

                    if (userRegisterBean == null) {

                        Toast.makeText(getApplicationContext(), "服务器遇到错误，请稍后重试", Toast.LENGTH_SHORT).show();

                    } else {

                        // A parsed bean with an empty memberid is treated as a server error, not
                        // as a login.
                        if (ValidateHelper.isEmpty(userRegisterBean.memberid)) {
                            Toast.makeText(getApplicationContext(), "服务器遇到错误，请稍后重试", Toast.LENGTH_SHORT).show();
                        } else {

                            StatService.onEvent(getApplicationContext(), "REG_SUCCESS", "注册成功", 1);

                            Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();

                            String memberid = userRegisterBean.memberid;
                            // The plain id is encrypted here, and onLoginSuccess decrypts it again
                            // to get the numeric id, so both forms end up stored.
                            String uidEncrypted = AESUtils.getInstance().encrypt(memberid);
                            onLoginSuccess(uidEncrypted);

                        }

                    }

                } else if (json.contains("errmsg")) {

                    ApiErrorBean apiErrorBean = GsonHelper.convertEntity(json, ApiErrorBean.class);

                    if (apiErrorBean == null) {
                        Toast.makeText(getApplicationContext(), "服务器遇到错误，请稍后重试", Toast.LENGTH_SHORT).show();
                    } else {

                        // Known error codes get their own toasts; any other code shows nothing,
                        // though the dialog is already closed.
                        if (apiErrorBean.errcode == -1) {
                            Toast.makeText(getApplicationContext(), "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                        } else if (apiErrorBean.errcode == 20002) {
                            Toast.makeText(getApplicationContext(), "邮件格式有误", Toast.LENGTH_SHORT).show();
                        } else if (apiErrorBean.errcode == 20003) {
                            Toast.makeText(getApplicationContext(), "邮箱已被使用", Toast.LENGTH_SHORT).show();
                        } else if (apiErrorBean.errcode == 20004) {
                            Toast.makeText(getApplicationContext(), "密码有效长度6-10位", Toast.LENGTH_SHORT).show();
                        }

                    }

                } else {
                    // A body holding neither key is treated as a server error.
                    Toast.makeText(getApplicationContext(), "服务器遇到错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }

        }
    };

    /**
     * Expects memberId to be the encrypted id from regCallback. With a non-null profile, it
     * decrypts the id, parses it as an int, stores the int id, the encrypted id and the profile,
     * then opens MainActivity and finishes. A null profile does nothing.
     */
    private void onLoginSuccess(final String memberId) {

        ApiHelper.fetchUserinfo(getApplicationContext(), memberId, new ApiHelper.ApiCallback<UserInfoBean>() {
            @Override
            public void onCallSuccess(UserInfoBean data) {

                if (data != null) {

                    try {

                        Log.i(TAG, "onCallSuccess: " + data.toString());

                        String uidDecrypted = AESUtils.getInstance().decrypt(memberId);
                        UserIdentity userIdentity = new UserIdentity(getApplicationContext());
                        // If the decrypted text is not a decimal int, such as "12a", parseInt
                        // throws before any setter runs, so no identity fields are written, the
                        // trace is printed and the user stays here.
                        userIdentity.setUserId(Integer.parseInt(uidDecrypted));
                        userIdentity.setUserIdEncrypted(memberId);
                        userIdentity.setUserInfo(data);

                        Intent intentGoHome = new Intent(RegisterActivity.this, MainActivity.class);
                        startActivity(intentGoHome);
                        finish();

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(Throwable throwable) {
                // Only messages longer than one character are shown, so a null or one-character
                // message gives no toast.
                if (throwable != null && throwable.getMessage() != null && throwable.getMessage().length() > 1) {
                    Toast.makeText(getApplicationContext(), "登录失败:" + throwable.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Analytics session start; onPause makes the matching call so the session is closed when the
     * screen leaves the foreground.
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

/*
 * Shows and changes which sign-in methods (QQ, Weibo, email) are linked to the current user.
 * onCreate reads the user ids, looks up the views and wires click handling. It then asks
 * NetSynchronizationHelper for account info and paints each row through the refresh methods, which
 * also record the current*Status fields that the click handlers check. QQ linking runs through the
 * Tencent SDK: login, the result returned via onActivityResult to loginListener, token and openid
 * stored, union id fetched, then qqBinding on the server. Email linking validates the form and
 * calls bindingEmail, Weibo actions open a web page and close this screen, and unbinding calls
 * unbindAccount and repaints the row on success.
 */
package com.melnevel.globalapp.activity.v3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple;
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.LogUtils;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.uic.ClearableEditText;
import com.melnevel.globalapp.uic.dialog.LoadingDialog;
import com.tencent.connect.UnionInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 帐号绑定Activity
 */

public class CnAccountBindingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Plain user id, appended to the web binding URL; the encrypted form below is what every
     * NetSynchronizationHelper call receives.
     */
    private int uid;
    private String uidEncrypted = "";
    /**
     * Status codes as returned by the account info call; the refresh methods act only on these two
     * values and ignore any other, leaving the row and its status field unchanged.
     */
    private static final int STATUS_UNBOUND = 0;//未绑定
    private static final int STATUS_BIND = 1;//已绑定
    /**
     * Last known status per row, written only by the refresh methods; they start at 0, so until
     * account info arrives every row counts as unbound for the click guards.
     */
    private int currentEmailStatus;
    private int currentQQStatus;
    private int currentWeiboStatus;
    private ImageView ivBack;
    private ImageView ivQQ;
    private Button btnBindQQ;
    private Button btnUnBindQQ;
    private ImageView ivWeibo;
    private Button btnBindWeibo;
    private Button btnUnBindWeibo;
    private ImageView ivEmail;
    private Button btnBindEmail;
    private Button btnUnBindEmail;
    private TextView tvBindEmail;
    private LinearLayout llEmailContent;
    private ClearableEditText etAccount;
    private ClearableEditText etPassword;
    private ClearableEditText etConfirmPassword;
    private Button btnConfirmBind;

    /**
     * QQ SDK session; token and openId are filled by initOpenidAndToken after login and reused by
     * the binding request in getUnionId.
     */
    private Tencent mTencent;
    private String token;
    private String openId;
    private JSONObject jsonObject = null;

    /**
     * 加载的对话框
     */
    private LoadingDialog loadingDialog;


    /**
     * 生命周期
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_binding_cn);

        // Order matters: getAccountInfo needs uidEncrypted from init and loadingDialog from
        // initView, and listeners can only be attached once the views are found.
        init();
        initView();
        initListener();


        // 获取账户信息
        getAccountInfo();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // 获取用户信息
        UserIdentity userIdentity = new UserIdentity(this);
        uid = userIdentity.getUserId();
        uidEncrypted = userIdentity.getUserIdEncrypted();


        // QQ初始化
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    }

    private void initView() {
        // The dialog is created here, shown by getAccountInfo and dismissed in its callback.
        loadingDialog = LoadingDialog.showDialog(this);
        // The back button and both password fields resolve through com.melnevel.igpsportandroid.R
        // while the rest use this app's R; onClick matches the back id through that same class.
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
        ivQQ = findViewById(R.id.iv_qq);
        btnBindQQ = findViewById(R.id.btn_bind_qq);
        btnUnBindQQ = findViewById(R.id.btn_unbind_qq);
        ivWeibo = findViewById(R.id.iv_weibo);
        btnBindWeibo = findViewById(R.id.btn_bind_weibo);
        btnUnBindWeibo = findViewById(R.id.btn_unbind_weibo);
        ivEmail = findViewById(R.id.iv_email);
        btnBindEmail = findViewById(R.id.btn_bind_email);
        btnUnBindEmail = findViewById(R.id.btn_unbind_email);
        tvBindEmail = findViewById(R.id.tv_bind_email);
        llEmailContent = findViewById(R.id.ll_email_content);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(com.melnevel.igpsportandroid.R.id.et_password);
        etConfirmPassword = findViewById(com.melnevel.igpsportandroid.R.id.et_confirm_password);
        btnConfirmBind = findViewById(R.id.btn_confirm_bind);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        btnBindQQ.setOnClickListener(this);
        btnUnBindQQ.setOnClickListener(this);
        btnBindWeibo.setOnClickListener(this);
        btnUnBindWeibo.setOnClickListener(this);
        btnBindEmail.setOnClickListener(this);
        btnUnBindEmail.setOnClickListener(this);
        btnConfirmBind.setOnClickListener(this);
    }

    /**
     * 获取账户信息
     */
    private void getAccountInfo() {
        // Dismissed in the callback whatever the result, so a failed lookup leaves the rows in
        // their layout state and all status fields at 0.
        loadingDialog.show();
        NetSynchronizationHelper.getAccountInfo(this, uidEncrypted, (result, accountInfo, error) -> {
            // A result of 0 means account info came back; each value is then expected to be 0 or
            // 1, e.g. qq 1 paints the QQ row as bound with its unbind button visible.
            if (0 == result) {
                int email = accountInfo.getEmail();
                int qq = accountInfo.getQQ();
                int weibo = accountInfo.getWeibo();
                // 刷新界面按钮状态
                refreshQQStatus(qq);
                refreshWeiboStatus(weibo);
                refreshEmailStatus(email);
            }
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 刷新QQ界面
     */
    private void refreshQQStatus(int status) {
        // Bound gives the highlighted icon, the bound text in white on the bound background and a
        // visible unbind button; unbound reverses each of these and hides unbind.
        if (STATUS_BIND == status) {
            currentQQStatus = STATUS_BIND;
            ivQQ.setImageResource(R.mipmap.ic_qq_selected);
            btnBindQQ.setBackground(getResources().getDrawable(R.drawable.btn_bind_bg));
            btnBindQQ.setText(R.string.binded);
            btnBindQQ.setTextColor(getResources().getColor(R.color.white));
            btnUnBindQQ.setVisibility(View.VISIBLE);
        } else if (STATUS_UNBOUND == status) {
            currentQQStatus = STATUS_UNBOUND;
            ivQQ.setImageResource(R.mipmap.ic_qq_unselect);
            btnBindQQ.setBackground(getResources().getDrawable(R.drawable.btn_unbind_bg));
            btnBindQQ.setText(R.string.unbound);
            btnBindQQ.setTextColor(getResources().getColor(R.color.black));
            btnUnBindQQ.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新微博界面
     */
    private void refreshWeiboStatus(int status) {
        // Same two-state painting as the QQ row, using the Weibo icon and buttons.
        if (STATUS_BIND == status) {
            currentWeiboStatus = STATUS_BIND;
            ivWeibo.setImageResource(R.mipmap.ic_weibo_selected);
            btnBindWeibo.setBackground(getResources().getDrawable(R.drawable.btn_bind_bg));
            btnBindWeibo.setText(R.string.binded);
            btnBindWeibo.setTextColor(getResources().getColor(R.color.white));
            btnUnBindWeibo.setVisibility(View.VISIBLE);
        } else if (STATUS_UNBOUND == status) {
            currentWeiboStatus = STATUS_UNBOUND;
            ivWeibo.setImageResource(R.mipmap.ic_weibo_unselect);
            btnBindWeibo.setBackground(getResources().getDrawable(R.drawable.btn_unbind_bg));
            btnBindWeibo.setText(R.string.unbound);
            btnBindWeibo.setTextColor(getResources().getColor(R.color.black));
            btnUnBindWeibo.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新邮箱界面
     */
    private void refreshEmailStatus(int status) {
        // Unlike the other rows, email swaps widgets: bound hides the label, the form and its
        // confirm button and shows the bound and unbind buttons, while unbound shows the label and
        // form instead so an email and password can be entered.
        if (STATUS_BIND == status) {
            currentEmailStatus = STATUS_BIND;
            ivEmail.setImageResource(R.mipmap.ic_email_selected);
            tvBindEmail.setVisibility(View.GONE);
            btnBindEmail.setVisibility(View.VISIBLE);
            btnBindEmail.setBackground(getResources().getDrawable(R.drawable.btn_bind_bg));
            btnBindEmail.setText(R.string.binded);
            btnBindEmail.setTextColor(getResources().getColor(R.color.white));
            btnUnBindEmail.setVisibility(View.VISIBLE);
            llEmailContent.setVisibility(View.GONE);
            btnConfirmBind.setVisibility(View.GONE);
        } else if (STATUS_UNBOUND == status) {
            currentEmailStatus = STATUS_UNBOUND;
            ivEmail.setImageResource(R.mipmap.ic_email_unselect);
            tvBindEmail.setVisibility(View.VISIBLE);
            btnBindEmail.setVisibility(View.GONE);
            btnUnBindEmail.setVisibility(View.GONE);
            llEmailContent.setVisibility(View.VISIBLE);
            btnConfirmBind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id; ids not listed do nothing.
        switch (v.getId()) {
            case com.melnevel.igpsportandroid.R.id.iv_back:
                finish();
                break;
            case R.id.btn_unbind_email:// 邮箱解绑
                // Server-side unbind of the email login. Only result 0 is inspected: errcode 0
                // repaints the row as unbound, 20001 is only logged, 20002 to 20004 each show
                // their own toast, and any other code or result shows nothing.
                NetSynchronizationHelper.unbindAccount(this, uidEncrypted, "email", (result, error) -> {
                    if (0 == result) {
                        int errcode = error.getErrcode();
                        if (0 == errcode) {
                            Toast.makeText(CnAccountBindingActivity.this, R.string.untied_successfully, Toast.LENGTH_SHORT).show();
                            // 刷新界面
                            refreshEmailStatus(STATUS_UNBOUND);
                        } else if (20001 == errcode) {
                            LogUtils.i("invalid memberid");
                        } else if (20002 == errcode) {
                            Toast.makeText(CnAccountBindingActivity.this, R.string.untie_failed_you_must_keep_an_account_login, Toast.LENGTH_SHORT).show();
                        } else if (20003 == errcode) {
                            Toast.makeText(CnAccountBindingActivity.this, R.string.unbundling_category_cannot_be_empty, Toast.LENGTH_SHORT).show();
                        } else if (20004 == errcode) {
                            Toast.makeText(CnAccountBindingActivity.this, R.string.untie_failed_system_failure, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.btn_bind_email:// 邮箱绑定
                // The email bind button is visible only while bound, so this case only warns
                // against binding twice; new bindings go through btn_confirm_bind.
                if (STATUS_BIND == currentEmailStatus) {
                    Toast.makeText(this, R.string.do_not_repeat_binding, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_bind_qq:// QQ绑定
                // Starts the SDK login only when unbound; the outcome comes back through
                // onActivityResult to loginListener.
                if (currentQQStatus == STATUS_UNBOUND) {
                    mTencent.login(this, "all", loginListener);
                }
                break;
            case R.id.btn_unbind_qq:// QQ解绑
                // Same errcode handling as the email unbind, repainting the QQ row on success.
                NetSynchronizationHelper.unbindAccount(this, uidEncrypted, "qq", (result, error) -> {
                    if (0 == result) {
                        int errcode = error.getErrcode();
                        if (0 == errcode) {
                            Toast.makeText(CnAccountBindingActivity.this, R.string.untied_successfully, Toast.LENGTH_SHORT).show();
                            // 刷新界面
                            refreshQQStatus(STATUS_UNBOUND);
                        } else if (20001 == errcode) {
                            LogUtils.i("invalid memberid");
                        } else if (20002 == errcode) {
                            Toast.makeText(CnAccountBindingActivity.this, R.string.untie_failed_you_must_keep_an_account_login, Toast.LENGTH_SHORT).show();
                        } else if (20003 == errcode) {
                            Toast.makeText(CnAccountBindingActivity.this, R.string.unbundling_category_cannot_be_empty, Toast.LENGTH_SHORT).show();
                        } else if (20004 == errcode) {
                            Toast.makeText(CnAccountBindingActivity.this, R.string.untie_failed_system_failure, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.btn_bind_weibo:// 微博绑定
                // Binding and unbinding both open the same web page with the plain uid;
                // openWebPage then finishes this screen, so status is read again only when the
                // screen is reopened.
                if (currentWeiboStatus == STATUS_UNBOUND) {
                    openWebPage(getString(R.string.binding_account), "https://account.example/weixin/bind?memberid=" + uid);
                }
                break;
            case R.id.btn_unbind_weibo:// 微博解绑，转到web页面
                openWebPage(getString(R.string.binding_account), "https://account.example/weixin/bind?memberid=" + uid);
                break;
            case R.id.btn_confirm_bind:// 邮箱 首次设置密码【绑定】
                bindEmail();
                break;
        }
    }

    /**
     * 提交邮箱绑定信息
     */
    private void bindEmail() {
        // All three inputs are trimmed before the checks, so whitespace-only input counts as empty
        // and surrounding spaces never reach the server.
        String etEmailStr = etAccount.getText().toString().trim();
        String etPwdStr = etPassword.getText().toString().trim();
        String etConfirmPwdStr = etConfirmPassword.getText().toString().trim();

        // Checks stop at the first failure in this order: account, password, confirmation, then
        // equality; e.g. "abc" and "abd" pass the empty checks and stop at the mismatch toast.
        if (TextUtils.isEmpty(etEmailStr)) {
            Toast.makeText(this, R.string.please_fill_in_the_account_information, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(etPwdStr)) {
            Toast.makeText(this, R.string.please_fill_in_the_password, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etConfirmPwdStr)) {
            Toast.makeText(this, R.string.please_re_enter_the_password, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!etPwdStr.equals(etConfirmPwdStr)) {
            Toast.makeText(this, R.string.inconsistent_entry_password, Toast.LENGTH_SHORT).show();
            return;
        }

        // Whether the account string is a usable email is left to the server; 20002 to 20005 map
        // to specific toasts, and success repaints the row as bound, which hides the form.
        NetSynchronizationHelper.bindingEmail(this, uidEncrypted, etEmailStr, etPwdStr, (result, error) -> {
            if (0 == result) {
                int errcode = error.getErrcode();
                if (0 == errcode) {
                    Toast.makeText(CnAccountBindingActivity.this, R.string.binding_success, Toast.LENGTH_SHORT).show();
                    // 刷新界面
                    refreshEmailStatus(STATUS_BIND);
                } else if (20001 == errcode) {
                    LogUtils.i("invalid memberid");
                } else if (20002 == errcode) {
                    Toast.makeText(CnAccountBindingActivity.this, R.string.email_can_not_be_empty, Toast.LENGTH_SHORT).show();
                } else if (20003 == errcode) {
                    Toast.makeText(CnAccountBindingActivity.this, R.string.the_mailbox_has_been_bound_to_another_account, Toast.LENGTH_SHORT).show();
                } else if (20004 == errcode) {
                    Toast.makeText(CnAccountBindingActivity.this, R.string.the_current_user_has_bound_the_mailbox, Toast.LENGTH_SHORT).show();
                } else if (20005 == errcode) {
                    Toast.makeText(CnAccountBindingActivity.this, R.string.system_error_binding_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * QQ登录回调
     */
    IUiListener loginListener = new BaseUiListener() {
        // Reached only with a non-empty JSON response; passes it on to read the token and openid.
        @Override
        protected void doComplete(JSONObject values) {
            LogUtils.i("loginResponse received");
            initOpenidAndToken(values);
        }
    };

    /**
     * 自定义继承IUiListener
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // Filters the SDK result: null or an empty JSON object counts as a failed login and
            // stops here, so doComplete only ever sees a non-empty object.
            if (null == response) {
                Toast.makeText(CnAccountBindingActivity.this, R.string.login_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Toast.makeText(CnAccountBindingActivity.this, R.string.login_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            doComplete((JSONObject) response);
        }

        /**
         * Hook for subclasses; the base version does nothing.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            // Errors and cancellation are only logged, leaving the QQ row unchanged.
            LogUtils.i("UiError = " + e.errorDetail);
        }

        @Override
        public void onCancel() {
            LogUtils.i("onCancel");
        }


    }

    /**
     * Reads access_token, expires_in and openid; getString throws if any key is missing, which
     * lands in the catch and skips getUnionId. The session is set only when all three are
     * non-empty; otherwise getUnionId finds no valid session and only logs.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
            LogUtils.i("expires = " + expires + " , openId = " + openId);
            getUnionId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the SDK for the union id of the logged-in user, then sends openId, token and union id
     * to qqBinding; runs only with a valid session.
     */
    private void getUnionId() {
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    Toast.makeText(CnAccountBindingActivity.this, "onError", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onComplete(Object response) {
                    if (null == response) {
                        LogUtils.i("no unionid");
                        return;
                    }
                    // A response without unionid makes getString throw, which the catch below
                    // turns into a failure toast.
                    JSONObject json = (JSONObject) response;
                    try {
                        final String unionid = json.getString("unionid");
                        LogUtils.i("unionid = " + unionid);
                        // The application context goes to the request, while toasts and the
                        // repaint still use this activity.
                        NetSynchronizationHelper.qqBinding(CnAccountBindingActivity.this.getApplicationContext(),
                                uidEncrypted, openId, token, unionid, (result, error) -> {
                                    if (0 == result) {
                                        int errcode = error.getErrcode();
                                        // errcode 0 repaints the QQ row as bound, 20002 and 20003
                                        // show their toasts, and 20001 is only logged.
                                        if (0 == errcode) {
                                            Toast.makeText(CnAccountBindingActivity.this, R.string.binding_success, Toast.LENGTH_SHORT).show();
                                            // 刷新界面
                                            refreshQQStatus(STATUS_BIND);
                                        } else if (20001 == errcode) {
                                            LogUtils.i("invalid memberid");
                                        } else if (20002 == errcode) {
                                            Toast.makeText(CnAccountBindingActivity.this, R.string.qq_has_been_bound_to_other_accounts, Toast.LENGTH_SHORT).show();
                                        } else if (20003 == errcode) {
                                            Toast.makeText(CnAccountBindingActivity.this, R.string.the_current_account_has_been_bound_to_qq, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        LogUtils.i("no unionid");
                        Toast.makeText(CnAccountBindingActivity.this, R.string.system_error_binding_failed, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancel() {

                }

            };
            // UnionInfo uses the QQ token set in initOpenidAndToken.
            UnionInfo mInfo = new UnionInfo(this, mTencent.getQQToken());
            mInfo.getUnionId(listener);
        } else {
            LogUtils.i("please login frist!");
        }
    }

    /**
     * 自己内置浏览器打开网页
     *
     * @param title
     * @param url
     */
    private void openWebPage(String title, String url) {
        // URL and title travel in WebFrameSettings under the "settings" extra, with the action bar
        // turned off; this activity finishes right after starting the page.
        WebFrameSettings webSettings = new WebFrameSettings();
        webSettings.setUrl(url);
        webSettings.setTitle(title);
        webSettings.setNoActionBar(true);
        Intent intent = new Intent(this, WebFrameActivitySimple.class);
        intent.putExtra("settings", webSettings);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes go to the SDK, which parses the login data and calls
        // loginListener; without this forwarding the QQ login would never reach doComplete.
        if (requestCode == 11101 ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Looks up the saved language value (default 1) in Constants.LANG_VALUE_LIST; langPos
        // stays 0 when nothing matches or the prefs read throws, e.g. a stored value equal to the
        // third entry gives langPos 2.
        int langPos = 0;
        try {
            SharedPreferences sp = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE);
            int langValue = sp.getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    langPos = i;
                    break;
                }
            }
        } catch (Exception e) {
        }
        if (langPos >= 0) {
            // The base context is wrapped by MyContextWrapper with the entry at index 5 of
            // Constants.LANG_LIST.
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}

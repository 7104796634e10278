/*
 * Shows which external sign-ins (QQ, Weibo, email) are linked to the current user and lets the
 * user change them. On creation it reads the user id from UserIdentity and wires the views. It
 * then asks the server for the account info and paints each row through its refresh method, which
 * also records that row's status in a field that onClick reads. QQ binding runs the Tencent SDK
 * login, gets the result through onActivityResult, fetches a union id and posts the binding to the
 * server. Email binding posts an account and password from the form, and Weibo opens a web page.
 * Unbinding calls the server and repaints the row only when the reply's error code is 0.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.activity.web.WebFrameActivitySimple;
import com.melnevel.igpsportandroidapp.v4.activity.web.WebFrameSettings;
import com.melnevel.globalapp.bean.v3.AccountInfo;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.igpsportandroidapp.v4.uic.ClearableEditText;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
import com.tencent.connect.UnionInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * The activity is its own click listener: the back arrow and all seven buttons route into onClick,
 * which switches on the view id.
 */
public class AccountBindingActivity extends AppCompatActivity implements View.OnClickListener {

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
    private LoadingDialog loadingDialog;
    /**
     * Last status painted for each row by its refresh method, read by onClick to decide whether a
     * bind click does anything. Java starts these at 0, which equals STATUS_UNBOUND, so until the
     * account info arrives every row counts as unbound.
     */
    private int currentQQStatus;
    private int currentWeiboStatus;
    private int currentEmailStatus;
    /**
     * Status codes as returned by AccountInfo and as passed to the refresh methods; any other
     * value leaves a row and its status field untouched.
     */
    private static final int STATUS_UNBOUND = 0;
    private static final int STATUS_BIND = 1;

    /**
     * The plain id goes into the Weibo binding URL, while the encrypted one goes into every
     * NetSynchronizationHelper call.
     */
    private int uid;
    private String uidEncrypted = "";

    private ClearableEditText etAccount;
    private ClearableEditText etPassword;
    private ClearableEditText etConfirmPassword;
    private Button btnConfirmBind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_binding);
        init();
        initView();
        initListener();
        getAccountInfo();
    }

    private void init(){
        UserIdentity userIdentity = new UserIdentity(this);
        uid = userIdentity.getUserId();
        uidEncrypted = userIdentity.getUserIdEncrypted();
        // Created once per activity; the QQ bind click, getUnionId and onActivityResult's
        // forwarding all work through this instance or the same SDK.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    }

    private void initView(){
        // LoadingDialog.showDialog returns the dialog that getAccountInfo later shows and
        // dismisses.
        loadingDialog = LoadingDialog.showDialog(this);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivQQ = (ImageView)findViewById(R.id.iv_qq);
        btnBindQQ = (Button) findViewById(R.id.btn_bind_qq);
        btnUnBindQQ = (Button)findViewById(R.id.btn_unbind_qq);

        ivWeibo = (ImageView)findViewById(R.id.iv_weibo);
        btnBindWeibo = (Button)findViewById(R.id.btn_bind_weibo);
        btnUnBindWeibo = (Button) findViewById(R.id.btn_unbind_weibo);

        ivEmail = (ImageView) findViewById(R.id.iv_email);
        btnBindEmail = (Button) findViewById(R.id.btn_bind_email);
        btnUnBindEmail = (Button)findViewById(R.id.btn_unbind_email);
        tvBindEmail = (TextView)findViewById(R.id.tv_bind_email);
        llEmailContent = (LinearLayout) findViewById(R.id.ll_email_content);
        etAccount = (ClearableEditText)findViewById(R.id.et_account);
        etPassword = (ClearableEditText)findViewById(R.id.et_password);
        etConfirmPassword = (ClearableEditText)findViewById(R.id.et_confirm_password);
        btnConfirmBind = (Button)findViewById(R.id.btn_confirm_bind);
    }

    private void initListener(){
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
     * Fetches the binding state once per creation. On flag 0 each of the three statuses goes to
     * its refresh method. On any other flag the rows keep their layout defaults and the status
     * fields stay unbound. The dialog is dismissed in both cases, after a null and isShowing
     * check.
     */
    private void getAccountInfo(){
        loadingDialog.show();
        NetSynchronizationHelper.getAccountInfo(this, uidEncrypted, new NetSynchronizationHelper.GetAccountInfoCallback() {
            @Override
            public void onGetAccountInfoComplete(int flag, AccountInfo accountInfo, ErrorBean errorBean) {
                if (flag == 0){
                    int emailStatus = accountInfo.getEmail();
                    int qqStatus = accountInfo.getQQ();
                    int weiboStatus = accountInfo.getWeibo();

                    refreshQQStatus(qqStatus);

                    refreshWeiboStatus(weiboStatus);

                    refreshEmailStatus(emailStatus);
                }
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Paints the QQ row and records the status. Bound shows the selected icon and the bound label
     * in white on the bound background, and reveals the unbind button; unbound reverses each of
     * these and hides unbind. Also called after a successful server bind or unbind, so the row
     * changes without refetching.
     */
    private void refreshQQStatus(int qqStatus){
        if (STATUS_BIND == qqStatus){
            currentQQStatus = STATUS_BIND;
            ivQQ.setImageResource(R.mipmap.ic_qq_selected);
            btnBindQQ.setBackground(getResources().getDrawable(R.drawable.btn_bind_bg));
            btnBindQQ.setText("已绑定");
            btnBindQQ.setTextColor(getResources().getColor(R.color.white));
            btnUnBindQQ.setVisibility(View.VISIBLE);
        }else if (STATUS_UNBOUND == qqStatus){
            currentQQStatus = STATUS_UNBOUND;
            ivQQ.setImageResource(R.mipmap.ic_qq_unselect);
            btnBindQQ.setBackground(getResources().getDrawable(R.drawable.btn_unbind_bg));
            btnBindQQ.setText("未绑定");
            btnBindQQ.setTextColor(getResources().getColor(R.color.black));

            btnUnBindQQ.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the QQ row, for Weibo. Only getAccountInfo calls it, so the Weibo row
     * changes only when the account info is fetched again.
     */
    private void refreshWeiboStatus(int weiboStatus){
        if (STATUS_BIND == weiboStatus){
            currentWeiboStatus = STATUS_BIND;
            ivWeibo.setImageResource(R.mipmap.ic_weibo_selected);
            btnBindWeibo.setBackground(getResources().getDrawable(R.drawable.btn_bind_bg));
            btnBindWeibo.setText("已绑定");
            btnBindWeibo.setTextColor(getResources().getColor(R.color.white));
            btnUnBindWeibo.setVisibility(View.VISIBLE);
        }else if (STATUS_UNBOUND == weiboStatus){
            currentWeiboStatus = STATUS_UNBOUND;
            ivWeibo.setImageResource(R.mipmap.ic_weibo_unselect);
            btnBindWeibo.setBackground(getResources().getDrawable(R.drawable.btn_unbind_bg));
            btnBindWeibo.setText("未绑定");
            btnBindWeibo.setTextColor(getResources().getColor(R.color.black));
            btnUnBindWeibo.setVisibility(View.GONE);
        }
    }

    /**
     * When bound, the bind button shows the bound label and the entry form and confirm button are
     * hidden. When unbound, the bind button is hidden and the form with its confirm button is
     * shown instead, so binding goes through btn_confirm_bind rather than btn_bind_email.
     */
    private void refreshEmailStatus(int emailStatus){
        if (STATUS_BIND == emailStatus){
            currentEmailStatus = STATUS_BIND;
            ivEmail.setImageResource(R.mipmap.ic_email_selected);
            tvBindEmail.setVisibility(View.GONE);
            btnBindEmail.setVisibility(View.VISIBLE);
            btnBindEmail.setBackground(getResources().getDrawable(R.drawable.btn_bind_bg));
            btnBindEmail.setText("已绑定");
            btnBindEmail.setTextColor(getResources().getColor(R.color.white));
            btnUnBindEmail.setVisibility(View.VISIBLE);
            llEmailContent.setVisibility(View.GONE);
            btnConfirmBind.setVisibility(View.GONE);
        }else if (STATUS_UNBOUND == emailStatus){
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
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_bind_qq:
                if (currentQQStatus == STATUS_UNBOUND){
                    // Starts the SDK login. Its result comes back through onActivityResult, which
                    // hands it to loginListener and so on into initOpenidAndToken.
                    mTencent.login(this,"all", loginListener);
                }
                break;
            case R.id.btn_unbind_qq:
                // The unbind callback acts only when flag is 0. Code 0 repaints the row as
                // unbound, the listed nonzero codes show a toast or a log line, and any other code
                // leaves the screen as it is.
                NetSynchronizationHelper.unbindAccount(this, uidEncrypted, "qq", new NetSynchronizationHelper.UnbindAccountCallback() {
                    @Override
                    public void onUnbindAccountComplete(int flag, ErrorBean errorBean) {
                        if (flag == 0){
                            int errorCode = errorBean.getErrcode();
                            if (errorCode == 0){
                                Toast.makeText(AccountBindingActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                                refreshQQStatus(STATUS_UNBOUND);
                            }else if (20001 == errorCode){
                                LogUtils.i("invalid memberid");
                            }else if (20002 == errorCode){
                                Toast.makeText(AccountBindingActivity.this, "解绑失败,必须保留一个帐号登录", Toast.LENGTH_SHORT).show();
                            }else if (20003 == errorCode){
                                Toast.makeText(AccountBindingActivity.this, "解绑类别不能为空", Toast.LENGTH_SHORT).show();
                            }else if (20004 == errorCode){
                                Toast.makeText(AccountBindingActivity.this, "解绑失败,系统故障", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                break;
            case R.id.btn_bind_weibo:
                if (currentWeiboStatus == STATUS_UNBOUND){
                    // openWebPage also finishes this activity, so pressing back on the web page
                    // does not return to this screen.
                    String weiboBindingUrl = "https://my.vendor.example/weixin/bind?memberid=" + uid;
                    openWebPage("帐号绑定", weiboBindingUrl);
                }
                break;
            case R.id.btn_unbind_weibo:
                String weiboBindingUrl = "https://my.vendor.example/weixin/bind?memberid=" + uid;
                openWebPage("帐号绑定", weiboBindingUrl);
                break;
            case R.id.btn_bind_email:
                // refreshEmailStatus shows this button only in the bound state; a click while
                // unbound does nothing.
                if (STATUS_BIND == currentEmailStatus){
                    Toast.makeText(this, "请勿重复绑定", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_unbind_email:
                // Same handling as the QQ unbind callback, but a success repaints the email row,
                // which brings the entry form back.
                NetSynchronizationHelper.unbindAccount(this, uidEncrypted, "email", new NetSynchronizationHelper.UnbindAccountCallback() {
                    @Override
                    public void onUnbindAccountComplete(int flag, ErrorBean errorBean) {
                        if (flag == 0){
                            int errorCode = errorBean.getErrcode();
                            if (errorCode == 0){
                                Toast.makeText(AccountBindingActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                                refreshEmailStatus(STATUS_UNBOUND);
                            }else if (20001 == errorCode){
                                LogUtils.i("invalid memberid");
                            }else if (20002 == errorCode){
                                Toast.makeText(AccountBindingActivity.this, "解绑失败,必须保留一个帐号登录", Toast.LENGTH_SHORT).show();
                            }else if (20003 == errorCode){
                                Toast.makeText(AccountBindingActivity.this, "解绑类别不能为空", Toast.LENGTH_SHORT).show();
                            }else if (20004 == errorCode){
                                Toast.makeText(AccountBindingActivity.this, "解绑失败,系统故障", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                break;
            case R.id.btn_confirm_bind:
                bindEmail();
                break;
            default:
                break;
        }
    }

    /**
     * Trims all three fields and stops at the first failed check (empty account, empty password,
     * empty confirmation, then mismatch), showing one toast. Because of the trim, a password of
     * "abc " with confirmation "abc" passes as equal, and "abc" is what is sent. Only when every
     * check passes are the account and password posted; code 0 repaints the row as bound, hiding
     * the form.
     */
    private void bindEmail(){
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)){
            Toast.makeText(this, "请填写帐号信息", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(password)){
            Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(confirmPassword)){
            Toast.makeText(this, "请再次填写密码", Toast.LENGTH_SHORT).show();
        }else if (!password.equals(confirmPassword)){
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        }else{
            NetSynchronizationHelper.bindingEmail(this, uidEncrypted, account, password, new NetSynchronizationHelper.BindingEmailCallback() {
                @Override
                public void onBindingEmailComplete(int flag, ErrorBean errorBean) {
                    if (flag == 0){
                        int errorCode = errorBean.getErrcode();
                        if (errorCode == 0){
                            Toast.makeText(AccountBindingActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                            refreshEmailStatus(STATUS_BIND);
                        }else if (20001 == errorCode){
                            LogUtils.i("invalid memberid");
                        }else if (20002 == errorCode){
                            Toast.makeText(AccountBindingActivity.this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
                        }else if (20003 == errorCode){
                            Toast.makeText(AccountBindingActivity.this, "该邮箱已经绑定其它帐号", Toast.LENGTH_SHORT).show();
                        }else if (20004 == errorCode){
                            Toast.makeText(AccountBindingActivity.this, "当前用户已经绑定邮箱", Toast.LENGTH_SHORT).show();
                        }else if (20005 == errorCode){
                            Toast.makeText(AccountBindingActivity.this, "系统错误，绑定失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * mTencent is assigned in init; token and openId are filled by initOpenidAndToken and read
     * later by the union id callback when it posts the QQ binding.
     */
    private Tencent mTencent;
    private String token;
    private String openId;

    /**
     * Receives the QQ login result; BaseUiListener has already turned away a null or empty
     * response before doComplete runs.
     */
    IUiListener loginListener = new BaseUiListener(){
        @Override
        protected void doComplete(JSONObject values) {
            LogUtils.i("loginResponse received");
            initOpenidAndToken(values);
        }
    };

    /**
     * Shared base for SDK callbacks. onComplete turns a null or empty JSON reply into a failure
     * toast and otherwise hands the JSON to doComplete, which subclasses override; errors and
     * cancels are only logged. The response must be a JSONObject, since the cast throws otherwise.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                Toast.makeText(AccountBindingActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Toast.makeText(AccountBindingActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError uiError) {
           LogUtils.i("UiError = " + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            LogUtils.i("onCancel");
        }
    }

    private JSONObject jsonObject = null;
    /**
     * getString throws when any of the three keys is missing, and the catch then skips getUnionId
     * entirely. token and openId are assigned before the emptiness check, so they keep the reply's
     * values even when the SDK session is not updated. getUnionId then relies on isSessionValid to
     * decide whether to go on.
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
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step of QQ binding. It needs a valid session on mTencent, asks the SDK for the union
     * id, and posts openId, token and union id to the server only once it has that id. A reply
     * without a unionid key throws inside the try and shows a failure toast, while a null reply is
     * only logged.
     */
    private void getUnionId(){
        if (mTencent != null && mTencent.isSessionValid()){
            IUiListener listener = new IUiListener() {
                @Override
                public void onComplete(final Object response) {
                    if (response != null){
                        JSONObject object = (JSONObject) response;
                        try {
                            final String unionid = object.getString("unionid");
                            LogUtils.i("unionid = " + unionid);
                            NetSynchronizationHelper.qqBinding(getApplicationContext(), uidEncrypted, openId, token, unionid, new NetSynchronizationHelper.BindingQQCallback() {
                                @Override
                                public void onBindingQQComplete(int flag, ErrorBean errorBean) {
                                    // Only code 0 repaints the QQ row as bound. 20001 is logged,
                                    // 20002 and 20003 show a toast, and any other code shows
                                    // nothing.
                                    if (flag == 0){
                                        int errorCode = errorBean.getErrcode();
                                        if (errorCode == 0){
                                            Toast.makeText(AccountBindingActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                                            refreshQQStatus(STATUS_BIND);
                                        }else if (20001 == errorCode){
                                            LogUtils.i("invalid memberid");
                                        }else if (20002 == errorCode){
                                            Toast.makeText(AccountBindingActivity.this, "QQ已经绑定其它帐号", Toast.LENGTH_SHORT).show();
                                        }else if (20003 == errorCode){
                                            Toast.makeText(AccountBindingActivity.this, "当前帐号已经绑定QQ", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            LogUtils.i("no unionid");
                            Toast.makeText(AccountBindingActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        LogUtils.i("no unionid");
                    }
                }
                @Override
                public void onCancel() {}

                @Override
                public void onError(UiError uiError) {
                    Toast.makeText(AccountBindingActivity.this, "onError", Toast.LENGTH_SHORT).show();
                }
            };
            // UnionInfo is built from the token set in initOpenidAndToken, so this call must come
            // after it.
            UnionInfo unionInfo = new UnionInfo(this, mTencent.getQQToken());
            unionInfo.getUnionId(listener);
        }else{
          LogUtils.i("please login frist!");
        }
    }

    /**
     * Passes a WebFrameSettings object in the settings extra and then finishes this activity, so
     * it leaves the back stack once the page opens.
     */
    private void openWebPage(String title, String url){
        WebFrameSettings frameSettings = new WebFrameSettings();
        frameSettings.setUrl(url);
        frameSettings.setTitle(title);
        frameSettings.setNoActionBar(true);
        Intent intent = new Intent(this, WebFrameActivitySimple.class);
        intent.putExtra("settings", frameSettings);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ SDK login / API request codes
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }

}

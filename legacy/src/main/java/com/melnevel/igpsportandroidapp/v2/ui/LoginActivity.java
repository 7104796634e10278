/*
 * Runs the sign-in screen, which offers three ways to log in: an email and password form posted to
 * the member login endpoint, QQ login through the Tencent SDK, and a Weibo login that runs inside
 * a web frame activity. Each path ends in onLoginSuccess with an encrypted member id. That method
 * fetches the user profile, stores the ids and the profile in UserIdentity, then opens
 * MainActivity and finishes. The QQ path chains SDK login, token setup, a union id lookup and a
 * server login, and it keeps the token and open id in fields between those steps. One loading
 * dialog is shown when a request starts, and the result handlers dismiss it.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.AESUtils;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.globalapp.bean.UserRegisterBean;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v2.core.GsonHelper;
import com.melnevel.igpsportandroidapp.v2.core.Http;
import com.melnevel.globalapp.core.HttpResultCallback;
import com.melnevel.igpsportandroidapp.v2.core.LoginScriptInterface;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.activity.MainActivity;
import com.melnevel.globalapp.bean.v3.LoginInfo;
import com.melnevel.igpsportandroidapp.v4.uic.ClearableEditText;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
import com.tencent.connect.UnionInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.xuzhi.webframemodule.ScriptObject;
import me.xuzhi.webframemodule.WebFrameActivity;
import me.xuzhi.webframemodule.WebFrameSettings;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	private static final String TAG = LoginActivity.class.getSimpleName();

	private ClearableEditText editTextEmailLogin, editTextPasswordLogin;
	private Button buttonLoginLogin, buttonRegLogin;
	private ImageView imgSinaLogin,imgQQLogin;
	private TextView textViewForgotPasswordLogin;
	private LinearLayout linerInputGroupLogin;
	private FrameLayout frameLayoutLoginBanner;
	/**
	 * Shared by every login path. Handlers dismiss it only after checking that it is non-null and
	 * showing, so a handler that runs twice or without a prior show does nothing to it.
	 */
	private LoadingDialog loadingDialog;
	private JSONObject jsonObject = null;

	private void initUIViews() {
		frameLayoutLoginBanner = (FrameLayout) findViewById(R.id.frameLayoutLoginBanner);
		linerInputGroupLogin = (LinearLayout) findViewById(R.id.linerInputGroupLogin);
		editTextEmailLogin = (ClearableEditText) findViewById(R.id.editTextEmailLogin);
		editTextPasswordLogin = (ClearableEditText) findViewById(R.id.editTextPasswordLogin);
		buttonLoginLogin = (Button) findViewById(R.id.buttonLoginLogin);
		buttonRegLogin = (Button) findViewById(R.id.buttonRegLogin);
		textViewForgotPasswordLogin = (TextView) findViewById(R.id.textViewForgotPasswordLogin);
		imgSinaLogin = (ImageView) findViewById(R.id.imgSinaLogin);
		imgQQLogin = (ImageView)findViewById(R.id.imgQQLogin);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order of these calls matters. The Tencent instance and the dialog must exist before
		// initEvents wires the click handlers that use them, and the views must be looked up
		// before listeners are attached to them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		init();
		initDialog();
		initUIViews();
		initEvents();
		StatService.onEvent(getApplicationContext(), "ACTIVITY_LOGIN_HINT", "打开登陆页", 1);
	}

	private Tencent mTencent;

	private void init() {
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
	}

	private void initDialog() {
		loadingDialog = LoadingDialog.showDialog(LoginActivity.this);
	}

	/**
	 * Routes on substrings of the raw body rather than on a parsed status. A body containing
	 * "memberid" is treated as success even if it also contains "errmsg". For example, a body with
	 * errmsg and errcode 20005 ends in the toast "登录失败，用户名或密码错误 [20005]".
	 */
	private HttpResultCallback loginCallback = new HttpResultCallback() {

		@Override
		public void onResponse(byte[] resp, Throwable error) {
			if(error != null){
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				showToast("网络错误，请检查网络连接");
				return;
			}
			if(resp == null){
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				showToast("服务器遇到错误，请稍后重试");
				return;
			}

			// Decodes the bytes with the platform default charset.
			String jsonData = new String(resp);
			Log.i(TAG, "onResponse: jsonData = " + jsonData);
			if(jsonData.contains("memberid")){
				UserRegisterBean userRegisterBean = GsonHelper.convertEntity(jsonData,UserRegisterBean.class);
				if(userRegisterBean == null){
					if(loadingDialog != null && loadingDialog.isShowing()){
						loadingDialog.dismiss();
					}
					showToast("服务器遇到错误，请稍后重试");
					return;
				}
				// The member id from the server is passed on still encrypted; onLoginSuccess
				// decrypts it itself.
				String uidEncrypted = userRegisterBean.memberid;
				onLoginSuccess(uidEncrypted);
			}else if(jsonData.contains("errmsg")){
				ApiErrorBean apiErrorBean = GsonHelper.convertEntity(jsonData, ApiErrorBean.class);
				if(apiErrorBean == null){
					if(loadingDialog != null && loadingDialog.isShowing()){
						loadingDialog.dismiss();
					}
					showToast("服务器遇到错误，请稍后重试");
				}else{
					// Codes 20004, 20005 and 20006 share one credentials message, and any other
					// code falls through to a generic message that still shows the number.
					if(apiErrorBean.errcode == 20004){
						if(loadingDialog != null && loadingDialog.isShowing()){
							loadingDialog.dismiss();
						}
						showToast("登录失败，用户名或密码错误 [" + apiErrorBean.errcode + "]");
					}else if(apiErrorBean.errcode == 20005){
						if(loadingDialog != null && loadingDialog.isShowing()){
							loadingDialog.dismiss();
						}
						showToast("登录失败，用户名或密码错误 [" + apiErrorBean.errcode + "]");
					}else if(apiErrorBean.errcode == 20006){
						if(loadingDialog != null && loadingDialog.isShowing()){
							loadingDialog.dismiss();
						}
						showToast("登录失败，用户名或密码错误 [" + apiErrorBean.errcode + "]");
					}else{
						if(loadingDialog != null && loadingDialog.isShowing()){
							loadingDialog.dismiss();
						}
						showToast("登录失败 [" + apiErrorBean.errcode + "]");
					}
				}
			}else{
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				showToast("服务器遇到错误，请稍后重试");
			}
		}
	};

	/**
	 * Takes the encrypted member id as its input for every login path. If the profile fetch
	 * returns null data, the dialog is closed and the screen stays without a message.
	 */
	private void onLoginSuccess(final String memberId){
		ApiHelper.fetchUserinfo(getApplicationContext(), memberId, new ApiHelper.ApiCallback<UserInfoBean>() {
			@Override
			public void onCallSuccess(UserInfoBean data) {
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				if(data != null){
					try {
						Log.i(TAG, "onCallSuccess: " + data.toString());
						// The decrypted id must be a decimal integer. If it is not, parseInt
						// throws, the exception is only printed, and no navigation happens.
						String uidDecrypted = AESUtils.getInstance().decrypt(memberId);
						UserIdentity userIdentity = new UserIdentity(LoginActivity.this.getApplicationContext());
						userIdentity.setUserId(Integer.parseInt(uidDecrypted));
						userIdentity.setUserIdEncrypted(memberId);
						userIdentity.setUserInfo(data);
						//跳转主界面
						Intent intentGoHome = new Intent(LoginActivity.this, MainActivity.class);
						startActivity(intentGoHome);

						// Finishing removes the login screen, so Back from the main screen does
						// not return here.
						LoginActivity.this.finish();
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onError(Throwable throwable) {
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				// A toast appears only for a message longer than one character; otherwise the
				// failure is silent apart from the closed dialog.
				if(throwable != null && throwable.getMessage() != null && throwable.getMessage().length() > 1){
					Toast.makeText(getApplicationContext(), "登录失败:" + throwable.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	//接收第三方返回信息
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 36 is the one the Weibo web login below is started with. The uid comes back
		// as a plain integer extra, and only a positive value is accepted, since the extra
		// defaults to 0 when absent.
		if(requestCode == 35 || requestCode == 36){
			if(resultCode == 817){
				if(data!= null){
					int uid = data.getIntExtra("uid", 0);//登录后服务器认可的用户的uid
					if(uid > 0){
						StatService.onEvent(getApplicationContext(), "OAUTH_SUCCESS", "第三方成功登陆", 1);
						Toast.makeText(getApplicationContext(), "登陆成功，加载用户数据...", Toast.LENGTH_LONG).show();
						Log.d(this.getClass().getName(), "onActivityResult: 三方登录成功 uid->" + uid);
						// Re-encrypts the plain uid so this path enters onLoginSuccess the same
						// way as the others, which decrypts it back. For example, uid 42 becomes
						// encrypt("42") and then decrypts to 42 before being stored.
						String uidEncrypted = AESUtils.getInstance().encrypt(String.valueOf(uid));
						onLoginSuccess(uidEncrypted);
					}
				}
			}
		}
		// QQ login results
		if (requestCode == 11101 || requestCode == 10102) {
			// Hands these results to the SDK so that its callbacks reach loginListener; without
			// this, the QQ login started by the icon would never complete.
			Tencent.onActivityResultData(requestCode, resultCode, data,
					loginListener);
		}
	}

	private void initEvents() {
		buttonLoginLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = editTextEmailLogin.getText().toString();
				String passwd = editTextPasswordLogin.getText().toString();
				// Client-side checks only: an email shorter than 2 characters is rejected. A
				// password must be 6 to 16 characters inclusive, so 5 or 17 characters are refused
				// and 16 is sent.
				if(email.length() < 2) {
					Toast.makeText(getApplicationContext(), "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
				}else if(passwd.length() < 6 || passwd.length() > 16){
					Toast.makeText(getApplicationContext(),"密码必须6-16个字符",Toast.LENGTH_SHORT).show();
				}else{
					loadingDialog.show();
					Map<String, String> parasStringMap = new HashMap<>();
					parasStringMap.put("email",email);
					parasStringMap.put("password",passwd);
					// The credentials go as form fields, and the reply is handled on
					// loginCallback, which also closes the dialog shown just above.
					Http.post(LoginActivity.this.getApplicationContext(), "https://appapi.vendor.example/v2/member/login", parasStringMap, null, loginCallback);
				}

			}
		});

		buttonRegLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentGoreg = new Intent(LoginActivity.this, RegisterActivity.class);
				startActivity(intentGoreg);
				// Finishing here drops the login screen from the back stack while registration is
				// open.
				LoginActivity.this.finish();
			}
		});

		imgQQLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The result returns through onActivityResult, which forwards it to loginListener.
				mTencent.login(LoginActivity.this, "all", loginListener);
			}
		});

		imgSinaLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatService.onEvent(getApplicationContext(), "WEIBO_OAUTH_LOGIN", "微博登陆", 1);
				Intent intentForQQLogin = new Intent(LoginActivity.this, WebFrameActivity.class);
				WebFrameSettings frameSettings = new WebFrameSettings();
				frameSettings.setUrl("https://my.vendor.example/oauth/weibo?client=android");
				frameSettings.setTitle("微博登录");
				//Don't show ActionBar
				frameSettings.setNoActionBar(true);
				//Expose LoginScriptInterface to JavaScript as "app"
				LoginScriptInterface scriptInterface = new LoginScriptInterface();
				// Only the class name of the interface is passed, so the web frame receives a name
				// to expose as "app", not this instance.
				frameSettings.setScriptObject(new ScriptObject("app", scriptInterface.getClass().getName()));
				intentForQQLogin.putExtra("settings", frameSettings);
				// The result is handled by the request code 36 branch of onActivityResult.
				startActivityForResult(intentForQQLogin, 36);
			}
		});

		textViewForgotPasswordLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent recoveryPassword = new Intent(LoginActivity.this, RecoveryPasswordActivity.class);
				startActivity(recoveryPassword);
			}
		});

	}

	/**
	 * Extends the base listener's success path: it shows the dialog, then starts the token and
	 * union id chain.
	 */
	IUiListener loginListener = new BaseUiListener(){


		@Override
		protected void doComplete(JSONObject values) {
			if (loadingDialog != null){
				loadingDialog.show();
			}
			LogUtils.i("loginResponse received");
			initOpenidAndToken(values);


		}
	};

	/**
	 * Filters SDK responses before doComplete. A null response and an empty JSON object both count
	 * as failure, and only a non-empty object reaches subclasses. Errors and cancellations are
	 * only logged and never touch the dialog.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			if (null == response) {
				Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
			doComplete((JSONObject)response);
		}

		protected void doComplete(JSONObject values) {
		}


		@Override
		public void onError(UiError uiError) {
			LogUtils.i("UiError = "+uiError.errorDetail);

		}

		@Override
		public void onCancel() {
			LogUtils.i("onCancel");

		}
	};

	/**
	 * Written by initOpenidAndToken and read later inside the union id callback when the server
	 * login is called.
	 */
	private String token,openId;

	/**
	 * Each getString throws if its key is absent, and the catch then skips the union id lookup.
	 */
	private void initOpenidAndToken(JSONObject jsonObject) {
		try {
			 token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			 openId = jsonObject.getString("openid");
			// The session is set only when all three values are non-empty. Otherwise
			// isSessionValid in getUnionId fails and the dialog is dismissed there.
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

	private void getUnionId(){

		// Requests the union id with the QQ token. A non-zero status or a non-zero errcode from
		// the server login ends in a toast; only status 0 with errcode 0 continues to
		// onLoginSuccess.
		if (mTencent != null && mTencent.isSessionValid()){
			IUiListener listener = new IUiListener() {

				@Override
				public void onError(UiError e) {
					if(loadingDialog != null && loadingDialog.isShowing()){
						loadingDialog.dismiss();
					}
					Toast.makeText(LoginActivity.this, "onError", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(final Object response) {
					if (response != null) {
						JSONObject object = (JSONObject) response;
						try {
							// Throws when the response has no unionid, and that case lands in the
							// catch below, which closes the dialog.
							String unionid = object.getString("unionid");
							LogUtils.i("unionid = "+unionid);
							NetSynchronizationHelper.qqLogin(getApplicationContext(), openId, token, unionid, new NetSynchronizationHelper.QQLoginCallback() {
								@Override
								public void onQQLoginComplete(int statusCode, LoginInfo loginInfo) {							//登录唯一标识验证完毕
									if (statusCode == 0) {			//状态码为0，代表成功
										int errcode = loginInfo.getErrcode();
										String uidEncrypted = loginInfo.getMemberid();
										if (errcode == 0) {		//进入Activity
											onLoginSuccess(uidEncrypted);
										} else {
											if(loadingDialog != null && loadingDialog.isShowing()){
												loadingDialog.dismiss();
											}
											showToast("登录失败 [" + errcode + "]");
										}
									} else {
										if(loadingDialog != null && loadingDialog.isShowing()){
											loadingDialog.dismiss();
										}
										showToast("登录失败");
									}
								}
							});

						} catch (Exception e) {
							LogUtils.i("no unionid");
							if(loadingDialog != null && loadingDialog.isShowing()){
								loadingDialog.dismiss();
							}
							showToast("登录失败");

						}
					} else {
						// A null response only logs, so the dialog stays open in this case.
						LogUtils.i("no unionid");

					}
				}

				@Override
				public void onCancel() {

				}
			};

			UnionInfo unionInfo = new UnionInfo(this, mTencent.getQQToken());
			unionInfo.getUnionId(listener);

		} else {
			LogUtils.i("please login frist!");
			if(loadingDialog != null && loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics session calls are paired with onPause so each visible period of the screen
		// is recorded.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

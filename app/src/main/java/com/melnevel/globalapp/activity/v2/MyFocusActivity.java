/*
 * Shows the signed-in user's followed users as a paged list that can be pulled down to reload and
 * pulled up to load more. onCreate reads and encrypts the user id, binds the adapter to mList and
 * starts an automatic refresh. Each load goes through getAttentionList, whose flag decides whether
 * mList is cleared first and which refresh animation is finished. Tapping an item's menu opens a
 * bottom popup that dims the window and offers chat or unfollow. A successful unfollow reloads
 * page 1 and marks the list as changed in the result sent back to the caller.
 */
package com.melnevel.globalapp.activity.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.v3.ChatActivity;
import com.melnevel.globalapp.adapter.AttentionAdapter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.api.v2.AttentionBean;
import com.melnevel.globalapp.common.AESUtils;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.UserIdentity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyFocusActivity extends AppCompatActivity
		implements View.OnClickListener
		,AttentionAdapter.OnAttentionItemClickListener
		,PopupWindow.OnDismissListener
		,OnRefreshListener
		,OnLoadMoreListener
{

/**
 * Flags for getAttentionList: pull-down clears mList on success and finishes the refresh, pull-up
 * appends and finishes load-more, and the other flag only appends.
 */
private static final String TAG = MyFocusActivity.class.getSimpleName();
private static final int TYPE_PULL_DOWN = 0;
private static final int TYPE_PULL_UP = 1;
private static final int TYPE_OTHER = 2;

private int uid;
/**
 * Stays at its initial value when uid is 0. Every request and the profile screen extra send it as
 * is.
 */
private String uidEncrypted = "";
private ListView listView;
private AttentionAdapter mAdapter;
private PopupWindow popupWindow;
private RefreshLayout refreshLayout;
private ImageView ivBack;
/**
 * The adapter is built on this same list, and the callbacks change it in place and then notify, so
 * it must not be reassigned.
 */
private List<AttentionBean> mList = new ArrayList<>();
private int navigationHeight;
/**
 * Set to true after an unfollow succeeds and returned to the caller with result code 5.
 */
private boolean isDataSetChanged = false;
/**
 * 1-based page number. onRefresh resets it, onLoadMore raises it before the request, and a failed
 * pull-up steps it back.
 */
private int currentPage = 1;
private int pageSize = 15;
/**
 * Lets autoRefresh run only once, on the first call to initView.
 */
private boolean isFirstEnter = true;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.activity_my_focus);
	
	init();
	
	// initData runs before initView, so uidEncrypted is already set when the automatic refresh
	// starts.
	initData();
	
	initView();
	
	initEvent();
}

private void init() {
	int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
	navigationHeight = getResources().getDimensionPixelSize(resourceId);
}

private void initData() {
	UserIdentity identity = new UserIdentity(this);
	uid = identity.getUserId();
	// With uid 0 the encryption is skipped.
	if (0 == uid) {
		return;
	}
	uidEncrypted = AESUtils.getInstance().encrypt(String.valueOf(uid));
}

private void initView() {
	ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
	listView = findViewById(R.id.lv_my_attentions);
	mAdapter = new AttentionAdapter(this, mList);
	listView.setAdapter(mAdapter);
	refreshLayout = findViewById(com.melnevel.igpsportandroid.R.id.refreshLayout);
	refreshLayout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true));
	refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
	if (isFirstEnter) {
		isFirstEnter = false;
		refreshLayout.autoRefresh();
	}
}

private void initEvent() {
	ivBack.setOnClickListener(this);
	refreshLayout.setOnRefreshListener(this);
	refreshLayout.setOnLoadMoreListener(this);
	mAdapter.setOnAttentionItemClickListener(this);
}

@Override
public void onClick(View v) {
	int id = v.getId();
	if (com.melnevel.igpsportandroid.R.id.iv_back == id) {
		Intent data = new Intent();
		data.putExtra("isDataSetChanged", isDataSetChanged);
		// The caller reads isDataSetChanged from this result to decide whether its own data is
		// stale.
		setResult(5, data);
		finish();
	}
}

@Override
public void onRefresh(RefreshLayout refreshLayout) {
	currentPage = 1;
	getAttentionList(TYPE_PULL_DOWN);
}

@Override
public void onLoadMore(RefreshLayout refreshLayout) {
	// If page 2 fails, the callback sets the page back to 1, so the next pull-up requests page 2
	// again.
	currentPage++;
	getAttentionList(TYPE_PULL_UP);
}

@Override
public void onAvatarClick(AttentionBean bean) {
	Intent intent = new Intent(this, OtherCenterActivity.class);
	// memberId carries the signed-in user's encrypted id, and userId carries the tapped user's raw
	// id.
	intent.putExtra("memberId", uidEncrypted);
	intent.putExtra("userId", bean.getUserId());
	startActivity(intent);
}

@Override
public void onIconMenuClick(AttentionBean bean, View view) {
	openPopupWindow(bean, view);
}

private void openPopupWindow(final AttentionBean attentionBean, View parent) {
	// Stops a second popup from opening while one is already showing.
	if (null != popupWindow && popupWindow.isShowing()) {
		return;
	}
	
	View popupView = LayoutInflater.from(this).inflate(R.layout.view_send_msg_and_cancel_focus, null);
	popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	
	// A background drawable together with outside-touchable lets a tap outside the popup dismiss
	// it.
	popupWindow.setBackgroundDrawable(new BitmapDrawable());
	popupWindow.setFocusable(true);
	// 设置允许在外点击消失
	popupWindow.setOutsideTouchable(true);
	// 设置动画
	popupWindow.setAnimationStyle(R.style.PopupWindow);
	//弹出PopupWindow到屏幕最底部,并设置偏移量

	popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

	//消失时恢复背景透明度
	popupWindow.setOnDismissListener(this);
	
	setOnPopupViewTitle(popupView, attentionBean);
	
	setOnPopupViewClick(popupView, attentionBean);
	
	// 背景变暗
	setBackgroundAlpha(0.5f);
}

private void setOnPopupViewTitle(View popupView, AttentionBean attentionBean) {
	String nickName = attentionBean.getNickName();
	TextView tvNickName = popupView.findViewById(R.id.tv_nick_name);
	tvNickName.setText(nickName);
}

private void setOnPopupViewClick(View popupView, final AttentionBean attentionBean) {
	RelativeLayout sendPrivateLetter = popupView.findViewById(R.id.rl_send_private_letter);
	RelativeLayout unsubscribe = popupView.findViewById(R.id.rl_unsubscribe);
	sendPrivateLetter.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The popup is dismissed first so that onDismiss restores the window alpha before the
			// next screen opens.
			popupWindow.dismiss();
			Intent intent = new Intent(MyFocusActivity.this, ChatActivity.class);
			intent.putExtra("userName", attentionBean.getNickName());
			intent.putExtra("userId", attentionBean.getUserId());
			startActivity(intent);
		}
	});
	
	unsubscribe.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			popupWindow.dismiss();
			delFollow(attentionBean.getUserId());
		}
	});
}

private void setBackgroundAlpha(float alpha) {
	//设置透明度
	WindowManager.LayoutParams params = getWindow().getAttributes();
	// The alpha applies to the whole activity window: 0.5 dims it behind the popup and 1.0
	// restores it.
	params.alpha = alpha;
	getWindow().setAttributes(params);
}

@Override
public void onDismiss() {
	//设置底板为不透明
	setBackgroundAlpha(1.0f);
}

private void delFollow(int userId) {
	NetSynchronizationHelper.delFollow(this, uidEncrypted, userId, new NetSynchronizationHelper.DelFollowCallback() {
		@Override
		public void onDelFollowComplete(int code, ErrorBean errorBean) {
			// Code 0 means the request reached the server, and errcode then decides the outcome.
			// -2 shows a data error and -1 a timeout. Any other code shows nothing.
			if (0 == code) {
				int errcode = errorBean.getErrcode();
				String errmsg = errorBean.getErrmsg();
				if (0 == errcode) {
					Toast.makeText(MyFocusActivity.this, R.string.unfollowed, Toast.LENGTH_SHORT).show();
					// The rows are cleared at once, then page 1 is appended with TYPE_OTHER, which
					// leaves both refresh animations alone.
					mList.clear();
					mAdapter.notifyDataSetChanged();
					currentPage = 1;
					getAttentionList(TYPE_OTHER);
					isDataSetChanged = true;
					// The result is set here as well, so the change is still reported if the
					// activity closes without the back icon.
					setResult(5, new Intent().putExtra("isDataSetChanged", isDataSetChanged));
				} else {
					Toast.makeText(MyFocusActivity.this, errmsg, Toast.LENGTH_SHORT).show();
				}
			} else if (-2 == code) {
				Toast.makeText(MyFocusActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
			} else if (-1 == code) {
				Toast.makeText(MyFocusActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
			}
		}
	});
}


private void getAttentionList(final int flag) {
	
	NetSynchronizationHelper.getAttentionList(this, uidEncrypted, currentPage, new NetSynchronizationHelper.GetAttentionListCallback() {
		@Override
		public void onGetAttentionListComplete(int code, List<AttentionBean> attentionList, ErrorBean errorBean) {
			if (0 == code) {
				if (TYPE_PULL_DOWN == flag) {
					// The list is cleared only after a successful reply, so a failed pull-down
					// keeps the old rows.
					mList.clear();
				}
				
				mList.addAll(attentionList);
				mAdapter.notifyDataSetChanged();
				
				// Only the animation that started this load is finished. TYPE_OTHER finishes
				// neither.
				if (TYPE_PULL_DOWN == flag) {
					refreshLayout.finishRefresh();
				} else if (TYPE_PULL_UP == flag) {
					refreshLayout.finishLoadMore();
				}
				
			} else if (-2 == code) {
				int errcode = errorBean.getErrcode();
				String errmsg = errorBean.getErrmsg();
				Log.i(TAG, "onGetAttentionListComplete: errcode = " + errcode + " , errmsg = " + errmsg);
				if (TYPE_PULL_DOWN == flag) {
					refreshLayout.finishRefresh();
				} else if (TYPE_PULL_UP == flag) {
					refreshLayout.finishLoadMore();
					// Undoes the increment from onLoadMore, because the page failed to load.
					currentPage--;
				}
				Toast.makeText(MyFocusActivity.this, errmsg, Toast.LENGTH_SHORT).show();
			} else if (-1 == code) {
				if (TYPE_PULL_DOWN == flag) {
					refreshLayout.finishRefresh();
				} else if (TYPE_PULL_UP == flag) {
					refreshLayout.finishLoadMore();
					currentPage--;
				}
				Toast.makeText(MyFocusActivity.this, getString(R.string.request_time_out), Toast.LENGTH_SHORT).show();
			}
		}
	});
}

@Override
protected void onResume() {
	super.onResume();
	// Umeng page tracking: onResume and onPause must stay paired.
	MobclickAgent.onResume(this);
}

@Override
protected void onPause() {
	super.onPause();
	MobclickAgent.onPause(this);
}

@Override
protected void attachBaseContext(Context newBase) {
	SharedPreferences mSpLang = null;
	int langValueIndex = 0;
	// Any failure while reading the preferences is swallowed, which leaves langValueIndex at 0.
	try {
		mSpLang = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE);
		// 1 is used when no language has been stored.
		int langValue = mSpLang.getInt("langValue", 1);
		for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
			int lv = Constants.LANG_VALUE_LIST[i];
			if (langValue == lv) {
				langValueIndex = i;
				break;
			}
		}
	} catch (Exception e) {
	
	}

	if (langValueIndex >= 0) {
		super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
	} else {
		super.attachBaseContext(newBase);
	}

}
}

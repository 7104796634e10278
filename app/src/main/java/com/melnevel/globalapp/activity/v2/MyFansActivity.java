/*
 * Shows a paged list of the users who follow the signed-in user. Pull-down reloads from page 1 and
 * pull-up appends the next page, and each row can be followed or unfollowed. The user id from
 * UserIdentity is encrypted once in initData and sent with every request. The refresh, load-more
 * and fetch code share currentPage: it is moved before a request and moved back when a load-more
 * fails. A successful follow change updates its row in place and sets result code 6.
 */
package com.melnevel.globalapp.activity.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.adapter.FansAdapter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.api.v2.FansBean;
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

public class MyFansActivity extends AppCompatActivity
		implements View.OnClickListener
		,FansAdapter.OnFansItemClickListener
		,OnRefreshListener
		,OnLoadMoreListener
{

private static final String TAG = MyFansActivity.class.getSimpleName();
/**
 * Tells getFansList whether to replace or append the list and which indicator to stop:
 * TYPE_PULL_DOWN replaces, TYPE_PULL_UP appends.
 */
private static final int TYPE_PULL_DOWN = 0;
private static final int TYPE_PULL_UP = 1;
private static final int TYPE_OTHER = 2;

/**
 * Stays 0 when no user is signed in, and uidEncrypted then keeps its initial value.
 */
private int uid;
private String uidEncrypted = "";
private ListView listView;
private FansAdapter mAdapter;
private RefreshLayout refreshLayout;
private ImageView ivBack;
private List<FansBean> mList = new ArrayList<>();
/**
 * 1-based page number sent with the next list request.
 */
private int currentPage = 1;
private int pageSize = 15;
private boolean isFirstEnter = true;


@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_my_fans);
	
	init();
	
	// Must run before initView, because the automatic refresh started there sends uidEncrypted.
	initData();
	
	initView();
	
	initEvent();
}

private void init() {

}

private void initData() {
	UserIdentity identity = new UserIdentity(this);
	uid = identity.getUserId();
	if (0 == uid) {
		return;
	}
	uidEncrypted = AESUtils.getInstance().encrypt(String.valueOf(uid));
}

private void initView() {
	ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
	listView = findViewById(R.id.lv_my_fans);
	mAdapter = new FansAdapter(this, mList);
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
	mAdapter.setOnFansItemClickListener(this);
}

@Override
public void onClick(View v) {
	int id = v.getId();
	if (com.melnevel.igpsportandroid.R.id.iv_back == id) {
		Intent data = new Intent();
		// Only this button sets a result right before finishing; system back keeps whatever result
		// a follow change last set.
		setResult(6, data);
		finish();
	}
}

@Override
public void onRefresh(RefreshLayout refreshLayout) {
	// A reload always restarts from page 1, and getFansList clears the list once the reply
	// succeeds.
	currentPage = 1;
	getFansList(TYPE_PULL_DOWN);
}

@Override
public void onLoadMore(RefreshLayout refreshLayout) {
	// Advanced before the request, and getFansList moves it back on failure. For example, on page
	// 3 a timed-out load-more sets 4 and then returns to 3, so the next pull-up asks for page 4
	// again.
	currentPage++;
	getFansList(TYPE_PULL_UP);
}

@Override
public void onAvatarClick(FansBean bean) {
	Intent intent = new Intent(this, OtherCenterActivity.class);
	intent.putExtra("memberId", uidEncrypted);
	intent.putExtra("userId", bean.getUserId());
	startActivity(intent);
}

@Override
public void onFocusButtonClick(FansBean bean, int position) {
	int userId = bean.getUserId();
	int status = bean.getStatus();
	// Status 0 follows the user and 1 unfollows; any other status does nothing. After a success
	// the callbacks switch the status between these two values.
	if (0 == status) {
		addFollow(userId, position);
	}else if ( 1 == status){
		delFollow(userId, position);
	}
}

private void delFollow(int userId, int position) {
	NetSynchronizationHelper.delFollow(this, uidEncrypted, userId, new NetSynchronizationHelper.DelFollowCallback() {
		@Override
		public void onDelFollowComplete(int code, ErrorBean errorBean) {
			// Code 0 means a reply arrived. Inside it, errcode 0 means the unfollow took effect,
			// and any other errcode shows its errmsg. Codes other than 0, -2 and -1 show nothing.
			if (0 == code) {
				int errcode = errorBean.getErrcode();
				String errmsg = errorBean.getErrmsg();
				if (0 == errcode) {
					Toast.makeText(MyFansActivity.this, R.string.unfollowed, Toast.LENGTH_SHORT).show();
					// The row at the tapped position is updated in place instead of reloading the
					// list, and result code 6 marks that follows changed.
					mList.get(position).setStatus(0);
					mAdapter.notifyDataSetChanged();
					setResult(6, new Intent());
				} else {
					Toast.makeText(MyFansActivity.this, errmsg, Toast.LENGTH_SHORT).show();
				}
			} else if (-2 == code) {
				Toast.makeText(MyFansActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
			} else if (-1 == code) {
				Toast.makeText(MyFansActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
			}
		}
	});
}

private void addFollow(int userId, int position) {
	NetSynchronizationHelper.addFollow(this, uidEncrypted, userId, new NetSynchronizationHelper.AddFollowCallback() {
		@Override
		public void onAddFollowComplete(int code, ErrorBean errorBean) {
			// Same code handling as delFollow, but the status is set to 1 on success.
			if (0 == code) {
				int errcode = errorBean.getErrcode();
				String errmsg = errorBean.getErrmsg();
				if (0 == errcode) {
					Toast.makeText(MyFansActivity.this, R.string.follow_success, Toast.LENGTH_SHORT).show();
					mList.get(position).setStatus(1);
					mAdapter.notifyDataSetChanged();
					setResult(6, new Intent());
				} else {
					Toast.makeText(MyFansActivity.this, errmsg, Toast.LENGTH_SHORT).show();
				}
			} else if (-2 == code) {
				Toast.makeText(MyFansActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
			} else if (-1 == code) {
				Toast.makeText(MyFansActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
			}
		}
	});
}

private void getFansList(final int flag) {
	NetSynchronizationHelper.getFansList(this, uidEncrypted, currentPage, new NetSynchronizationHelper.GetFansListCallback() {
		@Override
		public void onGetFansListComplete(int code, List<FansBean> fansList, ErrorBean errorBean) {
			if (0 == code) {
				
				// Pull-down replaces the list; pull-up appends. For example, a refresh that
				// returns 15 entries leaves 15 rows, and a later load-more that returns 15 more
				// leaves 30.
				if (TYPE_PULL_DOWN == flag) {
					mList.clear();
				}
				
				mList.addAll(fansList);
				mAdapter.notifyDataSetChanged();
				
				if (TYPE_PULL_DOWN == flag) {
					refreshLayout.finishRefresh();
				} else if (TYPE_PULL_UP == flag) {
					refreshLayout.finishLoadMore();
				}
			} else if (-2 == code) {
				// Only this branch reads errorBean; its errmsg is logged and shown.
				int errcode = errorBean.getErrcode();
				String errmsg = errorBean.getErrmsg();
				Log.i(TAG, "onGetFansListComplete: errcode = " + errcode + " , errmsg = " + errmsg);
				if (TYPE_PULL_DOWN == flag) {
					refreshLayout.finishRefresh();
				} else if (TYPE_PULL_UP == flag) {
					// Undoes the increment from onLoadMore, so the failed page is requested again
					// next time.
					currentPage--;
					refreshLayout.finishLoadMore();
				}
				Toast.makeText(MyFansActivity.this, errmsg, Toast.LENGTH_SHORT).show();
			} else if (-1 == code) {
				if (TYPE_PULL_DOWN == flag) {
					refreshLayout.finishRefresh();
				} else if (TYPE_PULL_UP == flag) {
					currentPage--;
					refreshLayout.finishLoadMore();
				}
				Toast.makeText(MyFansActivity.this, getString(R.string.request_time_out), Toast.LENGTH_SHORT).show();
			}
		}
	});
}

@Override
protected void onResume() {
	super.onResume();
	// Paired with onPause to report this screen's session to the analytics agent.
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
	try {
		mSpLang = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE);
		// Defaults to 1 when unset. The loop finds this value's position in LANG_VALUE_LIST, and a
		// value with no match leaves langValueIndex at 0.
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

	// langValueIndex is never negative, so this branch always runs and the context is wrapped with
	// LANG_LIST[5] whatever langValue holds.
	if (langValueIndex >= 0) {
		super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
	} else {
		super.attachBaseContext(newBase);
	}

}
}

/*
 * Searches other users by keyword, lists them in pages, and lets the viewer follow or unfollow
 * each one. A search from the SearchEditText resets to page 1, clears the list and calls
 * getSearchUsers. Pull-down reloads page 1 of currentKey and pull-up asks for the next page; one
 * shared callback appends results and ends whichever indicator that request type started.
 * Following and unfollowing go through NetSynchronizationHelper and, on success, reload page 1 of
 * the same key. currentPage, currentKey, mList and loadingDialog are shared by all these paths,
 * and a touch outside a focused EditText hides the soft keyboard.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.v4.adapter.SearchFriendsAdapter;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.api.v2.UsersBean;
import com.melnevel.igpsportandroidapp.v4.uic.SearchEditText;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendsActivity extends AppCompatActivity implements View.OnClickListener,
        SearchEditText.OnSearchClickListener, SearchEditText.OnTextClearListener, SearchFriendsAdapter.
        OnFriendsItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = SearchFriendsActivity.class.getSimpleName();

    /**
     * Request kinds passed to getSearchUsers, so its callback knows whether to finish the refresh
     * header, the load-more footer or the loading dialog. The callback compares against the
     * literals 0, 1 and 2, so these values must stay in step with it.
     */
    private static final int TYPE_PULL_DOWN = 0;
    private static final int TYPE_PULL_UP = 1;
    private static final int TYPE_OTHER = 2;

    /**
     * Taken from the "memberId" extra, sent with every search and follow request, and forwarded to
     * OtherCenterActivity.
     */
    private String memberId = "";

    private ListView listView;
    private SearchFriendsAdapter mAdapter;
    /**
     * Backing list shared with the adapter. It is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<UsersBean> mList = new ArrayList<>();

    private RefreshLayout refreshLayout;

    private SearchEditText etSearch;

    private TextView tvCancel;

    //搜索结果提示布局
    private LinearLayout llTips;
    private TextView tvTips;

    private View divider;

    /**
     * 1-based page sent with each search. Pull-up raises it before the request and lowers it again
     * if that request fails.
     */
    private int currentPage = 1;
    private int pageSize = 15;

    /**
     * Set only by a non-empty search in onSearchClick. Refresh, load-more and the reload after a
     * follow change all reuse it, and clearing the text leaves it unchanged.
     */
    private String currentKey;//当前搜索的关键字

    //加载对话框
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friends);
        init();
        initView();
        initEvent();
    }

    private void init() {
        memberId = getIntent().getStringExtra("memberId");
    }

    private void initView() {
        etSearch = (SearchEditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        llTips = (LinearLayout) findViewById(R.id.ll_tips);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        divider = (View) findViewById(R.id.divider);
        listView = (ListView) findViewById(R.id.lv_friends);
        mAdapter = new SearchFriendsAdapter(this, mList);
        listView.setAdapter(mAdapter);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
    }

    private void initEvent() {
        tvCancel.setOnClickListener(this);
        etSearch.setOnTextClearListener(this);
        etSearch.setOnSearchClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnFriendsItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onTextClear() {
        // Clearing the box hides the result tip and empties the list through the adapter.
        // currentKey and currentPage keep their values.
        showTips(false);
        mAdapter.clear();
    }

    @Override
    public void onSearchClick(View view) {
        // The input is trimmed, so a key made only of spaces counts as empty and just shows a
        // toast.
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(this, R.string.please_input_key, Toast.LENGTH_SHORT).show();
        } else {
            // The dialog created here is the one addFollow and delFollow show again later, and
            // getSearchUsers dismisses it for type 2.
            loadingDialog = LoadingDialog.showDialog(this);
            loadingDialog.show();

            currentKey = key;
            currentPage = 1;
            //请求网络，搜索联系人
            mList.clear();
            // The list is emptied before the request because the type 2 success path appends
            // without clearing.
            mAdapter.notifyDataSetChanged();
            getSearchUsers(key, TYPE_OTHER);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 with type 0. The callback clears the list only on success, so a failed refresh
        // keeps the rows already shown.
        currentPage = 1;
        //请求网络，下拉刷新
        getSearchUsers(currentKey, TYPE_PULL_DOWN);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so the new value is sent. For example, after page 2
        // loads, pulling up asks for page 3; if that fails it returns to 2, so the next pull asks
        // for page 3 again.
        currentPage++;
        //请求网络，上拉加载更多
        getSearchUsers(currentKey, TYPE_PULL_UP);
    }

    @Override
    public void onAvatarClick(UsersBean usersBean) {
        // Passes both the viewer's memberId and the tapped user's id to the other user's profile
        // screen.
        Intent intent = new Intent(this, OtherCenterActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("userId", usersBean.getUserId());
        startActivity(intent);
    }

    @Override
    public void onFocusButtonClick(UsersBean usersBean) {
        int userId = usersBean.getUserId();
        usersBean.getNickName();
        usersBean.getAvatar();
        int status = usersBean.getStatus();
        usersBean.getFollowId();
        // Status 0 means not yet followed and sends a follow; 1 means already followed and sends
        // an unfollow. Any other value does nothing.
        if (status == 0) {
            //未关注
            addFollow(userId);
        } else if (1 == status) {
            //已关注
            delFollow(userId);
        }
    }

    /**
     * 获取搜索结果
     *
     * @param key
     * @param type 0：下拉刷新，1：上拉加载更多，2：其他
     */
    private void getSearchUsers(String key, final int type) {
        // Sends currentPage as it stands at call time, so each caller sets it before calling.
        NetSynchronizationHelper.getSearchUsers(this, memberId, key, currentPage, new NetSynchronizationHelper.GetSearchUsersCallback() {
            @Override
            public void onGetSearchUsersComplete(int statusCode, List<UsersBean> list, ErrorBean errorBean) {
                // On success the tip line shows currentKey, and results are appended to mList
                // after clearing it only for a pull-down.
                if (statusCode == 0) {
                    showTips(true);
                    if (type == 0) {
                        mList.clear();
                    }
                    mList.addAll(list);

                    //刷新数据
                    mAdapter.notifyDataSetChanged();
                    if (type == 0) {
                        refreshLayout.finishRefresh();
                    } else if (1 == type) {
                        refreshLayout.finishLoadMore();
                    } else if (2 == type) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } else if (-2 == statusCode) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetSearchUsersComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                    if (type == 0) {
                        refreshLayout.finishRefresh();
                    } else if (1 == type) {
                        // A failed load-more undoes the increment from onLoadMore, so the page
                        // counter matches the pages actually shown.
                        currentPage--;
                        refreshLayout.finishLoadMore();
                    } else if (2 == type) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    // For -2 the server's errmsg is toasted after the indicator for this request
                    // type is ended.
                    Toast.makeText(SearchFriendsActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                } else if (-1 == statusCode) {
                    // For -1 the same indicator is ended, with the page rolled back for load-more,
                    // and a timeout message is shown.
                    if (type == 0) {
                        refreshLayout.finishRefresh();
                    } else if (1 == type) {
                        currentPage--;
                        refreshLayout.finishLoadMore();
                    } else if (2 == type) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    Toast.makeText(SearchFriendsActivity.this, getString(R.string.request_time_out), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 显示切换搜索提示布局
     *
     * @param isShow true：显示，false：隐藏
     */
    private void showTips(boolean isShow) {
        if (isShow) {
            assert llTips != null;
            llTips.setVisibility(View.VISIBLE);
            assert tvTips != null;
            // The tip text is the "display" string, the key, then the "search results" string,
            // joined without separators.
            tvTips.setText(getString(R.string.display) + currentKey + getString(R.string.search_results));
            assert divider != null;
            divider.setVisibility(View.VISIBLE);
        } else {
            assert llTips != null;
            // Hiding changes only views that are currently visible and leaves views that are
            // already hidden alone.
            if (llTips.getVisibility() == View.VISIBLE) {
                llTips.setVisibility(View.GONE);
            }
            assert divider != null;
            if (divider.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 取关
     *
     * @param followUserId 取关用户ID
     */
    private void delFollow(int followUserId) {
        // The dialog is shown only if a search has already created it. It is later dismissed
        // either by the reload's callback or by one of the error branches below.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        NetSynchronizationHelper.delFollow(this, memberId, followUserId, new NetSynchronizationHelper.DelFollowCallback() {
            @Override
            public void onDelFollowComplete(int statusCode, ErrorBean errorBean) {
                // Status 0 still carries an ErrorBean. Its errcode 0 means the unfollow took
                // effect, and any other errcode shows its errmsg.
                if (statusCode == 0) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    if (errcode == 0) {
                        assert mList != null;
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        // After a change the list restarts at page 1 of the current key, so each
                        // row's follow status is read again from the server. The dialog stays up
                        // until that search returns.
                        currentPage = 1;
                        getSearchUsers(currentKey, TYPE_OTHER);//查询当前搜索关键字的好友
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(SearchFriendsActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    }
                } else if (-2 == statusCode) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(SearchFriendsActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                } else if (-1 == statusCode) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(SearchFriendsActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 加关注
     *
     * @param followUserId 关注用户ID
     */
    private void addFollow(int followUserId) {
        // Same flow as delFollow, but sending a follow request.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        NetSynchronizationHelper.addFollow(this, memberId, followUserId, new NetSynchronizationHelper.AddFollowCallback() {
            @Override
            public void onAddFollowComplete(int statusCode, ErrorBean errorBean) {
                if (statusCode == 0) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    // errcode 0 within status 0 means the follow took effect. Otherwise the dialog
                    // is dismissed and errmsg is toasted.
                    if (errcode == 0) {
                        assert mList != null;
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        currentPage = 1;
                        getSearchUsers(currentKey, TYPE_OTHER);//查询当前搜索关键字的好友
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(SearchFriendsActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    }
                } else if (-2 == statusCode) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(SearchFriendsActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                } else if (-1 == statusCode) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(SearchFriendsActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked. The event is always passed on to super, so the tap
        // still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; a null or any other view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Gets the window coordinates of the view's top-left corner, which are compared with
            // the touch coordinates.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are strict. For a box at left 40, top 100, width 600 and height 80, a
            // touch at (300, 150) is inside and returns false. A touch at (300, 400), or one at
            // exactly x = 40, counts as outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // Focus is dropped before the keyboard is hidden, so the field no longer takes
                // input.
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token skips the call, as when the focused view is not attached to a window.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves open a keyboard that was forced open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        // Paired with MobclickAgent.onPause so Umeng analytics can track this screen's visible
        // period.
        super.onResume();
        //umeng
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //umeng
        MobclickAgent.onPause(this);
    }

}

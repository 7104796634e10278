/*
 * Screen for searching users by keyword and following or unfollowing them from the result list. A
 * submitted key starts at page 1, pull-down reloads page 1 and pull-up asks for the next page. All
 * three go through getSearchUsers with a type code that decides whether results replace or extend
 * mList, which the adapter displays, and which spinner or dialog to close. A follow toggle calls
 * the network helper and, on success, clears the list and re-runs the current search from page 1.
 * A touch outside a focused text field clears its focus and hides the soft keyboard, and the base
 * context is wrapped for a language before the activity is created.
 */
package com.melnevel.globalapp.activity.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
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

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.adapter.SearchFriendsAdapter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.api.v2.UsersBean;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.uic.SearchEditText;
import com.melnevel.globalapp.uic.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the cancel button, the search field, adapter item callbacks and the
 * refresh layout, so every user action lands in a method of this class.
 */
public class SearchFriendsActivity extends AppCompatActivity implements View.OnClickListener,
        SearchEditText.OnSearchClickListener,
        SearchEditText.OnTextClearListener,
        SearchFriendsAdapter.OnFriendsItemClickListener,
        OnRefreshListener,
        OnLoadMoreListener {
    private static final String TAG = SearchFriendsActivity.class.getSimpleName();

    /**
     * Request type codes passed to getSearchUsers. Pull-down replaces the list, pull-up appends to
     * it, and TYPE_OTHER is used for a new search or a reload after a follow change, where the
     * caller has already cleared the list and shown the loading dialog.
     */
    private static final int TYPE_PULL_DOWN = 0;
    private static final int TYPE_PULL_UP = 1;
    private static final int TYPE_OTHER = 2;
    /**
     * Read from the launching intent and sent with every search and follow request. It is also
     * forwarded to the profile screen.
     */
    private String memberId = "";

    private SearchEditText etSearch;
    private TextView tvCancel;
    private LinearLayout llTips;
    private TextView tvTips;
    private View divider;
    private ListView listView;
    private RefreshLayout refreshLayout;
    private LoadingDialog loadingDialog;

    private SearchFriendsAdapter mAdapter;
    /**
     * The adapter is built on this same list instance, so the list is mutated in place and
     * notifyDataSetChanged is called instead of handing the adapter a new list.
     */
    private List<UsersBean> mList = new ArrayList<UsersBean>();

    /**
     * One-based page number sent with each search. Load-more increments it before the request, and
     * the callback undoes that increment if the request fails.
     */
    private int currentPage = 1;
    private int pageSize = 15;
    /**
     * Key of the last submitted search. Refresh, load-more, the result caption and the reloads
     * after a follow change all reuse it rather than the field's current text.
     */
    private String currentKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friends);

        init();
        initView();
        initEvent();
    }

    /**
     * Must run before initView and initEvent so that memberId is set before any request can be
     * made.
     */
    private void init() {
        Intent intent = getIntent();
        memberId = intent.getStringExtra("memberId");
    }

    private void initView() {
        etSearch = (SearchEditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(com.melnevel.igpsportandroid.R.id.tv_cancel);
        llTips = (LinearLayout) findViewById(R.id.ll_tips);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        divider = (View) findViewById(R.id.divider);

        listView = (ListView) findViewById(R.id.lv_friends);
        mAdapter = new SearchFriendsAdapter(this, mList);
        listView.setAdapter(mAdapter);

        refreshLayout = (RefreshLayout) findViewById(com.melnevel.igpsportandroid.R.id.refreshLayout);

        // The header is shown for pull-down and the footer for pull-up. Their callbacks arrive in
        // onRefresh and onLoadMore.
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
        if (v.getId() == com.melnevel.igpsportandroid.R.id.tv_cancel) {
            finish();
        }
    }

    /**
     * Clearing the field hides the result caption and empties the adapter. The stored key and page
     * stay as they were.
     */
    @Override
    public void onTextClear() {
        showTips(false);
        mAdapter.clear();
    }

    /**
     * Starts a new search from page 1 with the trimmed field text. Blank input only shows a toast
     * and sends no request.
     */
    @Override
    public void onSearchClick(View v) {
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(this, R.string.please_input_key, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog stays on screen until the TYPE_OTHER branch of the search callback dismisses
        // it. It is also the instance that addFollow and delFollow reuse later.
        loadingDialog = LoadingDialog.showDialog(SearchFriendsActivity.this);
        loadingDialog.show();

        currentKey = key;
        currentPage = 1;
        // The list is emptied here because the TYPE_OTHER path in the callback appends and never
        // clears.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getSearchUsers(key, TYPE_OTHER);
    }

    /**
     * Resets to page 1. The callback then clears mList before adding, so the old rows are replaced
     * only when the reload succeeds.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currentPage = 1;
        getSearchUsers(currentKey, TYPE_PULL_DOWN);
    }

    /**
     * For example, with page 2 loaded this requests page 3. If the request fails, the callback
     * sets the page back to 2.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        currentPage++;
        getSearchUsers(currentKey, TYPE_PULL_UP);
    }

    /**
     * Opens the tapped user's profile, passing both the current member's id and the tapped user's
     * id.
     */
    @Override
    public void onAvatarClick(UsersBean bean) {
        Intent intent = new Intent(this, OtherCenterActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("userId", bean.getUserId());
        startActivity(intent);
    }

    @Override
    public void onFocusButtonClick(UsersBean bean) {
        int userId = bean.getUserId();
        bean.getNickName();
        bean.getAvatar();
        int status = bean.getStatus();
        bean.getFollowId();

        // Status 0 sends a follow request and status 1 sends an unfollow request. Any other value
        // sends nothing.
        if (status == 0) {
            addFollow(userId);
        } else if (status == 1) {
            delFollow(userId);
        }
    }

    /**
     * Shared by new searches, refresh, load-more and follow reloads. The type is captured by the
     * callback, so each response closes the control that started its request.
     */
    private void getSearchUsers(String key, final int type) {
        NetSynchronizationHelper.getSearchUsers(SearchFriendsActivity.this, memberId, key, currentPage, new NetSynchronizationHelper.GetSearchUsersCallback() {

            @Override
            public void onGetSearchUsersComplete(int status, List<UsersBean> resultList, ErrorBean errorBean) {
                // Rolls back the page increment from onLoadMore on any non-zero status, so the
                // next pull-up asks for the same page again.
                if (0 != status && TYPE_PULL_UP == type) currentPage--;

                if (0 == status) {
                    showTips(true);

                    // Only a pull-down replaces the rows. Pull-up and TYPE_OTHER append, which
                    // relies on callers having cleared the list first for a fresh search.
                    if (type == TYPE_PULL_DOWN) {
                        mList.clear();
                    }

                    mList.addAll(resultList);
                    mAdapter.notifyDataSetChanged();

                    if (type == TYPE_PULL_DOWN) {
                        refreshLayout.finishRefresh();
                    } else if (TYPE_PULL_UP == type) {
                        refreshLayout.finishLoadMore();
                    } else if (TYPE_OTHER == type) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } else if (-2 == status) {
                    if (errorBean == null) return;

                    // Status -2 means the server returned an error body. Its code and message are
                    // logged, the pending spinner or dialog is closed, and the message is shown as
                    // a toast.
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetSearchUsersComplete: errcode = " + errcode + " , errmsg = " + errmsg);

                    if (type == TYPE_PULL_DOWN) {
                        refreshLayout.finishRefresh();
                    } else if (TYPE_PULL_UP == type) {
                        refreshLayout.finishLoadMore();
                    } else if (TYPE_OTHER == type) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    Toast.makeText(SearchFriendsActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                } else if (-1 == status) {
                    // Status -1 is reported to the user as a request timeout after the pending
                    // spinner or dialog is closed.
                    if (type == TYPE_PULL_DOWN) {
                        refreshLayout.finishRefresh();
                    } else if (TYPE_PULL_UP == type) {
                        refreshLayout.finishLoadMore();
                    } else if (TYPE_OTHER == type) {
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
     * The caption is built from two string resources with currentKey between them. It is shown
     * after every successful search response.
     */
    private void showTips(boolean isShow) {
        if (isShow) {
            llTips.setVisibility(View.VISIBLE);
            tvTips.setText(getString(R.string.display) + currentKey + getString(R.string.search_results));
            divider.setVisibility(View.VISIBLE);
        } else {
            // When hiding, each view is changed only if it is currently visible.
            if (llTips.getVisibility() == View.VISIBLE) {
                llTips.setVisibility(View.GONE);
            }
            if (divider.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the follow and, on success, refreshes the result list so the new follow status
     * shows.
     */
    private void delFollow(int userId) {
        // The dialog exists only after a search has been submitted, hence the null check.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        NetSynchronizationHelper.delFollow(SearchFriendsActivity.this, memberId, userId, new NetSynchronizationHelper.DelFollowCallback() {
            @Override
            public void onDelFollowComplete(int status, ErrorBean errorBean) {
                if (0 == status) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    // The errcode inside the error body decides success even when the transport
                    // status is 0. A non-zero errcode is shown as its message.
                    if (errcode == 0) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();

                        // Clears the list and reloads page 1 as TYPE_OTHER, so the dialog opened
                        // above is dismissed by the search callback rather than here.
                        currentPage = 1;
                        getSearchUsers(currentKey, TYPE_OTHER);
                    } else {
                        if (loadingDialog != null) loadingDialog.dismiss();
                        Toast.makeText(SearchFriendsActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    }
                } else if (-2 == status) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    Toast.makeText(SearchFriendsActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                } else if (-1 == status) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    Toast.makeText(SearchFriendsActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Adds a follow with the same flow as delFollow. On errcode 0 it reloads page 1 of the current
     * key, and otherwise it dismisses the dialog and shows a toast.
     */
    private void addFollow(int userId) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        NetSynchronizationHelper.addFollow(SearchFriendsActivity.this, memberId, userId, new NetSynchronizationHelper.AddFollowCallback() {
            @Override
            public void onAddFollowComplete(int status, ErrorBean errorBean) {
                if (0 == status) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    if (errcode == 0) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();

                        currentPage = 1;
                        getSearchUsers(currentKey, TYPE_OTHER);
                    } else {
                        if (loadingDialog != null) loadingDialog.dismiss();
                        Toast.makeText(SearchFriendsActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    }
                } else if (-2 == status) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    Toast.makeText(SearchFriendsActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                } else if (-1 == status) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    Toast.makeText(SearchFriendsActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs for every touch before child views receive it. The event is always passed on to super,
     * so closing the keyboard never consumes the tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//MotionEvent.ACTION_DOWN  点击
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // 收起键盘
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断用户点击的区域是否为输入框
     *
     * @param v 当前获取焦点的View 即EditText
     * @param e 当前点击事件
     * @return true为点击的区域不为输入框
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent e) {
        // Only a focused EditText is checked. Returning false for any other view, or for no
        // focused view, leaves the keyboard as it is.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds test uses strict comparisons, so a touch exactly on the field's edge
            // counts as outside. The field then loses focus and the keyboard is hidden.
            if (e.getX() > left && e.getX() < right
                    && e.getY() > top && e.getY() < bottom) {
                //若是点击的区域为输入框，则保留获得焦点
                return false;
            } else {
                //清除焦点
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * 收起键盘
     *
     * @param token View的WindowToken
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page resume and pause to the analytics agent so it can track time spent on
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Looks up the saved language value, which defaults to 1 when unset, in
        // Constants.LANG_VALUE_LIST. Any exception while reading preferences leaves langIndex at
        // 0.
        int langIndex = 0;
        try {
            SharedPreferences sp = newBase.getSharedPreferences("langConfig", MODE_PRIVATE);
            int langValue = sp.getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    langIndex = i;
                    break;
                }
            }
        } catch (Exception e) {

        }
        // Wraps the base context with the language string at index 5 of Constants.LANG_LIST before
        // the activity inflates any views.
        if (langIndex >= 0) {
            String lang = Constants.LANG_LIST[5];
            super.attachBaseContext(MyContextWrapper.wrap(newBase, lang));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}

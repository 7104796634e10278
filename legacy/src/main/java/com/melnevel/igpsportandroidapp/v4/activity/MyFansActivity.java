/*
 * Lists the current user's fans in pages through a pull-to-refresh layout and lets the user follow
 * or unfollow each fan or open their profile. Pulling down reloads page 1 and replaces mList;
 * pulling up asks for the next page and appends it, stepping currentPage back when that request
 * fails. mList is the same list the FansAdapter displays, so each callback edits it in place and
 * then calls notifyDataSetChanged. A successful follow or unfollow changes the fan's status
 * locally instead of reloading, and sets result code 6 for the calling screen.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.adapter.FansAdapter;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.igpsportandroidapp.v4.bean.FansBean;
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
 * 粉丝界面
 */
public class MyFansActivity extends AppCompatActivity implements View.OnClickListener, FansAdapter.OnFansItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = MyFansActivity.class.getSimpleName();
    private String uidEncrypted = "";

    private ImageView ivBack;
    private ListView listView;
    private FansAdapter mAdapter;
    private RefreshLayout refreshLayout;

    /**
     * Shared with mAdapter from initView on; it is never replaced, only cleared and refilled, so
     * the adapter keeps seeing the current data.
     */
    private List<FansBean> mList = new ArrayList<>();

    /**
     * A 1-based page index sent with each fans request; a refresh resets it to 1.
     */
    private int currentPage = 1;
    private int pageSize = 15;

    private static final int TYPE_PULL_DOWN = 0;//下拉刷新
    private static final int TYPE_PULL_UP = 1;//上拉加载
    private static final int TYPE_OTHER = 2;//其他

    //判断是否是首次进入，只有首次进入才自动刷新
    private boolean isFirstEnter = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        // init does nothing; initData loads uidEncrypted, which every request and the profile
        // intent carry.
        init();
        initData();
        initView();
        initEvent();
    }

    private void init() {

    }

    private void initData() {
        UserIdentity userIdentity = new UserIdentity(this);
        uidEncrypted = userIdentity.getUserIdEncrypted();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        listView = findViewById(R.id.lv_my_fans);
        mAdapter = new FansAdapter(this, mList);
        listView.setAdapter(mAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // isFirstEnter starts true and initView runs once per onCreate, so each creation of the
        // activity starts one automatic refresh.
        if (isFirstEnter) {
            isFirstEnter = false;
            // Goes through the layout's own refresh path, which ends in onRefresh and so in a
            // TYPE_PULL_DOWN load of page 1.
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
        // Only the back icon is handled here; other clicks fall through the switch without effect.
        switch (v.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent();
                // Result code 6 is set when leaving through the back icon, and also by a follow or
                // unfollow, so that system back reports it too.
                setResult(6, intent);
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before the request so that a refresh always asks for page 1; for example, after
        // pages 1 to 3 were loaded it goes back to 1 and the list is replaced.
        currentPage = 1;
        getFansList(TYPE_PULL_DOWN);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request and rolled back when the request fails.
        currentPage++;
        // For example, with pages 1 and 2 shown, currentPage becomes 3 for this request, and a -1
        // or -2 result in getFansList sets it back to 2.
        getFansList(TYPE_PULL_UP);
    }

    /**
     * 点击头像跳转到用户个人中心
     *
     * @param fansBean 被点击的粉丝
     */
    @Override
    public void onAvatarClick(FansBean fansBean) {
        Intent intent = new Intent(this, OtherCenterActivity.class);
        // memberId carries the viewer's encrypted ID and userId carries the clicked fan's numeric
        // ID.
        intent.putExtra("memberId", uidEncrypted);
        intent.putExtra("userId", fansBean.getUserId());
        startActivity(intent);
    }

    /**
     * 点击关注按钮，关注或取消关注他人
     *
     * @param fansBean 用户
     * @param position fansBean在集合中的位置
     */
    @Override
    public void onFocusButtonClick(FansBean fansBean, int position) {
        int followUserId = fansBean.getUserId();//被关注用户ID
        int status = fansBean.getStatus();//当前用户与被关注用户之间的关系
        // A status of 0 means not yet followed and 1 means followed; any other status makes the
        // button do nothing.
        if (status == 0) {
            addFollow(followUserId, position);
        } else if (1 == status) {
            delFollow(followUserId, position);
        }
    }

    /**
     * 取消关注用户
     *
     * @param followUserId 被关注用户ID
     * @param position     被关注用户在粉丝列表中的位置
     */
    private void delFollow(int followUserId, int position) {
        // No loading dialog is shown; the row changes only after the server reports errcode 0.
        NetSynchronizationHelper.delFollow(this, uidEncrypted, followUserId, new NetSynchronizationHelper.DelFollowCallback() {
            @Override
            public void onDelFollowComplete(int resultCode, ErrorBean errorBean) {
                if (resultCode == 0) {
                    int errCode = errorBean.getErrcode();
                    String errMsg = errorBean.getErrmsg();
                    if (errCode == 0) {
                        Toast.makeText(MyFansActivity.this, R.string.unfollowed, Toast.LENGTH_SHORT).show();
                        // position indexes mList as it stands when the reply arrives; only this
                        // fan's status changes, without reloading the page.
                        mList.get(position).setStatus(0);
                        mAdapter.notifyDataSetChanged();
                        setResult(6, new Intent());
                    } else {
                        // A non-zero errcode shows the server's own errmsg text.
                        Toast.makeText(MyFansActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                } else if (-2 == resultCode) {
                    Toast.makeText(MyFansActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                } else if (-1 == resultCode) {
                    Toast.makeText(MyFansActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 关注用户
     *
     * @param followUserId 被关注用户ID
     * @param position     被关注用户在粉丝列表中的位置
     */
    private void addFollow(int followUserId, int position) {
        NetSynchronizationHelper.addFollow(this, uidEncrypted, followUserId, new NetSynchronizationHelper.AddFollowCallback() {
            @Override
            public void onAddFollowComplete(int resultCode, ErrorBean errorBean) {
                if (resultCode == 0) {
                    int errCode = errorBean.getErrcode();
                    String errMsg = errorBean.getErrmsg();
                    if (errCode == 0) {
                        Toast.makeText(MyFansActivity.this, R.string.follow_success, Toast.LENGTH_SHORT).show();
                        // Mirrors delFollow: a status of 1 marks the fan as followed in place.
                        mList.get(position).setStatus(1);
                        mAdapter.notifyDataSetChanged();
                        setResult(6, new Intent());
                    } else {
                        Toast.makeText(MyFansActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                } else if (-2 == resultCode) {
                    Toast.makeText(MyFansActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                } else if (-1 == resultCode) {
                    Toast.makeText(MyFansActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取粉丝列表
     *
     * @param type 刷新类型
     */
    private void getFansList(int type) {
        // currentPage is read when the request is sent; the callback's mList parameter shadows the
        // field, which is reached through MyFansActivity.this.
        NetSynchronizationHelper.getFansList(this, uidEncrypted, currentPage, new NetSynchronizationHelper.GetFansListCallback() {
            @Override
            public void onGetFansListComplete(int resultCode, List<FansBean> mList, ErrorBean errorBean) {
                if (resultCode == 0) {
                    // Only a pull-down clears the list first, so page 1 replaces it while later
                    // pages are appended; an empty page adds nothing.
                    if (type == TYPE_PULL_DOWN) {
                        MyFansActivity.this.mList.clear();
                    }
                    MyFansActivity.this.mList.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                    if (type == TYPE_PULL_DOWN) {
                        // Stops the header or footer spinner that was started by the matching
                        // gesture.
                        refreshLayout.finishRefresh();
                    } else if (TYPE_PULL_UP == type) {
                        refreshLayout.finishLoadMore();
                    }
                } else if (-2 == resultCode) {
                    int errCode = errorBean.getErrcode();
                    String errMsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetFansListComplete: errcode = " + errCode + " , errmsg = " + errMsg);
                    if (type == TYPE_PULL_DOWN) {
                        refreshLayout.finishRefresh();
                    } else if (TYPE_PULL_UP == type) {
                        // Undoes the increment from onLoadMore so that the next pull-up retries
                        // the same page; a failed refresh keeps the list that is already shown.
                        currentPage--;
                        refreshLayout.finishLoadMore();
                    }
                    Toast.makeText(MyFansActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                } else if (-1 == resultCode) {
                    if (type == TYPE_PULL_DOWN) {
                        refreshLayout.finishRefresh();
                    } else if (TYPE_PULL_UP == type) {
                        currentPage--;
                        refreshLayout.finishLoadMore();
                    }
                    // A -1 result is shown as a request timeout using a string resource.
                    Toast.makeText(MyFansActivity.this, getString(R.string.request_time_out), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause for Umeng session statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

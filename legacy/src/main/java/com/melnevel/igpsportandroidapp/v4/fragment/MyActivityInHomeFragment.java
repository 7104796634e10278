/*
 * Shows one member's ride activities as a paged list with pull-to-refresh and pull-up load-more,
 * fetching each page through NetSynchronizationHelper.getMyActivityInPage. The first onCreateView
 * either loads page 1 or, without a network, shows the no-network panel. Refresh gestures and
 * reload events reset currentPage to 1, and load-more advances it. One callback finishes the
 * matching indicator, replaces or appends rows in mList, and then shows exactly one of three
 * panels (no network, no data, content). EventBus events for a successful deletion or a restored
 * connection reload page 1, and tapping a row opens that ride's detail screen.
 */
package com.melnevel.igpsportandroidapp.v4.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.util.NetworkUtil;
import com.melnevel.igpsportandroidapp.v3.ui.V3RideActivityDetailActivity;
import com.melnevel.igpsportandroidapp.v4.adapter.MyActivitiesAdapter;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v3.NetWorkStatus;
import com.melnevel.globalapp.bean.v3.RideActivityBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-我的骑行
 */

public class MyActivityInHomeFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener,
        AdapterView.OnItemClickListener {

    private static final String TAG = MyActivityInHomeFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the member id and init reads it back.
     */
    private static final String PARAM1 = "memberId";//参数1：memberId

    private Context context;//上下文

    /**
     * Inflated root kept across onCreateView calls; once set, later calls return it unchanged, so
     * views are not rebuilt and the first page is not reloaded.
     */
    private View convertView;//视图

    private String memberId = "";

    private LinearLayout llContent;


    private ListView listView;

    private MyActivitiesAdapter mAdapter;

    /**
     * Rows currently shown; passed to the adapter in initView and only changed in place, each
     * change followed by notifyDataSetChanged.
     */
    private List<RideActivityBean> mList = new ArrayList<>();

    private RefreshLayout refreshLayout;

    /**
     * 1-based page number sent with each request. The first load, refresh and reload events reset
     * it to 1; load-more increments it before requesting and decrements it if the request fails,
     * so a failed page 3 leaves it at 2 and the next pull-up asks for page 3 again.
     */
    private int currentPage = 1;//默认吧，加载第一页数据

    private int pageSize = 15;//每页获取的数量，默认15个

    private LinearLayout llNoNetwork;

    private LinearLayout llNoData;

    /**
     * Second refresh container; it gets the same header, footer and listeners as refreshLayout.
     */
    private RefreshLayout refreshLayout1;

    /**
     * View-state codes, consumed only by refreshUiStatus.
     */
    private final static int TYPE_NO_NETWORK = 0x0001;
    private final static int TYPE_NO_DATA = 0x0002;
    private final static int TYPE_HAVE_DATA = 0x0003;

    /**
     * Request-type codes, consumed only by getMyActivityInPage; TYPE_OTHER marks loads not started
     * by a gesture, so no indicator is finished for them.
     */
    private final static int TYPE_OTHER = 0X002;
    private final static int TYPE_PULL_DOWN = 0x0000;//下拉刷新
    private final static int TYPE_PULL_UP = 0x0001;//上拉加载

    /**
     * Stores memberId in the arguments; init reads it back in onCreate.
     */
    public static MyActivityInHomeFragment newInstance(String memberId) {
        MyActivityInHomeFragment fragment = new MyActivityInHomeFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Undone in onDestroy; lets the deletion and network subscribers below reload the list
        // while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.fragment_my_activity_in_home, null);
            Log.i(TAG, "onCreateView");

            initView();
            initEvent();

            // Without a network the request is skipped and only the no-network panel shows; a
            // later connected NetWorkStatus event starts the load.
            if (NetworkUtil.isNetworkAvailable(context)) {//初始默认为TYPE_OTHER

                currentPage = 1;
                getMyActivityInPage(TYPE_OTHER);

            } else {

                refreshUiStatus(TYPE_NO_NETWORK);

            }
        }
        return convertView;
    }

    //初始化
    private void init() {

        context = getActivity();
        // Falls back to "" when the argument is absent; getArguments() must be non-null, which
        // newInstance ensures.
        memberId = getArguments().getString(PARAM1, "");

        Log.i(TAG, "init: memberId = " + memberId);

    }

    private void initView() {

        llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);

        listView = (ListView) convertView.findViewById(R.id.lv_my_activity);

        mAdapter = new MyActivitiesAdapter(context, mList);

        listView.setAdapter(mAdapter);

        refreshLayout = (RefreshLayout) convertView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));

        llNoNetwork = (LinearLayout) convertView.findViewById(R.id.ll_no_network);

        llNoData = (LinearLayout) convertView.findViewById(R.id.ll_no_data);

        refreshLayout1 = (RefreshLayout) convertView.findViewById(R.id.refreshLayout1);
        refreshLayout1.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        refreshLayout1.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));

    }

    private void initEvent() {

        // Both layouts route to this fragment's onRefresh and onLoadMore, so a gesture on either
        // runs the same paging logic.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        listView.setOnItemClickListener(this);

        refreshLayout1.setOnRefreshListener(this);
        refreshLayout1.setOnLoadMoreListener(this);
    }

    /**
     * Makes one panel VISIBLE and the other two INVISIBLE; any code other than the three leaves
     * visibility unchanged.
     */
    private void refreshUiStatus(int currentType) {
        switch (currentType) {
            case TYPE_NO_NETWORK:

                llNoNetwork.setVisibility(View.VISIBLE);//显示无网络状态
                llNoData.setVisibility(View.INVISIBLE);
                llContent.setVisibility(View.INVISIBLE);

                break;
            case TYPE_NO_DATA:

                llNoNetwork.setVisibility(View.INVISIBLE);
                llNoData.setVisibility(View.VISIBLE);//显示无数据状态
                llContent.setVisibility(View.INVISIBLE);

                break;
            case TYPE_HAVE_DATA:

                llNoNetwork.setVisibility(View.INVISIBLE);
                llNoData.setVisibility(View.INVISIBLE);
                llContent.setVisibility(View.VISIBLE);//显示有数据状态

                break;
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes mList directly, so the list must match the adapter's rows.
        RideActivityBean rideActivityBean = mList.get(position);

        Log.i(TAG, "onItemClick: " + rideActivityBean.toString());

        Intent intent = new Intent(context, V3RideActivityDetailActivity.class);
        // The detail screen receives the ride's id under the "rideid" extra.
        intent.putExtra("rideid", rideActivityBean.getRideID());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        currentPage++;

        getMyActivityInPage(TYPE_PULL_UP);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        currentPage = 1;
        getMyActivityInPage(TYPE_PULL_DOWN);

    }

    /**
     * 该页获取我的骑行活动列表数据
     */
    private void getMyActivityInPage(final int type) {

        NetSynchronizationHelper.getMyActivityInPage(context, memberId, currentPage, new NetSynchronizationHelper.GetMyActivityInPageCallback() {
            @Override
            public void onGetMyActivityInPageComplete(int statusCode, List<RideActivityBean> list, ErrorBean errorBean) {

                // Both layouts' indicators are finished because the callback cannot tell which one
                // started the gesture.
                if (type == TYPE_PULL_DOWN) {
                    refreshLayout.finishRefresh();
                    refreshLayout1.finishRefresh();
                } else if (TYPE_PULL_UP == type) {
                    refreshLayout.finishLoadMore();
                    refreshLayout1.finishLoadMore();
                    if (statusCode != 0) {
                        currentPage--;
                    }
                } else if (TYPE_OTHER == type) {

                }

                if (0 == statusCode) {//请求成功

                    // Refresh and reload replace the rows, while load-more appends, e.g. 15 rows
                    // plus a second page of 15 gives 30.
                    if (type == TYPE_PULL_DOWN || TYPE_OTHER == type) {
                        mList.clear();
                    }

                    mList.addAll(list);

                    // The check is on the merged list, so an empty extra page after a non-empty
                    // one keeps the content panel.
                    if (mList.size() == 0) {

                        refreshUiStatus(TYPE_NO_DATA);//没有获得到数据

                        mAdapter.notifyDataSetChanged();

                    } else {

                        refreshUiStatus(TYPE_HAVE_DATA);//有数据

                        mAdapter.notifyDataSetChanged();

                    }

                } else if (-2 == statusCode) {

                    // Status -2 carries a server error whose message is toasted; the panels stay
                    // as they were.
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();

                    Log.i(TAG, "onGetMyActivityInPageComplete: errcode = " + errcode + " , errmsg = " + errmsg);

                    Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();

                } else if (-1 == statusCode) {//网络超时

                    // Status -1 is a timeout; only a toast is shown.
                    Toast.makeText(context, context.getString(R.string.error_network_wait), Toast.LENGTH_SHORT).show();


                }

            }
        });
    }

    /**
     * 删除骑行活动后回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelActivityEvent(DelActivityResp delActivityResp) {

        // Only a successful deletion (status 0) reloads page 1, replacing the list so the deleted
        // ride disappears.
        if (delActivityResp.getStatus() == 0) {

            LogUtils.i("onDelActivityEvent");

            currentPage = 1;

            getMyActivityInPage(TYPE_OTHER);
        }

    }

    /**
     * 网络变化后，进行重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkStatusChangedEvent(NetWorkStatus netWorkStatus) {
        // A reconnect reloads page 1, which replaces the no-network panel once the response
        // arrives.
        if (netWorkStatus.isConnected()) {

            currentPage = 1;
            getMyActivityInPage(TYPE_OTHER);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

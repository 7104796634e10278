/*
 * Shows a paged feed of ride activities from followed users for the member id passed in the
 * arguments. onCreateView inflates the layout once, wires two refresh layouts to the same
 * listeners, and loads page 1 if the network is up; otherwise it shows the no-network panel.
 * Pull-down, pull-up and a network-connected event all go through getAttentionActivityInPage,
 * which shares currentPage and mList with the adapter. Full reloads clear and refill the list,
 * while pull-up appends the next page. EventBus registration runs from onCreate to onDestroy, so
 * network events arrive for the fragment's whole lifetime, not only while its view exists.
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
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.util.NetworkUtil;
import com.melnevel.igpsportandroidapp.v3.ui.V3RideActivityDetailActivity;
import com.melnevel.igpsportandroidapp.v4.activity.OtherCenterActivity;
import com.melnevel.igpsportandroidapp.v4.adapter.AttentionActivityAdapter;
import com.melnevel.globalapp.bean.v3.AttentionActivityBean;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v3.NetWorkStatus;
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
 * 描述：
 * 动态 - 关注的动态
 *
 */
public class AttentionActivityFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener,
        AdapterView.OnItemClickListener, AttentionActivityAdapter.OnAttentionActivityItemClickListener{

    private static final String TAG = AttentionActivityFragment.class.getSimpleName();
    private static final String PARAM1 = "memberId";            // 用户ID

    /**
     * Filled from the arguments in init; it is the member whose feed is queried, and it is passed
     * on as the "memberId" extra when another user's page is opened.
     */
    private String memberId = "";     // 用户ID

    private Context context;

    /**
     * Root view kept across onCreateView calls; once it is set, later calls return it unchanged,
     * so inflation, listeners and the first load happen once per fragment instance.
     */
    private View convertView;                  // 根布局

    private LinearLayout llContent;             // 内容页面
    private LinearLayout llNoNetwork;           // 没有网络
    private LinearLayout llNoData;              // 无数据

    private RefreshLayout refreshLayout;        // 刷新控件对象
    private ListView listView;                  // 列表控件对象
    /**
     * Backing list shared by reference with the adapter, so it is changed in place with clear and
     * addAll and the adapter is then notified.
     */
    private List<AttentionActivityBean> mList = new ArrayList<>();               // 缓存数据
    private AttentionActivityAdapter mAdapter;

    /**
     * Second refresh layout gets the same header, footer and listeners as refreshLayout; each
     * callback finishes both, so whichever one started the gesture stops its animation.
     */
    private RefreshLayout refreshLayout1;        // 刷新控件对象

    /**
     * One-based page sent to the server. It is incremented before a pull-up request and rolled
     * back if that request fails; for example, if page 3 fails, currentPage returns to 2 and the
     * next pull-up asks for 3 again.
     */
    private int currentPage = 1;           // 当前的页码，默认为第一页
    private int pageSize = 15;             // 每页分页的大小

    /**
     * Values for refreshUiStatus that choose which of the three panels is visible.
     */
    private static final int TYPE_NO_NETWORK = 1;
    private static final int TYPE_NO_DATA = 2;
    private static final int TYPE_HAVE_DATA = 3;

    /**
     * Request origin passed to getAttentionActivityInPage; it decides which refresh animation to
     * finish and whether results replace or append to mList.
     */
    private static final int TYPE_PULL_DOWN = 0;
    private static final int TYPE_PULL_UP = 1;
    private static final int TYPE_OTHER = 2;

    public AttentionActivityFragment() {

    }

    /**
     * 参数：用户 ID
     */
    public static AttentionActivityFragment newInstance(String memberId) {
        // The factory stores memberId in the arguments so init can read it back, including after
        // the fragment is recreated.
        AttentionActivityFragment attentionActivityFragment = new AttentionActivityFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, memberId);
        attentionActivityFragment.setArguments(args);
        return attentionActivityFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Registered here and unregistered in onDestroy, pairing with the @Subscribe network
        // handler below.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_attention_activity, null);
            Log.i(TAG, "onCreateView");
            initView();
            initEvent();

            // 初始化后就查询数据（适配器）
            if (NetworkUtil.isNetworkAvailable(context)) {
                // The initial load uses TYPE_OTHER, so no refresh animation is finished and the
                // list is replaced rather than appended.
                currentPage = 1;
                getAttentionActivityInPage(TYPE_OTHER);
            } else {
                // With no network, the content panel is hidden; the feed is loaded later by a
                // network-connected event or by a pull.
                refreshUiStatus(TYPE_NO_NETWORK);
            }
        }
        return convertView;
    }

    /**
     * 初始化
     */
    private void init() {
        // Runs from onCreate, after the fragment is attached, so the activity is available; this
        // context is reused for the adapter, toasts and intents.
        context = getActivity();

        // Relies on the arguments bundle set by newInstance; the default "" applies when the key
        // is absent.
        memberId = getArguments().getString(PARAM1, "");
        Log.i(TAG, "init: memberId = " + memberId);
    }

    // 初始化视图
    private void initView() {

        llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
        listView = (ListView) convertView.findViewById(R.id.lv_attention_activity);
        mAdapter = new AttentionActivityAdapter(context, mList);
        listView.setAdapter(mAdapter);
        refreshLayout = (RefreshLayout) convertView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));   // 设置刷新头部
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));   // 设置加载底部

        llNoNetwork = (LinearLayout) convertView.findViewById(R.id.ll_no_network);
        llNoData = (LinearLayout) convertView.findViewById(R.id.ll_no_data);

        refreshLayout1 = (RefreshLayout) convertView.findViewById(R.id.refreshLayout1);
        refreshLayout1.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));   // 设置刷新头部
        refreshLayout1.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));   // 设置加载底部

    }

    // 初始化控件监听
    private void initEvent() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        mAdapter.setOnAttentionActivityItemClickListener(this);

        refreshLayout1.setOnRefreshListener(this);
        refreshLayout1.setOnLoadMoreListener(this);
    }

    /**
     * Shows exactly one of the three panels and hides the other two with INVISIBLE, so they still
     * take up space; an unknown type leaves visibility unchanged.
     */
    private void refreshUiStatus(int currentType) {
        switch (currentType) {
            case TYPE_NO_NETWORK:
                llNoNetwork.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.INVISIBLE);
                llContent.setVisibility(View.INVISIBLE);
                break;
            case TYPE_NO_DATA:
                llNoNetwork.setVisibility(View.INVISIBLE);
                llNoData.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.INVISIBLE);
                break;
            case TYPE_HAVE_DATA:
                llNoNetwork.setVisibility(View.INVISIBLE);
                llNoData.setVisibility(View.INVISIBLE);
                llContent.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 列表项点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into mList, which is the adapter's data, so it matches the
        // tapped row.
        AttentionActivityBean attentionActivityBean = mList.get(position);
        Log.i(TAG, "onItemClick: " + attentionActivityBean.toString());

        Intent intent = new Intent(context, V3RideActivityDetailActivity.class);
        // The ride id is passed to the detail screen under the "rideid" extra.
        intent.putExtra("rideid", attentionActivityBean.getRideID());
        startActivity(intent);
    }

    /**
     * 头像点击
     */
    @Override
    public void onAvatarClick(AttentionActivityBean attentionActivityBean) {
        Intent intent = new Intent(context, OtherCenterActivity.class);
        intent.putExtra("memberId", memberId);
        // The tapped item's member id is a String converted to int for the "userId" extra, while
        // the viewer's own memberId is passed on as a String.
        intent.putExtra("userId", Integer.parseInt(attentionActivityBean.getMemberId()));
        startActivity(intent);
    }

    /**
     * 上拉加载更多数据
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and the callback undoes this on failure.
        currentPage++;
        getAttentionActivityInPage(TYPE_PULL_UP);
    }

    /**
     * 下拉刷新，相当于第一次初始化数据
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        currentPage = 1;        // 恢复到第一页
        // TYPE_PULL_DOWN makes the callback finish the refresh animation and replace the list.
        getAttentionActivityInPage(TYPE_PULL_DOWN);
    }

    private void getAttentionActivityInPage(final int type) {
        // Fetches page currentPage for memberId. The callback uses the type captured from this
        // call, but it reads currentPage as it stands when the response arrives.
        NetSynchronizationHelper.getAttentionActivityInPage(context, memberId, currentPage, new NetSynchronizationHelper.GetAttentionActivityCallback() {
            @Override
            public void onGetAttentionActivityComplete(int statusCode, List<AttentionActivityBean> list, ErrorBean errorBean) {
                /**
                 * statusCode:
                 * 0 - 请求成功
                 * -1 - 网络错误
                 * -2 - 其它错误或意外错误
                 */

                // 不管成功、失败都要结束刷新
                if (type == TYPE_PULL_DOWN) {
                    // Both layouts are finished because either one could have started the pull.
                    refreshLayout.finishRefresh();
                    refreshLayout1.finishRefresh();
                } else if (TYPE_PULL_UP == type) {
                    refreshLayout.finishLoadMore();
                    refreshLayout1.finishLoadMore();
                    if (statusCode != 0) {
                        // The rollback keeps the page counter on the last page that loaded.
                        currentPage--;
                    }
                } else if (TYPE_OTHER == type) {}

                // 成功
                if (statusCode == 0) {
                    // Full reloads clear first so that a reconnect or pull-down does not duplicate
                    // rows; pull-up keeps the existing rows and appends.
                    if (type == TYPE_PULL_DOWN || TYPE_OTHER == type) {
                        mList.clear();      // 清空列表
                    }

                    // 将新加载到的数据放到列表
                    mList.addAll(list);

                    // An empty result after a full reload shows the no-data panel; after a
                    // pull-up, mList still holds earlier pages, so the content panel stays.
                    if (mList.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        refreshUiStatus(TYPE_NO_DATA);
                    } else {
                        refreshUiStatus(TYPE_HAVE_DATA);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // 失败
                else if (-2 == statusCode) {
                    // For status -2, the ErrorBean's message is shown as a toast and logged with
                    // its code.
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetAttentionActivityComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                    Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                }
                // 网络错误
                else if (-1 == statusCode) {
                    // Network failures show a generic wait message instead of any server text.
                    Toast.makeText(context, context.getString(R.string.error_network_wait), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 网络状态改变事件
     * @param netWorkStatus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkStatusChangedEvent(NetWorkStatus netWorkStatus) {

        // 如果是连接，那么重新加载第一页的数据
        if (netWorkStatus.isConnected()) {
            // Every connect event reloads page 1 as a full reload, replacing whatever list was
            // shown.
            currentPage = 1;
            getAttentionActivityInPage(TYPE_OTHER);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Lists the ride activities of the memberId given to newInstance in a paged, pull-to-refresh
 * ListView, using the user's stored length and height units. onCreate reads the arguments and unit
 * settings, then registers on EventBus. onCreateView inflates once, wires both refresh layouts,
 * and loads page 1 or shows the no-network panel. getMyActivityInPage handles every fetch; its
 * callback finishes spinners, updates mList, picks the visible panel and rolls back the page after
 * a failed pull-up. A successful delete event or a reconnect reloads page 1, and tapping a row
 * opens the ride detail screen.
 */
package com.melnevel.globalapp.fragment.v3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.RideDetailActivityNew;
import com.melnevel.globalapp.adapter.v3.MyActivitiesAdapter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.globalapp.bean.v3.NetWorkStatus;
import com.melnevel.globalapp.bean.v3.RideActivityBean;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.common.LogUtils;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.util.NetworkUtil;
import com.melnevel.globalapp.util.UnitType;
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

public class MyActivityInHomeFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {

    /**
     * Panel states handled by refreshUiStatus; each one leaves exactly one of the three layouts
     * visible.
     */
    private static final int TYPE_NO_NETWORK = 1;//没有网
    private static final int TYPE_NO_DATA = 2;   //没有数据
    private static final int TYPE_HAVE_DATA = 3; //有数据

    /**
     * Load kinds given to getMyActivityInPage. They control which spinners finish, whether mList
     * is replaced or appended to, and whether a failure rolls the page back.
     */
    private static final int TYPE_PULL_DOWN = 0; //下拉刷新
    private static final int TYPE_PULL_UP = 1;   //上拉加载

    /**
     * Reload started by code (first view creation, delete or reconnect event). It replaces the
     * rows like a pull-down but has no spinner to finish.
     */
    private static final int TYPE_OTHER = 2;

    private static final String PARAM1 = "memberId";
    private static final String TAG = MyActivityInHomeFragment.class.getSimpleName();

    private Context context;
    private UserIdentity userIdentity;
    private RefreshLayout refreshLayout, refreshLayout1;
    private LinearLayout llNoNetwork, llNoData, llContent;
    private ListView listView;
    private View convertView;
    private MyActivitiesAdapter mAdapter;

    private String memberId = "";
    private UnitType unitTypeLength = UnitType.Metric;
    private UnitType unitTypeHeight = UnitType.Metric;
    private List<RideActivityBean> mList = new ArrayList<>();

    /**
     * One-based page index for the next request. Pull-up raises it first, and every reload sets it
     * back to 1.
     */
    private int currentPage = 1;
    private int pageSize = 15;

    public static MyActivityInHomeFragment newInstance(String memberId) {
        MyActivityInHomeFragment fragment = new MyActivityInHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM1, memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Depends on the arguments from newInstance and on an attached activity, which holds in
     * onCreate. Mode 0 makes both units metric and mode 1 makes both statute. Mode 2 reads each
     * unit separately, so UnitLength 0 with UnitHeight 1 gives Metric length and Statute height.
     * Unknown modes or missing settings keep the Metric defaults.
     */
    private void init() {
        context = getActivity();
        //从Bundle中取出传过来的 memberId
        memberId = getArguments().getString(PARAM1, "");
        Log.i(TAG, "init: memberId = " + memberId);

        //获取用户设置的单位
        userIdentity = new UserIdentity(this.context);
        SysSettingVer2 sysSettingVer2 = userIdentity.getSysSettingVer2();
        // sysSettingVer2不为空才处理
        if (sysSettingVer2 != null) {
            if (sysSettingVer2.getUnitMetric() == 0) {
                unitTypeLength = UnitType.Metric; //公制单位
                unitTypeHeight = UnitType.Metric; //公制单位
            } else if (sysSettingVer2.getUnitMetric() == 1) {
                unitTypeLength = UnitType.Statute; //英制单位
                unitTypeHeight = UnitType.Statute; //英制单位
            } else if (sysSettingVer2.getUnitMetric() == 2) {
                //UnitLength=0:公制 1：英里
                unitTypeLength = sysSettingVer2.getUnitLength() == 0 ? UnitType.Metric : UnitType.Statute;
                //UnitHeight=0:公制 1：英尺
                unitTypeHeight = sysSettingVer2.getUnitHeight() == 0 ? UnitType.Metric : UnitType.Statute;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The subscription lasts until onDestroy, so delete and reconnect events are handled even
        // while the view is detached.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Caching convertView means a second onCreateView returns the same tree without re-wiring
        // listeners or reloading.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_my_activity_in_home, null);
            Log.i(TAG, "onCreateView");
            initView();
            initEvent();

            // Offline, only the no-network panel is shown; the reconnect subscriber issues the
            // first request later.
            if (NetworkUtil.isNetworkAvailable(this.context)) {
                currentPage = 1;
                getMyActivityInPage(TYPE_OTHER);
            } else {
                refreshUiStatus(TYPE_NO_NETWORK);
            }
        }
        return convertView;
    }

    private void initView() {
        llContent = convertView.findViewById(R.id.ll_content);
        listView = convertView.findViewById(R.id.lv_my_activity);
        mAdapter = new MyActivitiesAdapter(context, mList, unitTypeLength, unitTypeHeight);
        listView.setAdapter(mAdapter);
        //设置 Header 为 贝塞尔雷达 样式
        refreshLayout = convertView.findViewById(com.melnevel.igpsportandroid.R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));

        //无网络或没有活动 页面
        llNoNetwork = convertView.findViewById(R.id.ll_no_network);
        llNoData = convertView.findViewById(R.id.ll_no_data);
        refreshLayout1 = convertView.findViewById(R.id.refreshLayout1);
        refreshLayout1.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        refreshLayout1.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);

        refreshLayout1.setOnRefreshListener(this);
        refreshLayout1.setOnLoadMoreListener(this);
    }

    /**
     * Uses INVISIBLE so the hidden panels still occupy space; any other type leaves visibility as
     * it is.
     */
    private void refreshUiStatus(int type) {
        switch (type) {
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
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position maps straight onto mList because the adapter was constructed over that
        // list and this class adds no header rows.
        RideActivityBean bean = mList.get(position);
        Log.i(TAG, "onItemClick: " + bean.toString());
        Intent intent = new Intent(context, RideDetailActivityNew.class);
        intent.putExtra("rideid", bean.getRideID());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The increment happens before the fetch; the callback reverts it on status -1 or -2, e.g.
        // 2 goes to 3 and back to 2.
        currentPage++; //先加页
        getMyActivityInPage(TYPE_PULL_UP);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Either refresh layout lands here, and the following load clears mList before adding page
        // 1.
        currentPage = 1; //重置
        getMyActivityInPage(TYPE_PULL_DOWN);
    }

    /**
     * Requests currentPage for memberId, and type is captured for the callback. Both spinners are
     * finished because either layout may have started the gesture. Status 0 updates the list, -2
     * toasts the ErrorBean message, and -1 toasts the network-wait string. Other statuses finish
     * spinners and change nothing else.
     */
    private void getMyActivityInPage(int type) {
        NetSynchronizationHelper.getMyActivityInPage(context, memberId, currentPage, new NetSynchronizationHelper.GetMyActivityInPageCallback() {
            @Override
            public void onGetMyActivityInPageComplete(int status, List<RideActivityBean> list, ErrorBean bean) {
                if (type == TYPE_PULL_DOWN) {
                    refreshLayout.finishRefresh();
                    refreshLayout1.finishRefresh();
                } else if (TYPE_PULL_UP == type) {
                    refreshLayout.finishLoadMore();
                    refreshLayout1.finishLoadMore();
                }

                if (status == 0) {
                    // A reload replaces the rows, while a pull-up appends them, e.g. 15 rows plus
                    // a page of 7 gives 22.
                    if (type == TYPE_PULL_DOWN || TYPE_OTHER == type) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    // The empty panel appears only when no rows remain in total, so an empty extra
                    // page keeps earlier rows visible.
                    if (mList.size() == 0) {
                        refreshUiStatus(TYPE_NO_DATA);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        refreshUiStatus(TYPE_HAVE_DATA);
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (-2 == status) {
                    int errcode = bean.getErrcode();
                    String errmsg = bean.getErrmsg();
                    Log.i(TAG, "onGetMyActivityInPageComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                    Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                } else if (-1 == status) {
                    Toast.makeText(context, context.getString(R.string.error_network_wait), Toast.LENGTH_SHORT).show();
                }
                // Only the two known failure codes on a pull-up undo the increment made in
                // onLoadMore; a failed reload keeps page 1.
                if ((-2 == status || -1 == status) && TYPE_PULL_UP == type) {
                    currentPage--; //加载失败，回退页码
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelActivityEvent(DelActivityResp resp) {
        // Only a delete reported with status 0 reloads the list from page 1, replacing the rows.
        if (resp.getStatus() == 0) {
            LogUtils.i("onDelActivityEvent");
            currentPage = 1;
            getMyActivityInPage(TYPE_OTHER);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkStatusChangedEvent(NetWorkStatus status) {
        // A disconnect is ignored; a new connection refetches page 1 and replaces whatever is
        // shown.
        if (status.isConnected()) {
            currentPage = 1;
            getMyActivityInPage(TYPE_OTHER);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so no more events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}

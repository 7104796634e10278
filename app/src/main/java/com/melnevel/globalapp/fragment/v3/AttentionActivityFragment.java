/*
 * Shows a paged, pull-to-refresh list of AttentionActivityBean entries for the memberId given to
 * newInstance, and passes the user's stored length and height units to the adapter. onCreate reads
 * the arguments and unit settings, then registers on EventBus. onCreateView inflates the layout
 * once, wires both refresh layouts and the list, and either loads page 1 or shows the no-network
 * panel. Every fetch goes through getAttentionActivityInPage, whose callback finishes spinners,
 * merges results into mList and picks one of three panels via refreshUiStatus. A reconnect event
 * reloads page 1, and tapping a row or an avatar opens the ride detail or another member's page.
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
import com.melnevel.globalapp.activity.v2.OtherCenterActivity;
import com.melnevel.globalapp.adapter.v3.AttentionActivityAdapter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.v3.AttentionActivityBean;
import com.melnevel.globalapp.bean.v3.NetWorkStatus;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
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

public class AttentionActivityFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener, AttentionActivityAdapter.OnAttentionActivityItemClickListener {

    /**
     * Panel states accepted by refreshUiStatus; each one makes exactly one of the no-network,
     * no-data and content layouts visible.
     */
    private static final int TYPE_NO_NETWORK = 1;//没有网
    private static final int TYPE_NO_DATA = 2;   //没有数据
    private static final int TYPE_HAVE_DATA = 3; //有数据

    /**
     * Load kinds passed to getAttentionActivityInPage. The kind decides which spinner is finished,
     * whether mList is cleared first, and whether the page number is rolled back.
     */
    private static final int TYPE_PULL_DOWN = 0; //下拉刷新
    private static final int TYPE_PULL_UP = 1;   //上拉加载

    /**
     * A load started by code rather than by a gesture, namely the first view creation or a
     * reconnect event. It clears mList like a pull-down but finishes no spinner.
     */
    private static final int TYPE_OTHER = 2;

    private static final String PARAM1 = "memberId";
    private static final String TAG = AttentionActivityFragment.class.getSimpleName();

    private Context context;
    private UserIdentity userIdentity;
    private RefreshLayout refreshLayout, refreshLayout1;
    private LinearLayout llNoNetwork, llNoData, llContent;
    private ListView listView;
    private View convertView;
    private AttentionActivityAdapter mAdapter;

    private String memberId = "";
    private UnitType unitTypeLength = UnitType.Metric;
    private UnitType unitTypeHeight = UnitType.Metric;
    private List<AttentionActivityBean> mList = new ArrayList<>();

    /**
     * One-based page index sent with each request. It is raised before a pull-up and reset to 1
     * before every reload.
     */
    private int currentPage = 1;
    private int pageSize = 15;

    public static AttentionActivityFragment newInstance(String memberId) {
        AttentionActivityFragment fragment = new AttentionActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM1, memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the arguments set by newInstance and an attached activity, so it runs from onCreate.
     * Unit mode 0 makes both units metric and mode 1 makes both statute. In mode 2 each unit
     * follows its own setting, so UnitLength 1 with UnitHeight 0 gives Statute length and Metric
     * height. Any other mode, or no stored settings, keeps both Metric defaults.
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
        // Registered here and unregistered in onDestroy, so reconnect events reach the fragment
        // for its whole lifetime, even while its view is off screen.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in convertView and returned on later calls. Views, listeners
        // and the first load are therefore set up once per fragment instance.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_attention_activity, null);
            Log.i(TAG, "onCreateView");
            initView();
            initEvent();

            // With no network, nothing is requested and the no-network panel is shown. The
            // NetWorkStatus subscriber performs the first load once a connection arrives.
            if (NetworkUtil.isNetworkAvailable(this.context)) {
                currentPage = 1;
                getAttentionActivityInPage(TYPE_OTHER);
            } else {
                refreshUiStatus(TYPE_NO_NETWORK);
            }
        }
        return convertView;
    }

    private void initView() {
        llContent = convertView.findViewById(R.id.ll_content);
        listView = convertView.findViewById(R.id.lv_attention_activity);
        mAdapter = new AttentionActivityAdapter(context, mList, unitTypeLength, unitTypeHeight);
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
        mAdapter.setOnAttentionActivityItemClickListener(this);

        refreshLayout1.setOnRefreshListener(this);
        refreshLayout1.setOnLoadMoreListener(this);
    }

    /**
     * Hidden panels use INVISIBLE, not GONE, so they keep their layout space. An unrecognised type
     * changes nothing.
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
        // position indexes mList directly because the adapter was built over mList and no header
        // rows are added in this class.
        AttentionActivityBean bean = mList.get(position);
        Log.i(TAG, "onItemClick: " + bean.toString());
        Intent intent = new Intent(context, RideDetailActivityNew.class);
        intent.putExtra("rideid", bean.getRideID());
        startActivity(intent);
    }

    @Override
    public void onAvatarClick(AttentionActivityBean bean) {
        Intent intent = new Intent(context, OtherCenterActivity.class);
        // Sends this fragment's own memberId together with the tapped entry's member id. The
        // entry's id is parsed to an int for the userId extra.
        intent.putExtra("memberId", memberId);
        intent.putExtra("userId", Integer.parseInt(bean.getMemberId()));
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request and lowered again in the callback if the load
        // fails. For example, page 3 becomes 4 and goes back to 3 on error.
        currentPage++; //先加页
        getAttentionActivityInPage(TYPE_PULL_UP);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both refresh layouts route here, so a pull on either one reloads from page 1, and the
        // callback then clears mList.
        currentPage = 1; //重置
        getAttentionActivityInPage(TYPE_PULL_DOWN);
    }

    /**
     * Requests currentPage for memberId, and the callback captures type. Both refresh layouts
     * share this fragment as listener, so the callback finishes both whichever one started the
     * gesture. Status 0 is success. Status -2 carries an ErrorBean whose message is toasted, and
     * -1 shows the network-wait string.
     */
    private void getAttentionActivityInPage(int type) {
        NetSynchronizationHelper.getAttentionActivityInPage(context, memberId, currentPage, new NetSynchronizationHelper.GetAttentionActivityCallback() {
            @Override
            public void onGetAttentionActivityComplete(int status, List<AttentionActivityBean> list, ErrorBean bean) {
                if (type == TYPE_PULL_DOWN) {
                    refreshLayout.finishRefresh();
                    refreshLayout1.finishRefresh();
                } else if (TYPE_PULL_UP == type) {
                    refreshLayout.finishLoadMore();
                    refreshLayout1.finishLoadMore();
                    // Any non-zero status on a pull-up undoes the increment from onLoadMore, so
                    // the next pull-up asks for the same page again.
                    if (status != 0) {
                        currentPage--;
                    }
                }

                if (status == 0) {
                    // Pull-down and TYPE_OTHER replace the rows with page 1, while pull-up
                    // appends. For example, 15 rows plus a second page of 15 leaves 30.
                    if (type == TYPE_PULL_DOWN || TYPE_OTHER == type) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    // The panel depends on the total number of rows, not on this page, so an empty
                    // later page keeps the existing rows on screen.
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
                    Log.i(TAG, "onGetAttentionActivityComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                    Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                } else if (-1 == status) {
                    Toast.makeText(context, context.getString(R.string.error_network_wait), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkStatusChangedEvent(NetWorkStatus status) {
        // Only a connected state triggers a reload. A disconnect leaves the current rows and panel
        // untouched.
        if (status.isConnected()) {
            currentPage = 1;
            getAttentionActivityInPage(TYPE_OTHER);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

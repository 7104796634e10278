/*
 * Lists system notices for one member in a pull-to-refresh list, loading them page by page through
 * NetSynchronizationHelper with the category "notice". The member id comes in through
 * newInstance's arguments and is read in onCreate, which also registers the fragment on the
 * EventBus; onDestroy unregisters it. Pulling down resets to page 1 and replaces the list, while
 * pulling up advances the page and appends. Both paths go through getMsgCenter, whose callback
 * stops the matching spinner and updates mList, the list the adapter was built on. Tapping a row
 * marks it read and may open another screen based on the message type.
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
import android.widget.ListView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.v4.activity.FeedbackActivity;
import com.melnevel.igpsportandroidapp.v4.activity.MessageActivity;
import com.melnevel.igpsportandroidapp.v4.activity.OtherCenterActivity;
import com.melnevel.igpsportandroidapp.v4.adapter.SystemNotificationAdapter;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.igpsportandroidapp.v4.bean.MsgCenterBean;
import com.melnevel.globalapp.bean.v3.notify.NotifyRefreshSystemNotification;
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
 * 系统消息页
 */
public class SystemNotificationFragment extends Fragment implements
        OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {
    //------------------- debug log
    private static final String TAG = SystemNotificationFragment.class.getSimpleName();

    //------------------- Constants
    // 传入的参数
    private static final String MEMBER_ID = "memberId";

    // type
    private static final int TYPE_PULL_DOWN = 0;  // 下拉刷新
    /**
     * Passed to getMsgCenter to pick which spinner to stop and whether the result is appended
     * rather than replacing the list.
     */
    private static final int TYPE_PULL_UP = 1;    // 上拉加载
    /**
     * Compared only with a message's type in onItemClick; it shares the value 1 with TYPE_PULL_UP,
     * but the two are never compared with each other.
     */
    private static final int TYPE_OTHER = 1;      // 其他人的信息

    //------------------- UI控件
    private Context context;
    /**
     * Cached root view; onCreateView inflates only while it is null, so a recreated view hierarchy
     * reuses it and skips initView and initEvent.
     */
    private View convertView;
    private ListView listView;           // 数据列表
    private SystemNotificationAdapter mAdapter;

    //------------------- 成员变量
    private String memberId = ""; // 用户的memberId
    private RefreshLayout refreshLayout;
    /**
     * The adapter holds this same list object, so the code changes it in place (clear, addAll,
     * setIsRead) and then calls notifyDataSetChanged instead of replacing it.
     */
    private List<MsgCenterBean> mList = new ArrayList<>(); // 数据源list
    /**
     * 1-based page index sent with each request; onRefresh resets it to 1, onLoadMore adds 1, and
     * a failed load-more steps it back.
     */
    private int currentPage = 1;
    private int pageSize = 15;
    /**
     * Guards autoRefresh in initView so the automatic first load starts once per fragment
     * instance.
     */
    private boolean isFirstEnter = true;        // 是否第一次进入页面

    //------------------- constructor and init()
    /**
     * Description：SystemNotificationFragment的构造方法
     * @param   memberId    Athlete的memberID
     */
    public static SystemNotificationFragment newInstance(String memberId) {
        SystemNotificationFragment systemNotificationFragment = new SystemNotificationFragment();
        Bundle arguments = new Bundle();
        // The id is stored in the arguments bundle and read back from getArguments in init.
        arguments.putString(MEMBER_ID, memberId);
        systemNotificationFragment.setArguments(arguments);
        return systemNotificationFragment;
    }

    //------------------- Android life cycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        // Registered here and unregistered in onDestroy, so events can arrive before a view
        // exists; onEvent checks mAdapter for null for that case.
        EventBus.getDefault().register(this); // EventBus
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (convertView == null) {
            // Inflated without a parent, so the root's layout params are not resolved against the
            // container.
            convertView = inflater.inflate(R.layout.fragment_system_notification, null);
            Log.i(TAG, "onCreateView");
            initView();
            initEvent();
        }
        return convertView;
    }//end onCreateView

    //------------------- private方法
    /**
     * init() 初始化成員變量
     */
    private void init() {
        context = getActivity();
        // getArguments is used directly, so the fragment expects to be created through
        // newInstance; a missing key yields an empty id.
        memberId = getArguments().getString(MEMBER_ID, "");
        Log.i(TAG, "init: memberId = " + memberId);
    }//end init()

    /**
     * initView() 初始化UI控件
     */
    private void initView() {
        listView = convertView.findViewById(R.id.lv_system_notification);
        mAdapter = new SystemNotificationAdapter(context, mList);
        listView.setAdapter(mAdapter);

        // smartRefreshLayout
        refreshLayout = (RefreshLayout)convertView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).
                setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).
                setSpinnerStyle(SpinnerStyle.Scale));
        if (isFirstEnter) {
            isFirstEnter = false;
            // Starts the header's refresh without a user gesture; this runs before initEvent
            // attaches the listeners.
            refreshLayout.autoRefresh();
        }
    }//end initView()

    /**
     * initEvent() 初始化事件
     */
    private void initEvent() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }//end initEvent()

    //------------------- interface: onItemClickListener
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mList directly, which matches because the adapter was built on the same
        // list.
        MsgCenterBean msgCenterBean = mList.get(position);
        // 将该条消息设置成已读
        eidtMsgRead(msgCenterBean.getId());
        Log.i(TAG, "onItemClick: " + msgCenterBean.toString());

        // Type 1 opens the sender's profile with the current member id and the message's objId as
        // userId; type 2 opens feedback; any other type only marks the message read.
        if(msgCenterBean.getType() == TYPE_OTHER) {
            // 跳转到他人主页
            Intent intent = new Intent(getActivity(), OtherCenterActivity.class);
            intent.putExtra("memberId", memberId);
            intent.putExtra("userId", msgCenterBean.getObjId());
            startActivity(intent);
        } else if(msgCenterBean.getType() == 2) {
            // 跳转到意见反馈
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        }
    }//end onItemClick

    //------------------- interface: 上下拉刷新、加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // 上拉加载
        currentPage++;
        // The page is advanced before the request, e.g. from 2 to 3; if the request fails, the
        // callback steps it back to 2.
        getMsgCenter(TYPE_PULL_UP);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // 下拉刷新
        currentPage = 1;
        getMsgCenter(TYPE_PULL_DOWN);
    }

    //------------------- 网络请求
    /**
     * 修改消息状态为已读
     */
    private void eidtMsgRead(final int msgId) {
        // The callback sets isRead to 1 on the first item with this id only when both statusCode
        // and errcode are 0; otherwise it only logs.
        NetSynchronizationHelper.editMsgRead(context, memberId, msgId, "notice",
                new NetSynchronizationHelper.EditMsgReadCallback() {
            @Override
            public void onEditMsgReadComplete(int statusCode, ErrorBean errorBean) {
                // errorBean is read before statusCode is checked, so the callback is expected to
                // supply one on success too.
                LogUtils.i("statusCode = " + statusCode
                        + " , errorcode = " + errorBean.getErrcode()
                        + " , errmsg = " + errorBean.getErrmsg());

                if (statusCode == 0) {
                    if (errorBean.getErrcode() == 0) {
                        for (MsgCenterBean bean : mList) {
                            if (msgId == bean.getId()) {
                                bean.setIsRead(1);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 获取Msg
     * @param   type  0-onRefresh 1-onLoadMore
     */
    private void getMsgCenter(final int type) {
        NetSynchronizationHelper.getMsgCenter(context, memberId, "notice", currentPage,
                new NetSynchronizationHelper.GetMsgCenterCallback() {
            @Override
            public void onGetMsgCenterComplete(int statusCode, List<MsgCenterBean> list, ErrorBean errorBean) {
                // The spinner is finished before the status is checked, so it stops on success and
                // on failure alike.
                if (type == 0) {
                    refreshLayout.finishRefresh();
                } else if (TYPE_PULL_UP == type) {
                    refreshLayout.finishLoadMore();
                }

                // Undoes the increment from onLoadMore: a failed load of page 3 sets currentPage
                // back to 2, and page 1 is never decremented.
                if (statusCode != 0 && TYPE_PULL_UP == type && currentPage > 1) {
                    currentPage--;
                }

                if (statusCode == 0) {
                    if (type == 0) {
                        // A refresh replaces the contents; a load-more keeps them and appends the
                        // next page.
                        mList.clear();
                    }
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } else if (-2 == statusCode) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
                } else if (-1 == statusCode) {
                    Toast.makeText(context, context.getString(R.string.error_network_wait), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //-------------- EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyRefreshSystemNotification bean) {
        // Only read-all and delete-all events cause a reload; other types are ignored.
        if (bean.getType() == MessageActivity.TYPE_READ_ALL || MessageActivity.TYPE_DELETE_ALL == bean.getType()) {
            // 刷新数据
            currentPage = 1;
            mList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // The list is already cleared and the page reset to 1, so this pull-up request appends
            // page 1 to an empty list and finishes the load-more spinner, not the refresh one.
            getMsgCenter(TYPE_PULL_UP);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this); // EventBus
    }
}//end SystemNotificationFragment

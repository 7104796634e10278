/*
 * Shows a paged, pull-to-refresh list of message-center entries for one member and opens a chat
 * when an entry is tapped. The member id comes from the fragment arguments. Refresh and load-more
 * gestures set currentPage and call getMsgCenter, whose callback merges the returned page into
 * mList, the list the adapter renders. Tapping an entry asks the server to mark it read, flips its
 * flag locally on success, and starts ChatActivity. A read-all or delete-all EventBus event
 * empties the list and reloads from the first page.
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
import com.melnevel.igpsportandroidapp.v4.activity.ChatActivity;
import com.melnevel.igpsportandroidapp.v4.activity.MessageActivity;
import com.melnevel.igpsportandroidapp.v4.adapter.FriendsNotificationAdapter;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.igpsportandroidapp.v4.bean.MsgCenterBean;
import com.melnevel.globalapp.bean.v3.notify.NotifyRefreshFriendMsg;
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

public class FriendNotificationFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener , AdapterView.OnItemClickListener {

    private static final String TAG = FriendNotificationFragment.class.getSimpleName();
    /**
     * Host activity captured in init; used for the adapter, the refresh widgets, network calls and
     * toasts.
     */
    private Context context;

    /**
     * Argument key under which newInstance stores the member id that init reads back.
     */
    private static final String PARAM1 = "memberId";

    /**
     * Request kinds passed to getMsgCenter: pull-down replaces the list, pull-up appends to it.
     */
    private static final int TYPE_PULL_DOWN = 0;

    private static final int TYPE_PULL_UP = 1;

    private static final int TYPE_OTHER = 1;

    /**
     * Root view kept across onCreateView calls so the layout is inflated and wired only once per
     * fragment instance.
     */
    private View convertView;
    private RefreshLayout refreshLayout;
    private ListView listView;
    private FriendsNotificationAdapter mAdapter;
    private String memberId = "";

    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called, so the adapter keeps seeing the same reference.
     */
    private List<MsgCenterBean> mList = new ArrayList<>();

    /**
     * 1-based page number sent to the server; reset to 1 on refresh and incremented on load-more.
     */
    private int currentPage = 1;
    private int pageSize = 15;

    /**
     * Makes autoRefresh fire only the first time the view is built.
     */
    private boolean isFirstEnter = true;

    /**
     * Factory that puts memberId into the arguments; init needs these arguments to be present.
     */
    public static FriendNotificationFragment newInstance(String memberId) {

        Bundle args = new Bundle();

        FriendNotificationFragment fragment = new FriendNotificationFragment();
        args.putString(PARAM1,memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Paired with unregister in onDestroy; while registered, onEvent receives events on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse the cached view when the fragment's view is requested again, so the list and
        // listeners set up earlier are kept.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_friends_notification, null);
            Log.i(TAG, "onCreateView");
            initView();
            initEvent();
        }
        return convertView;
    }

    private void init() {
        context = getActivity();
        // Falls back to an empty string when the key is absent.
        memberId = getArguments().getString(PARAM1, "");
        Log.i(TAG, "init: memberId = " + memberId);
    }

    private void initView() {
        listView = (ListView) convertView.findViewById(R.id.lv_friends_notification);
        mAdapter = new FriendsNotificationAdapter(context, mList);
        listView.setAdapter(mAdapter);

        refreshLayout = (RefreshLayout) convertView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));

        // autoRefresh shows the header and triggers onRefresh, which loads page 1.
        if (isFirstEnter) {
            isFirstEnter = false;
            refreshLayout.autoRefresh();
        }
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mList directly, since the adapter is built over this same list.
        MsgCenterBean msgCenterBean = mList.get(position);
        // The read request is asynchronous; the chat opens without waiting for it.
        eidtMsgRead(msgCenterBean.getId());
        Log.i(TAG, "onItemClick: " + msgCenterBean.toString());
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // The entry's title and objId are passed as the chat partner's name and id.
        intent.putExtra("userName", msgCenterBean.getTitle());
        intent.putExtra("userId", msgCenterBean.getObjId());
        startActivity(intent);
    }


    private void eidtMsgRead(final int msgId) {
        NetSynchronizationHelper.editMsgRead(context, memberId, msgId, "notice", new NetSynchronizationHelper.EditMsgReadCallback() {
            @Override
            public void onEditMsgReadComplete(int statusCode, ErrorBean errorBean) {
                LogUtils.i("statusCode = " + statusCode + " , errorcode = " + errorBean.getErrcode() + " , errmsg = " + errorBean.getErrmsg());
                // Only when both the status and the server errcode are 0 is the first entry with
                // this id marked read (isRead = 1) and the list redrawn; any other result leaves
                // the list unchanged.
                if (statusCode == 0) {
                    if (errorBean.getErrcode() == 0) {
                        for (MsgCenterBean bean : mList) {
                            if (msgId == bean.getId()) {
                                bean.setIsRead(1);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advance before fetching; the callback steps this back if the request fails.
        currentPage++;
        getMsgCenter(TYPE_PULL_UP);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts from the first page, and its result replaces the list.
        currentPage = 1;
        getMsgCenter(TYPE_PULL_DOWN);
    }

    private void getMsgCenter(final int type) {
        NetSynchronizationHelper.getMsgCenter(context, memberId, "letter", currentPage, new NetSynchronizationHelper.GetMsgCenterCallback() {
            @Override
            public void onGetMsgCenterComplete(int statusCode, List<MsgCenterBean> list, ErrorBean errorBean) {
                // Stop the matching spinner first, whatever the outcome.
                if (type == TYPE_PULL_DOWN) {
                    refreshLayout.finishRefresh();
                } else if (TYPE_PULL_UP == type) {
                    refreshLayout.finishLoadMore();
                    // On a failed load-more, step the page back so the next gesture asks for the
                    // same page: from page 2, load-more asks for 3, fails, currentPage returns to
                    // 2, and the retry asks for 3 again.
                    if (statusCode != 0 && currentPage > 1) {
                        currentPage--;
                    }
                }
                if (statusCode == 0) {
                    // Pull-down swaps the whole list; pull-up appends the new page after the
                    // existing entries.
                    if (type == TYPE_PULL_DOWN) {
                        mList.clear();
                    }
                    mList.addAll(list);

                    mAdapter.notifyDataSetChanged();
                    return;
                } else if (-2 == statusCode) {
                    int code = errorBean.getErrcode();
                    String msg = errorBean.getErrmsg();
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    return;
                } else if (-1 == statusCode) {
                    Toast.makeText(context, context.getString(R.string.error_network_wait), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyRefreshFriendMsg bean) {
        // Both bulk actions reset to page 1 and empty the list at once, then refetch as a pull-up:
        // because the list is already empty, the append acts as a replace, and finishLoadMore
        // stops the footer.
        if (bean.getType() == MessageActivity.TYPE_READ_ALL || MessageActivity.TYPE_DELETE_ALL == bean.getType()) {
            currentPage = 1;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            getMsgCenter(TYPE_PULL_UP);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister so events no longer reach this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}

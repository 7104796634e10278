/*
 * Shows the bulletin list for a member and opens a tapped bulletin in a web screen. The view is
 * inflated once and kept. On the first inflation, the refresh layout starts an automatic
 * pull-down, whose onRefresh callback loads the list; load-more is turned off because the whole
 * list comes from a single request. Tapping an item sends a mark-read request and opens the detail
 * page at the same time; when the mark-read succeeds, the matching bean is flagged as read and the
 * adapter is redrawn. EventBus registration spans onCreate to onDestroy, so read-all or delete-all
 * notifications reload the list.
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
import com.melnevel.igpsportandroidapp.v4.activity.MessageActivity;
import com.melnevel.igpsportandroidapp.v4.activity.web.WebFrameActivitySimple;
import com.melnevel.igpsportandroidapp.v4.activity.web.WebFrameSettings;
import com.melnevel.igpsportandroidapp.v4.adapter.BulletinAdapter;
import com.melnevel.globalapp.bean.v3.BulletinBean;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v3.notify.NotifyRefreshBulletin;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：
 * 公告列表
 *
 */
public class BulletinFragment extends Fragment implements OnRefreshListener,
        AdapterView.OnItemClickListener {

    private static final String TAG = BulletinFragment.class.getSimpleName();
    private static final String PARAM1 = "memberId";            // 用户ID

    private String memberId = "";     // 用户ID

    private Context context;

    /**
     * Kept across onCreateView calls, so the layout, listeners and first auto-refresh are set up
     * once per fragment instance.
     */
    private View convertView;                  // 根布局

    private RefreshLayout refreshLayout;        // 刷新控件对象
    private ListView listView;                  // 列表控件对象
    /**
     * Handed to the adapter, then reassigned to each successful result; items are marked read in
     * place in whichever list it holds at that moment.
     */
    private List<BulletinBean> mList = new ArrayList<>();               // 缓存数据
    private BulletinAdapter mAdapter;

    /**
     * Cleared after the first auto-refresh, so the initial load is started only once.
     */
    private boolean isFirstEnter = true;

    /**
     * Request origin for getBulletin; only TYPE_PULL_DOWN finishes the refresh animation, while
     * event-driven reloads use TYPE_OTHER.
     */
    private static final int TYPE_PULL_DOWN = 0;
    private static final int TYPE_OTHER = 1;

    public BulletinFragment() {

    }

    /**
     * 参数：用户 ID
     */
    public static BulletinFragment newInstance(String memberId) {
        // The factory stores memberId in the arguments, where init reads it back.
        BulletinFragment bulletinFragment = new BulletinFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, memberId);
        bulletinFragment.setArguments(args);
        return bulletinFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Paired with the unregister call in onDestroy for the NotifyRefreshBulletin handler.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_bulletin, null);
            Log.i(TAG, "onCreateView");
            initView();
            initEvent();
        }
        return convertView;
    }

    /**
     * 初始化
     */
    private void init() {
        context = getActivity();

        // Relies on the arguments bundle set by newInstance; "" is used when the key is missing.
        memberId = getArguments().getString(PARAM1, "");
        Log.i(TAG, "init: memberId = " + memberId);
    }

    // 初始化视图
    private void initView() {
        listView = (ListView) convertView.findViewById(R.id.lv_bulletin);
        mAdapter = new BulletinAdapter(context, mList);
        listView.setAdapter(mAdapter);
        refreshLayout = (RefreshLayout) convertView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));   // 设置刷新头部
        // All bulletins arrive in one request, so there is no paging and no load-more footer.
        refreshLayout.setEnableLoadMore(false);     // 不支持加载更多

        if (isFirstEnter) {
            isFirstEnter = false;
            refreshLayout.autoRefresh();
        }
    }

    // 初始化控件监听
    private void initEvent() {
        refreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * 列表项点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes mList directly, which is the list last given to the adapter.
        BulletinBean bulletinBean = mList.get(position);
        Log.i(TAG, "onItemClick: " + bulletinBean.toString());

        // 点击列表项后，标记已读、获取内容
        eidtMsgRead(bulletinBean.getId());

        // The detail page opens at once, without waiting for the mark-read result; the web screen
        // receives a URL built from the bulletin id, a fixed title, and a flag for no action bar.
        WebFrameSettings frameSettings = new WebFrameSettings();
        final String url = "http://appapi.example/home/notice?id=" + bulletinBean.getId();
        LogUtils.i("URL = " + url);
        frameSettings.setUrl(url);
        frameSettings.setTitle(getString(R.string.bulletin_detail));
        frameSettings.setNoActionBar(true);
        Intent intent = new Intent(getActivity(), WebFrameActivitySimple.class);
        intent.putExtra("settings", frameSettings);
        startActivity(intent);
    }

    private void eidtMsgRead(final int msgId) {
        // Marks msgId as read on the server under the "bulletin" category; the callback reads
        // mList when it completes, so it updates whichever list is current by then.
        NetSynchronizationHelper.editMsgRead(context, memberId, msgId, "bulletin", new NetSynchronizationHelper.EditMsgReadCallback() {
            @Override
            public void onEditMsgReadComplete(int statusCode, ErrorBean errorBean) {
                /**
                 * statusCode:
                 * 0 - 请求成功
                 * -1 - 网络错误
                 * -2 - 其它错误或意外错误
                 */

                // 成功，则标记已读并刷新 UI
                if (statusCode == 0) {
                    // Local state changes only when both the status and the ErrorBean's errcode
                    // are 0.
                    if (errorBean.getErrcode() == 0) {
                        // Only the first bean with a matching id is flagged; the loop then stops.
                        for (BulletinBean bean : mList) {
                            if (msgId == bean.getId()) {
                                bean.setIsRead(1);
                                break;
                            }
                        }
                        // Passing the same list back makes the adapter redraw the row with its new
                        // read state.
                        mAdapter.refresh(mList);
                    }
                }
            }
        });
    }

    /**
     * 下拉刷新，相当于第一次初始化数据
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each pull-down refetches the whole list, since there is no page counter here.
        getBulletin(TYPE_PULL_DOWN);
    }

    private void getBulletin(final int type) {
        // The type only decides whether the refresh animation is finished; a successful result
        // always replaces mList outright.
        NetSynchronizationHelper.getBulletin(context, memberId, new NetSynchronizationHelper.GetBulletinCallback() {
            @Override
            public void onGetBulletinComplete(int statusCode, List<BulletinBean> list, ErrorBean errorBean) {
                /**
                 * statusCode:
                 * 0 - 请求成功
                 * -1 - 网络错误
                 * -2 - 其它错误或意外错误
                 */

                // 不管成功、失败都要结束刷新
                if (type == TYPE_PULL_DOWN) {
                    refreshLayout.finishRefresh();
                }

                // 成功
                if (statusCode == 0) {
                    // The returned list becomes the new backing list and is passed to the adapter,
                    // rather than being copied into the old one.
                    mList = list;
                    mAdapter.refresh(mList);
                }
                // 失败
                else if (-2 == statusCode) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    // For status -2, the server message from the ErrorBean is shown as a toast.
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
     * 接受到通知刷新公告数据
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyRefreshBulletin bean){
        // Only read-all and delete-all notifications from MessageActivity trigger a reload; other
        // types are ignored.
        if (bean.getType() == MessageActivity.TYPE_READ_ALL || MessageActivity.TYPE_DELETE_ALL == bean.getType()) {
            // type 为 0 或 1 时触发刷新
            getBulletin(TYPE_OTHER);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Shows the signed-in user's followed accounts in a paged list with pull-to-refresh and load-more,
 * and lets the user open a followed person's space, start a chat or unfollow from a bottom popup.
 * onCreate reads the encrypted user id, binds the adapter to mList and requests an automatic
 * refresh, which reaches getAttentionList through onRefresh. Pull-down resets currentPage to 1 and
 * replaces the list, while pull-up raises currentPage first and lowers it again if the request
 * fails. A successful unfollow clears the list, reloads page 1 and records isDataSetChanged, which
 * goes back to the caller with result code 5.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.adapter.AttentionAdapter;
import com.melnevel.igpsportandroidapp.v4.bean.AttentionBean;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyFocusActivity extends AppCompatActivity implements View.OnClickListener, AttentionAdapter.OnAttentionItemClickListener, PopupWindow.OnDismissListener, OnRefreshListener, OnLoadMoreListener {
    /** 测试用 Log */
    private static final String TAG = MyFocusActivity.class.getSimpleName();
    /**
     * 我的关注类型
     */
    private static final int TYPE_PULL_DOWN = 0;  //关注顶部下拉刷新
    private static final int TYPE_PULL_UP = 1; // 关注底部上拉加载
    /**
     * Used only for the reload after an unfollow: getAttentionList then appends without clearing
     * and finishes no refresh or load-more animation, because delFollow has already emptied mList
     * and no spinner was started.
     */
    private static final int TYPE_OTHER = 2; // 关注解除关注状态，重新刷新

    /**
     * UI资源
     */
    private ImageView ivBack; // 返回
    private ListView listView; // ListView
    /**
     * Filled in init from the platform's navigation bar height dimension, in pixels.
     */
    private int navigationHeight; // 虚拟导航栏的高度

    /**
     * Kept as a field so the item click listeners can dismiss it; openPopupWindow builds a new
     * window each time none is showing.
     */
    private PopupWindow popupWindow; // 弹出框
    private RefreshLayout refreshLayout;

    /**
     * 数据处理
     */
    private String uidEncrypted = ""; //用户ID(加密)
    private AttentionAdapter mAdapter; //关注数据适配器
    /**
     * The adapter is built on this same list object, and the code later changes it in place and
     * calls notifyDataSetChanged to redraw.
     */
    private List<AttentionBean> mList = new ArrayList<>(); //关注实体类 集合
    /**
     * Starts false and becomes true only after an unfollow succeeds; it is returned to the caller
     * as the "isDataSetChanged" extra.
     */
    private boolean isDataSetChanged = false; //是否发生了取消关注吧等操作
    /**
     * Page numbers start at 1: onRefresh resets it, onLoadMore raises it and a failed load-more
     * lowers it again.
     */
    private int currentPage = 1; //当前页数
    private int pageSize = 15; //页面容量
    private boolean isFirstEnter = true; //是否第一次进入

    /**
     * Activity 创建时生命周期
     * @param savedInstanceState saved data
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_focus);

        // initEvent must run after initView, because it attaches listeners to ivBack,
        // refreshLayout and mAdapter, which initView creates.
        init();
        initData();
        initView();
        initEvent();
    }

    /**
     * 初始化获取底部是否有虚拟导航栏配置
     */
    private void init() {
        // The navigation bar height is a platform dimen resource, so it is looked up by name in
        // the "android" package rather than through a generated R field.
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        navigationHeight = getResources().getDimensionPixelSize(resourceId);
    }
    /**
     * 数据初始化
     */
    private void initData() {
        UserIdentity userIdentity = new UserIdentity(this);
        uidEncrypted = userIdentity.getUserIdEncrypted();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        listView = (ListView) findViewById(R.id.lv_my_attentions);
        mAdapter = new AttentionAdapter(this, mList);
        listView.setAdapter(mAdapter);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout); //刷新
        refreshLayout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true)); //贝塞尔雷达Header
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale)); //球脉冲样式
        // Each instance runs initView once, from onCreate, so a newly created screen always starts
        // with an automatic refresh.
        if (isFirstEnter) {  //如果是第一次进入的话，执行自动刷新
            isFirstEnter = false;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        ivBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnAttentionItemClickListener(this);
    }

    /**
     * 返回按钮点击事件
     * @param v 当前点击的视图View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                Intent intent = new Intent();
                intent.putExtra("isDataSetChanged",isDataSetChanged);
                // Result code 5 plus the flag lets the calling screen decide whether to reload its
                // own follow data.
                setResult(5,intent);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 下拉刷新监听
     * @param refreshLayout 刷新布局对象
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always starts again from the first page, and getAttentionList then clears
        // mList before adding the new rows.
        currentPage = 1;
        getAttentionList(TYPE_PULL_DOWN);
    }

    /**
     * 上拉加载更多监听
     * @param refreshLayout 刷新布局对象
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request. For example, page 2 becomes 3, and if that
        // request times out getAttentionList sets it back to 2, so the next pull-up asks for page
        // 3 again.
        currentPage ++ ;     // 当前页数
        getAttentionList(TYPE_PULL_UP);
    }

    /**
     * 点击头像跳转 他人空间
     * @param attentionBean 关注对象实体类
     */
    @Override
    public void onAvatarClick(AttentionBean attentionBean) {
        Intent intent = new Intent(this, OtherCenterActivity.class);
        // memberId carries the viewer's own encrypted id, and userId carries the followed person's
        // numeric id from the row.
        intent.putExtra("memberId", uidEncrypted);
        intent.putExtra("userId", attentionBean.getUserId());
        startActivity(intent);
    }

    /**
     * 弹出操作框（发送私信、取消关注）
     * @param attentionBean 关注实体类
     * @param view 当前点击的View
     */
    @Override
    public void onIconMenuClick(AttentionBean attentionBean, View view) {
        openPopupWindow(attentionBean, view);
    }

    /**
     * 打开弹出对话框
     * @param attentionBean 关注对象实体类
     * @param v 当前被点击的view
     */
    private void openPopupWindow(AttentionBean attentionBean, View v) {
        // While a popup is showing, further menu taps are ignored, so windows cannot pile up. Each
        // new popup shows the tapped row's nickname and actions.
        if (popupWindow == null || !popupWindow.isShowing()) {
            //加载view_send_msg_and_cancel_focus的布局
            View view = LayoutInflater.from(this).inflate(R.layout.view_send_msg_and_cancel_focus, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //创建一个popupWindow对象
            popupWindow.setBackgroundDrawable(new BitmapDrawable()); //设置popupWindow弹出窗体的背景
            popupWindow.setFocusable(true); // 使其获取焦点
            popupWindow.setOutsideTouchable(true);  // 设置PopupWindow可触摸区域外点击消失
            popupWindow.setAnimationStyle(R.style.PopupWindow); // 设置动画

            // 设置好参数之后再show，在底部显示
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            // 监听PopupWindow窗体关闭事件，出现在PopupWindow显示与隐藏点击事件之后
            popupWindow.setOnDismissListener(this);

            // 给弹出框中的控件添加标题
            setOnPopupViewTitle(view,attentionBean);
            // 给弹出框中的控件添加点击事件
            setOnPopupViewClick(view, attentionBean);

            // 设置activity 灰色背景
            setBackgroundAlpha(0.5f);
        }
    }

    /**
     * 给弹出框中的控件添加标题
     * @param view 弹出框对应的View
     * @param attentionBean 关注对象实体类
     */
    private void setOnPopupViewTitle(View view, AttentionBean attentionBean) {
        //昵称
        String nickName = attentionBean.getNickName();

        TextView tvNickname = (TextView) view.findViewById(R.id.tv_nick_name);
        tvNickname.setText(nickName);
    }

        /**
         * 设置popupWindow 的子控件点击事件，包括【发送私信】和【取消关注】
         * @param view        popupWindow关联的View
         * @param attentionBean 关注对象实体类
         */
    private void setOnPopupViewClick(View view, final AttentionBean attentionBean) {
        RelativeLayout rlSendPrivateLetter = (RelativeLayout) view.findViewById(R.id.rl_send_private_letter);
        RelativeLayout rlUnsubscribe = (RelativeLayout) view.findViewById(R.id.rl_unsubscribe);
        // 发送私信
        rlSendPrivateLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first calls onDismiss, which restores the window alpha before the
                // chat screen opens.
                popupWindow.dismiss();
                Intent intent = new Intent(MyFocusActivity.this, ChatActivity.class);
                intent.putExtra("userName", attentionBean.getNickName());
                intent.putExtra("userId", attentionBean.getUserId());
                startActivity(intent);
            }
        });
        //取消关注
        rlUnsubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消关注即解除关注
                popupWindow.dismiss();
                // The popup is closed before the network call, so the screen is no longer dimmed
                // while the unfollow request runs.
                delFollow(attentionBean.getUserId());
            }
        });
    }

    /**
     * 设置当前添加背景的透明度
     * @param alphaValue  透明度值
     */
    private void setBackgroundAlpha(float alphaValue) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Changes the alpha of the whole activity window: 0.5 dims it behind the popup, and
        // onDismiss sets it back to 1.0.
        lp.alpha = alphaValue; // 0.0 - 1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 消除PopupWindow 的背景透明
     */
    @Override
    public void onDismiss() {
        // Registered in openPopupWindow, so any dismissal, from an outside touch or from either
        // action, restores full opacity.
        setBackgroundAlpha(1.0f);
    }

    /**
     * 取关用户
     * @param followUserId 被关注人id
     */
    private void delFollow(int followUserId) {
        NetSynchronizationHelper.delFollow(this, uidEncrypted, followUserId, new NetSynchronizationHelper.DelFollowCallback() {
            @Override
            public void onDelFollowComplete(int statusCode, ErrorBean errorBean) {
                // statusCode 0 means a response arrived; errcode inside it then separates success
                // from a server-reported failure. Any status code other than 0, -1 or -2 shows
                // nothing.
                if (statusCode == 0) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    if (errcode == 0) { // 接口请求成功
                        Toast.makeText(MyFocusActivity.this, R.string.unfollowed, Toast.LENGTH_SHORT).show();
                        assert mList != null;
                        // The list is emptied and redrawn right away, so the unfollowed row
                        // disappears before page 1 comes back.
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        currentPage = 1;
                        // currentPage has just been reset to 1, so this reloads the first page,
                        // appending it to the now empty list.
                        getAttentionList(TYPE_OTHER);
                        // Sent back as an extra however the screen is closed, so the caller can
                        // tell that at least one unfollow succeeded.
                        isDataSetChanged = true;
                        setResult(5, new Intent().putExtra("isDataSetChanged", isDataSetChanged));
                    } else { // 接口访问成功但程序代码异常报错
                        Toast.makeText(MyFocusActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    }

                } else if (-2 == statusCode) { // 接口请求成功，数据处理失败
                    Toast.makeText(MyFocusActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                } else if (-1 == statusCode) { // 未成功请求数据（超时等）
                    Toast.makeText(MyFocusActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取用户关注列表
     */
    private void getAttentionList(final int type) {
        NetSynchronizationHelper.getAttentionList(this, uidEncrypted, currentPage, new NetSynchronizationHelper.GetAttentionListCallback() {
            @Override
            public void onGetAttentionListComplete(int statusCode, List<AttentionBean> list, ErrorBean errorBean) {
                if (statusCode == 0) { // 接口请求成功
                    // Only pull-down replaces the rows. Pull-up and the post-unfollow reload
                    // append the page to what is already in mList.
                    if (type == TYPE_PULL_DOWN) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    // Each mode stops only the spinner it started; TYPE_OTHER started none, so it
                    // stops none.
                    if (type == TYPE_PULL_DOWN) { // 下拉刷新
                        refreshLayout.finishRefresh();
                    } else if (TYPE_PULL_UP == type) { // 上拉加载更多
                        refreshLayout.finishLoadMore();
                    }
                } else if (-2 == statusCode) { // 接口请求成功，但数据处理请求操作没有成功
                    // With -2 a response arrived but was not handled successfully, and errorBean
                    // supplies the code and message that are logged and shown.
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetAttentionListComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                    if (type == TYPE_PULL_DOWN) { // 下拉刷新
                        refreshLayout.finishRefresh();
                    } else if (TYPE_PULL_UP == type) { // 上拉加载更多
                        refreshLayout.finishLoadMore();
                        // Undoes the increment from onLoadMore so the failed page is asked for
                        // again. A failed pull-down needs no rollback because the page is already
                        // 1.
                        currentPage--;
                    }
                    Toast.makeText(MyFocusActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                } else if (-1 == statusCode) { // 未成功进行数据的请求（超时等）
                    if (type == TYPE_PULL_DOWN) { // 下拉刷新
                        refreshLayout.finishRefresh();
                    } else if (TYPE_PULL_UP == type) { // 上拉加载更多
                        refreshLayout.finishLoadMore();
                        // Same rollback as the -2 branch: a timed-out load-more leaves currentPage
                        // on the last page that loaded.
                        currentPage--;
                    }
                    Toast.makeText(MyFocusActivity.this, getString(R.string.request_time_out), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics needs onResume and onPause in pairs to measure how long this screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

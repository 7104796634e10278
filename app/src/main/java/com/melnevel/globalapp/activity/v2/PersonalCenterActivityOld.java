/*
 * Shows a member's personal center: on creation it reads the member id from the launching intent,
 * builds three tab fragments for that id, picks length and height units from the stored system
 * settings, then fetches the profile through NetSynchronizationHelper. The returned bean fills the
 * header with avatar, sex, nickname, follow and fan counts, ride count, ride hours and distance,
 * and is cached in CacheManager. The same fetch runs again when the user-info, focus or fans
 * screens return with their result codes, and when an EventBus event reports a successful activity
 * deletion. The EventBus registration made in onCreate is released in onDestroy.
 */
package com.melnevel.globalapp.activity.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.adapter.MyFragmentPagerAdapter;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.bean.v3.UserInfoBean;
import com.melnevel.globalapp.cache.CacheManager;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.StringUtil;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.fragment.v2.ActivityStatisticsFragment;
import com.melnevel.globalapp.fragment.v2.MyActivitiesFragment;
import com.melnevel.globalapp.fragment.v2.PersonalInfoFragment;
import com.melnevel.globalapp.igs620.activity.UserInfoActivity;
import com.melnevel.globalapp.uic.CustomViewPager;
import com.melnevel.globalapp.util.UnitType;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

/**
 * 标题：官方手机app-【个人中心】界面
 * 程序作用描述：个人中心
 */
public class PersonalCenterActivityOld extends AppCompatActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = PersonalCenterActivityOld.class.getSimpleName();
    private ImageView ivBack;
    private SwipeRefreshLayout refreshLayout;
    private CircleImageView civAvatar;
    private ImageView ivSex;
    private TextView tvNickname;
    private LinearLayout llFocus;
    private LinearLayout llFans;
    private TextView tvFocusCount;
    private TextView tvFansCount;
    private TextView tvActivitiesCount;
    private TextView tvTotalTime;
    private TextView tvTotalDistance;
    private TextView tvTotalDistanceUnit;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;

    private MyFragmentPagerAdapter fragmentPagerAdapter;
    private String[] titles; // 各个页卡的标题

    /**
     * Filled from the intent extra "memberId" in init and passed unchanged to all three fragments
     * and to every profile request.
     */
    private String memberId = "";
    /**
     * Order matters: the adapter pairs entry i of this list with titles[i], so both are filled in
     * the same order in init.
     */
    private List<Fragment> fragmentList = new ArrayList<>(); // 各个页卡的fragment实例集合

    private UserIdentity userIdentity;

    /**
     * Both stay metric when no system settings are stored or the unit mode is anything other than
     * 0, 1 or 2.
     */
    private UnitType unitTypeLength = UnitType.Metric;
    private UnitType unitTypeHeight = UnitType.Metric;
    private static final int REQUEST_CODE_MODIFY_USER_INFO = 0; // 请求码，此次请求的是 【个人中心】跳转到UserInfoActivity 的 requestCode
    private static final int REQUEST_CODE_ENTER_MY_FOCUS_ACTIVITY = 1; // 请求码，此次请求的是 【个人中心】跳转到MyFocusActivity 的 requestCode
    private static final int REQUEST_CODE_ENTER_MY_FANS_ACTIVITY = 2; // 请求码，此次请求的是 【个人中心】跳转到MyFansActivity 的 requestCode
    /**
     * onActivityResult matches code 4 on its own, without checking the request code, while codes 5
     * and 6 count only together with their own request codes.
     */
    private static final int RESULT_CODE_MODIFY_USER_INFO = 4; // 结果码，UserInfoActivity返回的 resultCode，修改了用户信息
    private static final int RESULT_CODE_ENTER_MY_FOCUS_ACTIVITY = 5; // 结果码，MyFocusActivity返回 到 【个人中心】 的 resultCode
    private static final int RESULT_CODE_ENTER_MY_FANS_ACTIVITY = 6; // 结果码，MyFansActivity返回 到 【个人中心】 的 resultCode

    //初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init and initView, because initView looks up every view
        // with findViewById.
        setContentView(R.layout.activity_personal_center);
        StatusBarCompat.translucentStatusBar(this, true); // 透明状态栏
        // init must run before initView, since the pager adapter is built from fragmentList and
        // titles, which init fills.
        init();
        initView();
        initEvent();
        // Registered before the first fetch, so a deletion event posted while the profile is
        // loading still reaches onDelActivityEvent.
        EventBus.getDefault().register(this); // 注册Eventbus事件订阅
        // true marks the initial load, so the callback does not try to stop a refresh spinner that
        // no swipe started.
        getUserInfo(true);
    }

    private void init() {
        memberId = getIntent().getStringExtra("memberId"); // 用户id
        // 给各个页卡命名
        titles = new String[3];
        // Index 0 to 2 must match the fragments added below: activities, statistics, personal
        // info.
        titles[0] = getString(R.string.my_activities);
        titles[1] = getString(R.string.activity_statictics);
        titles[2] = getString(R.string.personal_info);

        // 将各个页卡置入 List 容器中
        fragmentList.add(MyActivitiesFragment.newInstance(memberId)); // 我的活动
        fragmentList.add(ActivityStatisticsFragment.newInstance(memberId)); // 活动统计
        fragmentList.add(PersonalInfoFragment.Companion.newInstance(memberId)); // 个人信息
        Log.i(TAG, "init: memberId = " + memberId);

        userIdentity = new UserIdentity(this);
        // Unit mode 0 gives metric for both values and mode 1 gives statute for both. In mode 2
        // each value is chosen separately, e.g. unitLength 0 and unitHeight 1 give metric
        // distances but statute heights.
        SysSettingVer2 systemSettings = userIdentity.getSysSettingVer2();
        if (systemSettings != null) {
            if (systemSettings.getUnitMetric() == 0) {
                // 0 国际单位公制; 1 英制单位; 2 自定义单位
                unitTypeLength = UnitType.Metric;
                unitTypeHeight = UnitType.Metric;
            } else if (systemSettings.getUnitMetric() == 1) {
                // 0 国际单位公制; 1 英制单位; 2 自定义单位
                unitTypeLength = UnitType.Statute;
                unitTypeHeight = UnitType.Statute;
            } else if (systemSettings.getUnitMetric() == 2) {
                // 0 国际单位公制; 1 英制单位; 2 自定义单位
                unitTypeLength = systemSettings.getUnitLength() == 0 ? UnitType.Metric : UnitType.Statute;
                unitTypeHeight = systemSettings.getUnitHeight() == 0 ? UnitType.Metric : UnitType.Statute;
            }
        }
    }

    //实例化布局，初始化视图
    private void initView() {
        ivBack = (ImageView) findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
        refreshLayout = (SwipeRefreshLayout) findViewById(com.melnevel.igpsportandroid.R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Swipe refresh starts disabled, so onRefresh runs only if something enables the layout
        // again, even though initEvent still sets the listener.
        refreshLayout.setEnabled(false);
        civAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        tvNickname = (TextView) findViewById(com.melnevel.igpsportandroid.R.id.tv_nickname);
        llFocus = (LinearLayout) findViewById(R.id.ll_focus); // 【我的关注】
        llFans = (LinearLayout) findViewById(R.id.ll_fans); // 【我的粉丝】
        tvFocusCount = (TextView) findViewById(R.id.tv_focus_count); // 总关注数
        tvFansCount = (TextView) findViewById(R.id.tv_fans_count); // 总粉丝数
        tvActivitiesCount = (TextView) findViewById(R.id.tv_activities_count); // 总活动数
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time); // 总时长
        tvTotalDistance = (TextView) findViewById(R.id.tv_total_distance); // 总距离
        tvTotalDistanceUnit = (TextView) findViewById(R.id.tv_total_distance_unit); // 总距离单位
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (CustomViewPager) findViewById(R.id.pager);
        // 设置viewpager适配器
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, fragmentList, titles);
        viewPager.setAdapter(fragmentPagerAdapter);
        // 将tablayout与viewpager关联在一起
        tabLayout.setupWithViewPager(viewPager);
    }

    //初始化控件事件
    private void initEvent() {
        ivBack.setOnClickListener(this); // 返回
        refreshLayout.setOnRefreshListener(this); // 下拉刷新
        civAvatar.setOnClickListener(this); // 点击头像进入用户信息
        llFocus.setOnClickListener(this); // 【我的关注】
        llFans.setOnClickListener(this); // 【我的粉丝】
    }

    /**
     * 获取用户信息
     * @param isFirstRefresh 是否是首次刷新
     */
    private void getUserInfo(final boolean isFirstRefresh) {
        NetSynchronizationHelper.getMemberInfo(this, memberId,
                new NetSynchronizationHelper.GetMemberInfoCallback() {
                    @Override
                    public void onGetMemberInfoComplete(int status, UserInfoBean bean, ErrorBean errorBean) {
                        // Only a swipe or a later refetch started the spinner, so only a non-first
                        // call stops it, and it is stopped whatever the status.
                        if (!isFirstRefresh) {
                            refreshLayout.setRefreshing(false); // 停止刷新的动画
                        }

                        // Status 0 carries a bean, -2 a server error in errorBean, and -1 a
                        // network failure. Any other status changes nothing on screen.
                        if (0 == status) {
                            // 获取服务器数据成功
                            Log.i(TAG, "onGetMemberInfoComplete: " + bean.toString());
                            // On success the header is redrawn, and the bean becomes the cached
                            // copy that onActivityResult later posts.
                            refreshUserInfo(bean);
                        } else if (-2 == status) {
                            // 服务器返回错误数据
                            int errcode = errorBean.getErrcode();
                            String errmsg = errorBean.getErrmsg();
                            Log.i(TAG, "onGetMemberInfoComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                            Toast.makeText(PersonalCenterActivityOld.this, errmsg, Toast.LENGTH_SHORT).show();
                        } else if (-1 == status) {
                            // 网络错误
                            Toast.makeText(PersonalCenterActivityOld.this, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 刷新UI
     * @param bean
     */
    private void refreshUserInfo(UserInfoBean bean) {
        // 缓存变量
        CacheManager.getInstance().setUserInfoBean(bean);

        // 头像
        String urlPath = StringUtil.spliceAvatarUrl(Constants.APIHOST, bean.Avatar);
        // The bean was just stored in CacheManager. The avatar URL joins the API host with the
        // bean's avatar path.
        Log.i(TAG, "urlPath: " + urlPath);
        // An empty URL skips loading, so the avatar view keeps whatever image it already shows.
        if (!"".equals(urlPath)) {
            Picasso.get().load(urlPath).into(civAvatar);
        }

        // 性别
        ivSex.setImageResource(bean.Sex == 1 ? R.mipmap.ic_male : R.mipmap.ic_female);

        // 昵称
        tvNickname.setText(bean.NickName);

        // 总关注数
        tvFocusCount.setText(String.valueOf(bean.Attention));

        // 总粉丝数
        tvFansCount.setText(String.valueOf(bean.Fans));

        // 总活动数
        tvActivitiesCount.setText(String.valueOf(bean.RideNum));

        // 总时长，当前为秒
        double rideTimeOfSeconds = bean.RideTime;
        // Ceil rounds any part hour up: 5400 s is 1.5 h and shows 2, 3600 s shows 1, and 0 s shows
        // 0.
        int rideTimeOfHour = (int) Math.ceil(rideTimeOfSeconds / 3600.0);
        Log.i(TAG, "refreshUserInfo: rideTimeOfSeconds = " + rideTimeOfSeconds + " , rideTimeOfHour = " + rideTimeOfHour);
        tvTotalTime.setText(String.valueOf(rideTimeOfHour));

        // 总距离
        double rideDistanceOfMeter = bean.RideDistance;
        // ValueUnitConverter turns the metre total into the unit chosen by unitTypeLength, and the
        // value is rounded up to a whole number, e.g. 12.1 shows 13. The unit label below comes
        // from the same converter called with 0.0, only to get its unit text.
        int rideDistanceOfKm = (int) Math.ceil(ValueUnitConverter.getDistanceKm(rideDistanceOfMeter, unitTypeLength));
        Log.i(TAG, "refreshUserInfo: rideDistanceOfMeter = " + rideDistanceOfMeter + " , rideDistanceOfKm = " + rideDistanceOfKm);
        tvTotalDistance.setText(String.valueOf(rideDistanceOfKm));

        // 总距离单位
        tvTotalDistanceUnit.setText(getString(R.string.total_distance_no_unit) + "(" + ValueUnitConverter.getUnitDistanceKm(0.0, unitTypeLength) + ")");
    }

    //事件监听
    @Override
    public void onClick(View view) {
        // Every branch acts on one clickable view wired in initEvent. Clicks on other views fall
        // through with no effect.
        switch (view.getId()) {
            case com.melnevel.igpsportandroid.R.id.iv_back: // 返回
                finish();
                break;
            case R.id.iv_avatar: // 头像
                // 跳转进入用户信息界面
                Intent userInfoActivityIntent = new Intent(this, UserInfoActivity.class);
                // The user-info screen is opened for a result, so a result code of 4 triggers a
                // refetch and an EventBus post in onActivityResult.
                startActivityForResult(userInfoActivityIntent, REQUEST_CODE_MODIFY_USER_INFO);
                break;
            case R.id.ll_focus: // 【我的关注】
                String totalFocusCount = tvFocusCount.getText().toString();
                // The count is read back from the view, so a shown count of "0" or the text "--"
                // opens nothing.
                if (!totalFocusCount.equals("--") && !totalFocusCount.equals("0")) {
                    // 跳转进入【我的关注】
                    Intent myFocusActivityIntent = new Intent(this, MyFocusActivity.class);
                    startActivityForResult(myFocusActivityIntent, REQUEST_CODE_ENTER_MY_FOCUS_ACTIVITY);
                }
                break;
            case R.id.ll_fans: // 【我的粉丝】
                String totalFansCount = tvFansCount.getText().toString();
                // Same rule as the focus list: only a count other than "--" or "0" opens the fans
                // screen.
                if (!totalFansCount.equals("--") && !totalFansCount.equals("0")) {
                    // 跳转进入【我的粉丝】
                    Intent myFansActivityIntent = new Intent(this, MyFansActivity.class);
                    startActivityForResult(myFansActivityIntent, REQUEST_CODE_ENTER_MY_FANS_ACTIVITY);
                }
                break;
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // false tells the callback to stop the spinner once the response arrives.
        getUserInfo(false);
    }

    //Activity返回结果
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: requestCode = " + requestCode + " , resultCode = " + resultCode);
        // Checked first and by result code alone, so any screen returning code 4 causes a refetch
        // here.
        if (RESULT_CODE_MODIFY_USER_INFO == resultCode) {
            // UserInfoActivity返回 用户修改了个人信息，刷新界面
            getUserInfo(false);
            // Posts the bean that CacheManager holds at this moment to EventBus subscribers.
            // refreshUserInfo replaces that cached bean whenever a fetch succeeds.
            EventBus.getDefault().post(CacheManager.getInstance().getUserInfoBean());
        } else if (REQUEST_CODE_ENTER_MY_FOCUS_ACTIVITY == requestCode
                && RESULT_CODE_ENTER_MY_FOCUS_ACTIVITY == resultCode) {
            // MyFocusActivity返回 【个人中心】
            boolean isDataSetChangedMyFocus = data.getBooleanExtra("isDataSetChanged", false);
            // The extra comes from the focus screen's result intent and defaults to false, so the
            // profile is refetched only when that screen reports a change.
            Log.i(TAG, "onActivityResult: isDataSetChangedMyFocus = " + isDataSetChangedMyFocus);
            if (isDataSetChangedMyFocus) {
                // 关注数据有变化，刷新界面
                getUserInfo(false);
            }
        } else if (REQUEST_CODE_ENTER_MY_FANS_ACTIVITY == requestCode
                && RESULT_CODE_ENTER_MY_FANS_ACTIVITY == resultCode) {
            // MyFansActivity返回 【个人中心】
            getUserInfo(false);
        }
    }

    // 订阅删除活动结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelActivityEvent(DelActivityResp delActivityResp) {
        // Only status 0, a successful deletion, refetches the profile so the activity count and
        // totals match. Failed deletions change nothing here.
        if(delActivityResp.getStatus() == 0){
            // Passing true leaves the refresh spinner untouched, since no swipe started this
            // fetch.
            getUserInfo(true);
        }
    }

    @Override
    protected void onResume() {
        // The analytics resume and pause calls are paired across these two lifecycle methods so
        // each visit to the screen is timed.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate, so the bus holds no reference to this activity
        // after it is destroyed.
        super.onDestroy();
        // 解绑Eventbus事件订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Looks up the stored langValue (default 1) in Constants.LANG_VALUE_LIST and keeps its
        // position. index stays 0 when no entry matches or reading the preferences throws.
        int index = 0;
        try {
            SharedPreferences preferences = newBase.getSharedPreferences("langConfig",
                    Context.MODE_PRIVATE);
            int langValue = preferences.getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
        }
        // index starts at 0 and is only ever set to a loop counter, so this branch is always taken
        // and the context is wrapped with Constants.LANG_LIST[5] whatever langValue was found.
        if (index >= 0) {
            // 固定使用索引5的语言
            int i = 5;
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[i]));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}

/*
 * Shows a member's profile screen. A header shows avatar, gender, nickname, follow, fan and ride
 * totals, and three tabbed pages are each built for the memberId passed in the launching Intent.
 * onCreate reads that id, builds the tab fragments and wires the views, then registers on the
 * default EventBus and makes the first getUserInfo call. Each fetch goes through
 * NetSynchronizationHelper; on success, refreshUserInfo caches the bean in CacheManager and fills
 * the header. Later fetches are triggered by results from the profile, follow and fan screens and
 * by a deleted-activity event, and the EventBus registration made here is released in onDestroy.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.igpsportandroidapp.v2.common.StringUtil;
import com.melnevel.igpsportandroidapp.v4.adapter.MyFragmentPagerAdapter;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.igpsportandroidapp.v4.fragment.ActivityStatisticsFragment;
import com.melnevel.igpsportandroidapp.v4.fragment.MyActivitiesFragment;
import com.melnevel.igpsportandroidapp.v4.fragment.PersonalInfoFragment;
import com.melnevel.igpsportandroidapp.v4.uic.CustomViewPager;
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
 * 个人中心页面
 */

public class PersonalCenterActivity extends AppCompatActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = PersonalCenterActivity.class.getSimpleName();

    /**
     * Request codes tag the screens launched from onClick, and the result codes are what those
     * screens return. onActivityResult matches on these pairs to decide whether to reload.
     */
    private static final int REQUEST_CODE_MODIFY_USER_INFO = 0;
    private static final int REQUEST_CODE_ENTER_MY_FOCUS_ACTIVITY = 1;
    private static final int REQUEST_CODE_ENTER_MY_FANS_ACTIVITY = 2;
    private static final int RESULT_CODE_MODIFY_USER_INFO = 4;
    private static final int RESULT_CODE_ENTER_MY_FOCUS_ACTIVITY = 5;
    private static final int RESULT_CODE_ENTER_MY_FANS_ACTIVITY = 6;

    /**
     * Read from the "memberId" Intent extra in init, then sent with every member-info request and
     * to each tab fragment.
     */
    private String memberId = "";

    private ImageView ivBack;
    private SwipeRefreshLayout refreshLayout;

    //顶部个人信息控件
    private CircleImageView civAvatar;
    private ImageView ivSex;
    private TextView tvNickname;

    private TextView tvFocusCount;
    private TextView tvFansCount;
    private TextView tvActivitiesCount;
    private TextView tvTotalTime;
    private TextView tvTotalDistance;

    private LinearLayout llFocus;
    private LinearLayout llFans;

    //标题
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private String[] titles;
    /**
     * Titles and fragments are kept at matching indexes, so titles[i] labels fragmentList.get(i)
     * in the pager adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentPagerAdapter fragmentPagerAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        StatusBarCompat.translucentStatusBar(this, true);//状态栏透明
        init();
        initView();
        initEvent();
        // Registered after the views exist, because onDelActivityEvent calls getUserInfo, whose
        // callback writes to these views.
        EventBus.getDefault().register(this);
        // Passing true keeps the callback from calling setRefreshing(false), since no
        // pull-to-refresh spinner is running for this call.
        getUserInfo(true);//第一次拉取个人信息
    }

    private void init() {
        // Must run before the fragments are created below, since each one receives this id. A
        // missing extra makes getStringExtra return null, replacing the "" default.
        memberId = getIntent().getStringExtra("memberId");
        //标题
        titles = new String[3];
        titles[0] = getString(R.string.my_activities);
        titles[1] = getString(R.string.activity_statictics);
        titles[2] = getString(R.string.personal_info);

        //Fragment
        fragmentList.add(MyActivitiesFragment.newInstance(memberId));
        fragmentList.add(ActivityStatisticsFragment.newInstance(memberId));
        fragmentList.add(PersonalInfoFragment.newInstance(memberId));

        Log.i(TAG, "init: memberId = " + memberId);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The swipe gesture starts disabled, so pulling does not reach onRefresh while it stays
        // off. Reloads come from the paths that call getUserInfo directly.
        refreshLayout.setEnabled(false);

        //顶部个人信息控件
        civAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        llFocus = (LinearLayout) findViewById(R.id.ll_focus);
        llFans = (LinearLayout) findViewById(R.id.ll_fans);
        tvFocusCount = (TextView) findViewById(R.id.tv_focus_count);
        tvFansCount = (TextView) findViewById(R.id.tv_fans_count);
        tvActivitiesCount = (TextView) findViewById(R.id.tv_activities_count);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        tvTotalDistance = (TextView) findViewById(R.id.tv_total_distance);

        //标题
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.pager);

        // The adapter takes the fragmentList and titles already filled by init. The tab layout is
        // linked only after the pager has its adapter, so the tabs take their labels from it.
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, fragmentList, titles);
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);

        civAvatar.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llFans.setOnClickListener(this);
    }

    /**
     * 获取用户信息
     *
     * @param isFirstRefresh true: 第一次刷新 , false：非第一次刷新
     */
    private void getUserInfo(final boolean isFirstRefresh) {
        NetSynchronizationHelper.getMemberInfo(this, memberId, new NetSynchronizationHelper.GetMemberInfoCallback() {
            @Override
            public void onGetMemberInfoComplete(int statusCode, UserInfoBean userInfoBean, ErrorBean errorBean) {
                // When isFirstRefresh is false a refresh spinner may be showing, so it is stopped
                // first, whatever the status.
                if (!isFirstRefresh) {
                    refreshLayout.setRefreshing(false);
                }

                // Status 0 carries the bean, -2 a server error whose message is toasted, and -1 a
                // network failure. Any other code gets only the spinner handling above.
                if (statusCode == 0) {
                    Log.i(TAG, "onGetMemberInfoComplete: " + userInfoBean.toString());
                    refreshUserInfo(userInfoBean);
                } else if (-2 == statusCode) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetMemberInfoComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                    Toast.makeText(PersonalCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                } else if (-1 == statusCode) {
                    Toast.makeText(PersonalCenterActivity.this, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void refreshUserInfo(UserInfoBean userInfoBean) {
        // Cached first, so that onActivityResult can later post this bean over EventBus to other
        // screens.
        CacheManager.getInstance().setUserInfoBean(userInfoBean);
        //更新用户信息
        String urlPath = StringUtil.spliceAvatarUrl("http://appapi.example", userInfoBean.Avatar);
        Log.i(TAG, "urlPath: " + urlPath);
        // An empty URL skips loading and leaves the current image in place. Appending the current
        // time makes each URL differ, so Picasso fetches afresh instead of reusing a cached image
        // for the same address.
        if (!"".equals(urlPath)) {
            Picasso.get().load(urlPath + "?" + System.currentTimeMillis()).into(civAvatar);
        }

        assert ivSex != null;
        // Sex true selects the male icon, false the female one.
        ivSex.setImageResource(userInfoBean.Sex ? R.mipmap.ic_male : R.mipmap.ic_female);
        assert tvNickname != null;
        tvNickname.setText(userInfoBean.NickName);

        assert tvFocusCount != null;
        tvFocusCount.setText(String.valueOf(userInfoBean.Attention));
        assert tvFansCount != null;
        tvFansCount.setText(String.valueOf(userInfoBean.Fans));

        assert tvActivitiesCount != null;
        tvActivitiesCount.setText(String.valueOf(userInfoBean.RideNum));

        //总时间
        double rideTimeOfSeconds = userInfoBean.RideTime;
        // Seconds are rounded up to whole hours: 3601 s gives ceil(1.0003) = 2, 3600 s gives 1,
        // and 0 gives 0.
        int rideTimeOfHour = (int) Math.ceil(rideTimeOfSeconds / 3600);
        Log.i(TAG, "refreshUserInfo: rideTimeOfSeconds = " + rideTimeOfSeconds + " , rideTimeOfHour = " + rideTimeOfHour);
        assert tvTotalTime != null;
        tvTotalTime.setText(String.valueOf(rideTimeOfHour));

        //总距离
        double rideDistanceOfMeter = userInfoBean.RideDistance;
        // Metres are rounded up to whole kilometres the same way: 1500 m gives 2, 1000 m gives 1,
        // and 0 gives 0.
        int rideDistanceOfKm = (int) Math.ceil(rideDistanceOfMeter / 1000);
        Log.i(TAG, "refreshUserInfo: rideDistanceOfMeter = " + rideDistanceOfMeter + " , rideDistanceOfKm = " + rideDistanceOfKm);
        assert tvTotalDistance != null;
        tvTotalDistance.setText(String.valueOf(rideDistanceOfKm));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                // The result code this screen returns decides in onActivityResult whether the
                // profile is reloaded.
                startActivityForResult(new Intent(this, UserInfoActivity.class), REQUEST_CODE_MODIFY_USER_INFO);
                break;
            case R.id.ll_focus:
                //关注数为0或者显示为“--”，点击关注按钮不执行任何动作
                if (!tvFocusCount.getText().toString().equals("--") && !tvFocusCount.getText().toString().equals("0")) {
                    startActivityForResult(new Intent(this, MyFocusActivity.class), REQUEST_CODE_ENTER_MY_FOCUS_ACTIVITY);
                }
                break;
            case R.id.ll_fans:
                //粉丝数为0或者显示为“--”，点击粉丝按钮不执行任何动作
                if (!tvFansCount.getText().toString().equals("--") && !tvFansCount.getText().toString().equals("0")) {
                    startActivityForResult(new Intent(this, MyFansActivity.class), REQUEST_CODE_ENTER_MY_FANS_ACTIVITY);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        getUserInfo(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: requestCode = " + requestCode + " , resultCode = " + resultCode);
        // Only the result code is checked here, so a return of 4 from any launched screen reloads
        // the profile. getUserInfo just starts the request, so the bean posted next is the one
        // refreshUserInfo cached before this reload.
        if (RESULT_CODE_MODIFY_USER_INFO == resultCode) {
            getUserInfo(false);
            //EventBus发送缓存的用户信息，通知其他页面刷新
            EventBus.getDefault().post(CacheManager.getInstance().getUserInfoBean());
        } else if (REQUEST_CODE_ENTER_MY_FOCUS_ACTIVITY == requestCode && RESULT_CODE_ENTER_MY_FOCUS_ACTIVITY == resultCode) {
            // The focus screen causes a reload only when it sets "isDataSetChanged" to true in the
            // returned Intent.
            boolean isDataSetChanged = data.getBooleanExtra("isDataSetChanged", false);
            Log.i(TAG, "onActivityResult: isDataSetChangedMyFocus = " + isDataSetChanged);
            if (isDataSetChanged) {
                getUserInfo(false);
            }
        } else if (REQUEST_CODE_ENTER_MY_FANS_ACTIVITY == requestCode && RESULT_CODE_ENTER_MY_FANS_ACTIVITY == resultCode) {
            // A matching result from the fans screen always reloads, with no extra checked.
            getUserInfo(false);
        }
    }

    /**
     * 删除活动的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelActivityEvent(DelActivityResp delActivityResp) {
        // Delivered on the main thread by the Subscribe mode. Only status 0 triggers a reload, and
        // true is passed because no spinner needs stopping.
        if (delActivityResp.getStatus() == 0) {
            //删除成功，重新拉取个人信息
            getUserInfo(true);
        }
    }

    @Override
    protected void onResume() {
        // Paired with MobclickAgent.onPause so Umeng analytics can track this screen's visible
        // period.
        super.onResume();
        //umeng
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //umeng
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering delete events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}

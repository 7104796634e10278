/*
 * Shows another rider's public profile. The launching intent supplies who the rider is, and the
 * viewer's unit preference is read once. Four network requests then fill the header, the follow
 * button, the personal-best panel and the ride list. Each request reports through a callback with
 * result code 0 for a received response, -1 for a connection failure and -2 for a server-side
 * error, and writes straight into views looked up in initView. The follow button adds or removes a
 * follow depending on the shared status field, which the status request and the follow callbacks
 * update.
 */
package com.melnevel.globalapp.activity.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.RideDetailActivityNew;
import com.melnevel.globalapp.activity.v3.ChatActivity;
import com.melnevel.globalapp.adapter.OthersActivityListAdapter;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.api.PersonalBestRecord;
import com.melnevel.globalapp.bean.v3.AttentionStatus;
import com.melnevel.globalapp.bean.v3.RideActivityBean;
import com.melnevel.globalapp.bean.v3.SysSettingVer2;
import com.melnevel.globalapp.bean.v3.UserInfoBean;
import com.melnevel.globalapp.common.AESUtils;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.StringUtil;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.commonui.WrapContentListView;
import com.melnevel.globalapp.uic.dialog.LoadingDialog;
import com.melnevel.globalapp.util.UnitType;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * 其他人个人中心Activity
 */
public class OtherCenterActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = OtherCenterActivity.class.getSimpleName();
    private ScrollView scrollView;
    private ImageView ivBack;
    private CircleImageView civAvatar;
    private ImageView ivSex;
    private TextView tvNickname;
    private TextView tvFocusCount;
    private TextView tvFansCount;
    private TextView tvFocus;
    private ImageView ivSendLetter;
    private TextView tvActivitiesCount;
    private TextView tvTotalTime;
    private TextView tvTotalDistance;
    private TextView tvUnitTotalDistance;
    private AVLoadingIndicatorView loadingViewPersonalRecord;
    private TextView tvTimeFarthestDistance;
    private TextView tvFarthestDistanceValue;
    private TextView tvUnitDistance;
    private TextView tvTimeFastestSpeed;
    private TextView tvFastestSpeedValue;
    private TextView tvTimeLongestTime;
    private TextView tvLongestTimeValue;
    private TextView tvTimeMaxClimb;
    private TextView tvMaxClimbValue;
    private TextView tvUnitAscent;
    private TextView tvTimeOptimumPower;
    private TextView tvOptimumPowerValue;
    private AVLoadingIndicatorView loadingViewActivityList;
    private WrapContentListView lvActivity;
    private RelativeLayout rlFastestSpeed;

    /**
     * Read from the intent in init and passed unchanged, together with userId, to the attention,
     * follow, unfollow and activity-list requests; it is null if the launching intent has no
     * memberId extra.
     */
    private String memberId = "";
    /**
     * Defaults to 0 when the intent carries no userId extra; the chat button refuses to open a
     * chat while it is still 0.
     */
    private int userId;
    /**
     * Encrypted text of userId, computed once in init and used as the key for the member-info and
     * personal-best requests instead of the plain id.
     */
    private String uidEncrypted = "";
    /**
     * Both unit fields start as Metric and may be replaced in init from the viewer's settings;
     * their values at initView time are the ones handed to the adapter.
     */
    private UnitType unitTypeLength = UnitType.Metric;
    private UnitType unitTypeHeight = UnitType.Metric;
    /**
     * Backing list shared with mAdapter: the activity-list callback appends to it and onItemClick
     * indexes into it, so both work on the same rows.
     */
    private List<RideActivityBean> activityList = new ArrayList<>();
    private OthersActivityListAdapter mAdapter;
    private UserIdentity userIdentity;
    /**
     * Kept as a field so the member-info callback can dismiss the dialog that getUserInfo opened.
     */
    private LoadingDialog loadingDialog;

    /**
     * 关注状态
     * <ul>
     * <li>1:已关注</li>
     * <li>0:未关注</li>
     * <li>-1:无法得知</li>
     * </ul>
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_center);
        StatusBarCompat.translucentStatusBar(this, true);

        // init must run first because initView builds the adapter from the unit types init sets,
        // and the four requests come last because their callbacks write into views that initView
        // looks up.
        init();
        initView();
        initEvent();
        // The four requests are started in turn; each callback touches only its own views and
        // state, so the order in which they finish does not affect the others.
        getAttentionStatus();
        getUserInfo();
        getPersonalRecord();
        getOthersActivity();
    }

    /**
     * 接收意图和初始化数据
     */
    private void init() {
        /* 接收memberId和userId */
        memberId = getIntent().getStringExtra("memberId");
        // A missing extra yields 0 here, which the chat button later treats as invalid.
        userId = getIntent().getIntExtra("userId", 0);
        // The decimal text of userId is encrypted, so a missing extra is encrypted as the text
        // "0".
        uidEncrypted = AESUtils.getInstance().encrypt(String.valueOf(userId));
        Log.i(TAG, "init: memberId = " + memberId
                + " , userId = " + userId
                + " , uidEncrypted = " + uidEncrypted);
        userIdentity = new UserIdentity(this);
        // A null settings object skips the block below and leaves both units at their Metric
        // defaults.
        SysSettingVer2 sysSettingVer2 = userIdentity.getSysSettingVer2();

        /* 获取当前用户的单位设置 */
        if (sysSettingVer2 != null) {
            // unitMetric 0 forces Metric and 1 forces Statute for both length and height; any
            // value other than 0, 1 or 2 keeps the defaults.
            if (sysSettingVer2.getUnitMetric() == 0) {//公制
                unitTypeLength = UnitType.Metric;
                unitTypeHeight = UnitType.Metric;
            } else if (sysSettingVer2.getUnitMetric() == 1) {//英制
                unitTypeLength = UnitType.Statute;
                unitTypeHeight = UnitType.Statute;
            } else if (sysSettingVer2.getUnitMetric() == 2) {//混合
                // Mixed mode sets each unit on its own, with 0 meaning Metric and any other value
                // Statute; for example length 1 with height 0 gives statute distances and metric
                // climbs.
                unitTypeLength = sysSettingVer2.getUnitLength() == 0 ? UnitType.Metric : UnitType.Statute;
                unitTypeHeight = sysSettingVer2.getUnitHeight() == 0 ? UnitType.Metric : UnitType.Statute;
            }
        }

    }

    /**
     * 初始化控件
     */
    private void initView() {
        scrollView = findViewById(R.id.scrollView);
        scrollView.smoothScrollTo(0, 20);
        ivBack = findViewById(R.id.iv_back);
        civAvatar = findViewById(R.id.iv_avatar);
        ivSex = findViewById(R.id.iv_sex);
        tvNickname = findViewById(R.id.tv_nickname);
        tvFocusCount = findViewById(R.id.tv_focus_count);
        tvFansCount = findViewById(R.id.tv_fans_count);
        tvFocus = findViewById(R.id.tv_focus);
        ivSendLetter = findViewById(R.id.iv_send_letter);
        tvActivitiesCount = findViewById(R.id.tv_activities_count);
        tvTotalTime = findViewById(R.id.tv_total_time);
        tvTotalDistance = findViewById(R.id.tv_total_distance);
        tvUnitTotalDistance = findViewById(R.id.tv_total_distance_unit);
        loadingViewPersonalRecord = findViewById(R.id.loading_view_personal_record);
        tvTimeFarthestDistance = findViewById(R.id.tv_time_farthest_distance);
        tvFarthestDistanceValue = findViewById(R.id.tv_farthest_distance_value);
        tvUnitDistance = findViewById(R.id.tv_unit_distance);
        rlFastestSpeed = findViewById(R.id.rl_fastest_speed);
        // The fastest-speed row is hidden here, though refreshBestRecord still fills its text
        // views.
        rlFastestSpeed.setVisibility(View.GONE);
        tvTimeFastestSpeed = findViewById(R.id.tv_time_fastest_speed);
        tvFastestSpeedValue = findViewById(R.id.tv_fastest_speed_value);
        tvTimeLongestTime = findViewById(R.id.tv_time_longest_time);
        tvLongestTimeValue = findViewById(R.id.tv_longest_time_value);
        tvTimeMaxClimb = findViewById(R.id.tv_time_max_climb);
        tvMaxClimbValue = findViewById(R.id.tv_max_climb_value);
        tvUnitAscent = findViewById(R.id.tv_unit_climb);
        tvTimeOptimumPower = findViewById(R.id.tv_time_optimum_power);
        tvOptimumPowerValue = findViewById(R.id.tv_optimum_power_value);
        loadingViewActivityList = findViewById(R.id.loading_view_activity_list);
        lvActivity = findViewById(R.id.lv_other_activity);
        // The adapter receives the unit types now, so init must already have set them.
        mAdapter = new OthersActivityListAdapter(
                this, activityList, unitTypeLength, unitTypeHeight);
        lvActivity.setAdapter(mAdapter);
    }

    /**
     * 给控件添加事件
     */
    private void initEvent() {
        ivBack.setOnClickListener(this);
        tvFocus.setOnClickListener(this);
        ivSendLetter.setOnClickListener(this);
        // Row taps on the activity list are routed to onItemClick below.
        lvActivity.setOnItemClickListener(this);
    }

    /*****************
     * 处理控件的点击事件
     *****************/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_focus:
                // status is written only by the attention and follow callbacks; until one of them
                // runs it keeps its default 0, so an early tap is treated as not followed and
                // calls addFollow.
                if (0 == status) {//未关注
                    //添加关注
                    addFollow();
                } else if (1 == status) {//已关注
                    //取消关注
                    delFollow();
                } else if (-1 == status) {//无法得知
                    //提示状态错误
                    Toast.makeText(OtherCenterActivity.this,
                            R.string.error_status,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_send_letter:
                //进入私信界面
                Intent intent = new Intent(this, ChatActivity.class);
                // The chat title comes from the header text that refreshUserInfo sets, not from
                // stored user data; the text "--" is refused below, as is a userId of 0.
                String nickName = tvNickname.getText().toString();
                /* 检测参数是否合法 */
                if (nickName.equals("--")) {
                    Toast.makeText(this, "无效昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (userId == 0) {
                    Toast.makeText(this, "无效用户ID", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("userName", nickName);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
        }
    }

    /********************
     * 处理列表项点击事件
     ********************/
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //获取点击的列表项数据
        RideActivityBean rideActivityBean = activityList.get(i);
        // Position i is used as a direct index into activityList, the same list the adapter
        // displays.
        Log.i(TAG, "onItemClick: " + rideActivityBean.toString());
        //进入骑行详情页面
        Intent intent = new Intent(this, RideDetailActivityNew.class);
        // Only the ride id goes to the detail screen, under the extra key rideid.
        intent.putExtra("rideid", rideActivityBean.getRideID());
        startActivity(intent);
    }

    /************************
     * 获取用户的关注状态
     * <ul>
     *     <li>1:已关注</li>
     *     <li>0:未关注</li>
     * </ul>
     ************************/
    private void getAttentionStatus() {
        NetSynchronizationHelper.isAttention(
                this,
                memberId,
                userId,
                new NetSynchronizationHelper.IsAttentionCallback() {
                    @Override
                    public void onIsAttentionComplete(int resultCode, AttentionStatus attentionStatus, ErrorBean errorBean) {
                        // Result 0 with errcode 0 takes the state from the returned id: 0 means
                        // not followed and any other id means followed. A nonzero errcode, result
                        // -1 or result -2 all set status to -1, so the button shows a toast
                        // instead of toggling. Any other result code leaves status untouched.
                        if (0 == resultCode) {//网络请求成功
                            if (0 == attentionStatus.getErrcode()) {//服务器返回正常
                                if (0 == attentionStatus.getId()) {
                                    //未关注
                                    tvFocus.setText(R.string.focus_value);
                                    status = 0;
                                } else {
                                    //已关注
                                    tvFocus.setText(R.string.followed);
                                    status = 1;
                                }
                            } else {//未知状态
                                tvFocus.setText(R.string.unknown);
                                status = -1;
                            }
                        } else if (-2 == resultCode) {//服务器返回错误信息
                            //未知状态
                            tvFocus.setText(R.string.unknown);
                            status = -1;
                        } else if (-1 == resultCode) {//网络连接失败
                            //未知状态
                            tvFocus.setText(R.string.unknown);
                            status = -1;
                        }
                    }
                });
    }

    /***********************************
     * 获取用户信息,包括头像地址,昵称,粉丝数和骑行总时常和总骑行距离等
     ***********************************/
    private void getUserInfo() {
        //显示对话框
        loadingDialog = LoadingDialog.showDialog(this);
        // The dialog is shown before the request and dismissed at the top of the callback, before
        // any branch, so every outcome closes it.
        loadingDialog.show();
        NetSynchronizationHelper.getMemberInfo(this,
                uidEncrypted,
                new NetSynchronizationHelper.GetMemberInfoCallback() {
                    @Override
                    public void onGetMemberInfoComplete(int resultCode, UserInfoBean userInfoBean, ErrorBean errorBean) {
                        //关闭对话框
                        if (OtherCenterActivity.this.loadingDialog != null)
                            OtherCenterActivity.this.loadingDialog.dismiss();
                        if (0 == resultCode) {//网络请求访问成功
                            Log.i(TAG, "onGetMemberInfoComplete: " + userInfoBean.toString());
                            //刷新界面
                            refreshUserInfo(userInfoBean);
                        } else if (-2 == resultCode) {
                            // Result -2 carries the server's code and message in errorBean; the
                            // message is shown as a toast and the header keeps its current text.
                            int errcode = errorBean.getErrcode();
                            String errmsg = errorBean.getErrmsg();
                            Log.i(TAG, "onGetMemberInfoComplete: errcode = " + errcode
                                    + " , errmsg = " + errmsg);
                            Toast.makeText(OtherCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        } else if (-1 == resultCode) {//网络连接失败
                            //弹出提示消息
                            Toast.makeText(
                                    OtherCenterActivity.this,
                                    R.string.netwo_err,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /****************************
     * 刷新用户的个人信息
     * @param userInfoBean 用户信息
     ****************************/
    private void refreshUserInfo(UserInfoBean userInfoBean) {
        // The stored avatar path is joined with the API host; an empty joined URL skips the
        // Picasso load and leaves the current image in place.
        String rawUrl = userInfoBean.Avatar;
        String host = Constants.APIHOST;
        String urlPath = StringUtil.spliceAvatarUrl(host, rawUrl);
        Log.i(TAG, "urlPath: " + urlPath);
        if (!"".equals(urlPath)) {
            //刷新头像
            Picasso
                    .get()
                    .load(urlPath)
                    .into(civAvatar);
        }

        //刷新性别
        ivSex.setImageResource(1 == userInfoBean.Sex ? R.mipmap.ic_male : R.mipmap.ic_female);
        //刷新昵称
        tvNickname.setText(userInfoBean.NickName);
        //刷新已关注
        tvFocusCount.setText(String.valueOf(userInfoBean.Attention));
        //刷新粉丝数
        tvFansCount.setText(String.valueOf(userInfoBean.Fans));

        //刷新总骑行活动数
        tvActivitiesCount.setText(String.valueOf(userInfoBean.RideNum));

        // Total ride time arrives in seconds and is shown in whole hours rounded up: 3601 s gives
        // ceil(1.0003) = 2, 3600 s gives 1, and 0 s gives 0.
        double rideTimeOfSeconds = userInfoBean.RideTime;
        int rideTimeOfHour = (int) Math.ceil(rideTimeOfSeconds / 3600d);
        Log.i(TAG, "refreshUserInfo: rideTimeOfSeconds = " + rideTimeOfSeconds
        + " , rideTimeOfHour = " + rideTimeOfHour);
        //刷新总骑行时间
        tvTotalTime.setText(String.valueOf(rideTimeOfHour));

        double rideDistanceOfMeter = userInfoBean.RideDistance;
        // The raw metre total is converted into the viewer's length unit and then rounded up to a
        // whole number, so a converted 12.3 is shown as 13.
        int rideDistanceOfKm = (int) Math.ceil(ValueUnitConverter.getDistanceKm(rideDistanceOfMeter, unitTypeLength));
        Log.i(TAG, "refreshUserInfo: rideDistanceOfMeter = " + rideDistanceOfMeter
        + " , rideDistanceOfKm = " + rideDistanceOfKm);
        //刷新总骑行距离
        tvTotalDistance.setText(String.valueOf(rideDistanceOfKm));
        //刷新总骑行距离单位
        tvUnitTotalDistance.setText(
                getString(R.string.total_distance_no_unit)
                        +"("+ValueUnitConverter.getUnitDistanceKm(0d, unitTypeLength)+")");
    }

    /********************
     * 取消关注
     ********************/
    private void delFollow() {
        // Result 0 only means a response arrived; the errcode inside errorBean still decides
        // success. Only errcode 0 switches the button back to not followed and sets status to 0;
        // any other errcode shows the server message and leaves status as it was.
        NetSynchronizationHelper.delFollow(
                this,
                memberId,
                userId,
                new NetSynchronizationHelper.DelFollowCallback() {
                    @Override
                    public void onDelFollowComplete(int resultCode, ErrorBean errorBean) {
                        /* 网络连接成功 */
                        if (0 == resultCode) {
                            //获取服务器数据
                            int code = errorBean.getErrcode();
                            String msg = errorBean.getErrmsg();
                            if (0 == code) {//修改关注状态
                                Toast.makeText(OtherCenterActivity.this,
                                        R.string.unfollowed,
                                        Toast.LENGTH_SHORT).show();

                                tvFocus.setText(R.string.focus_value);
                                status = 0;//标记为未关注
                            } else {
                                Toast.makeText(OtherCenterActivity.this,
                                        msg,
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else if (-2 == resultCode) {//数据错误
                            // Results -2 and -1 show fixed messages and leave status unchanged, so
                            // the next tap tries the same action again.
                            Toast.makeText(OtherCenterActivity.this,
                                    R.string.data_error,
                                    Toast.LENGTH_SHORT).show();
                        } else if (-1 == resultCode) {//网络连接超时
                            Toast.makeText(OtherCenterActivity.this,
                                    R.string.request_time_out,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /*******************
     * 添加关注
     *******************/
    private void addFollow() {
        // Works like delFollow in reverse: only result 0 with errcode 0 switches the button to
        // followed and sets status to 1. Every other outcome shows a message and keeps the current
        // status.
        NetSynchronizationHelper.addFollow(
                this,
                memberId,
                userId,
                new NetSynchronizationHelper.AddFollowCallback() {
                    @Override
                    public void onAddFollowComplete(int resultCode, ErrorBean errorBean) {
                        /* 网络连接成功 */
                        if (0 == resultCode) {
                            //获取服务器数据
                            int code = errorBean.getErrcode();
                            String msg = errorBean.getErrmsg();
                            if (0 == code) {//修改关注状态
                                Toast.makeText(OtherCenterActivity.this,
                                        R.string.follow_success,
                                        Toast.LENGTH_SHORT).show();

                                tvFocus.setText(R.string.followed);
                                status = 1;//标记为已关注
                            } else {
                                Toast.makeText(OtherCenterActivity.this,
                                        msg,
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else if (-2 == resultCode) {//数据错误
                            Toast.makeText(OtherCenterActivity.this,
                                    R.string.data_error,
                                    Toast.LENGTH_SHORT).show();
                        } else if (-1 == resultCode) {//网络连接超时
                            Toast.makeText(OtherCenterActivity.this,
                                    R.string.request_time_out,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**********************
     * 获取其他人的个人最佳
     **********************/
    private void getPersonalRecord() {
        // The spinner is shown before the request. Results 0 and -1 hide it at once, -2 hides it
        // after 500 ms, and any other code leaves it visible.
        loadingViewPersonalRecord.setVisibility(View.VISIBLE);
        NetSynchronizationHelper.getBestRecord(this, uidEncrypted, new NetSynchronizationHelper.GetPersonalBestRecordCallback() {
            @Override
            public void onGetPersonalBestRecordComplete(int resultCode, Map<String, PersonalBestRecord> mapRecord, ErrorBean errorBean) {
                // On success the panel is filled before the spinner is hidden.
                if (0 == resultCode) {
                    //刷新个人最佳
                    refreshBestRecord(mapRecord);
                    loadingViewPersonalRecord.setVisibility(View.INVISIBLE);
                } else if (-1 == resultCode) {
                    loadingViewPersonalRecord.setVisibility(View.INVISIBLE);
                } else if (-2 == resultCode) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingViewPersonalRecord.setVisibility(View.INVISIBLE);
                        }
                    }, 500);
                }
            }
        });
    }

    /***
     * 刷新个人最佳
     * @param mapRecord 个人最佳数据
     */
    private void refreshBestRecord(Map<String, PersonalBestRecord> mapRecord) {
        // Each of the four records is dereferenced without a check, so the map passed in must hold
        // all four keys.
        PersonalBestRecord farthestDistanceRecord = mapRecord.get("RideDistance");
        PersonalBestRecord fastestSpeedRecord = mapRecord.get("AvgMovingSpeed");
        PersonalBestRecord longestTimeRecord = mapRecord.get("MovingTime");
        PersonalBestRecord maxClimbRecord = mapRecord.get("TotalAscent");
        //刷新最远距离项
        tvTimeFarthestDistance.setText(
                ValueHelper.convertTime(
                        farthestDistanceRecord.getTime(),
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd")
        );
/* 换算成距离单位,向上取整 */
        int distanceKm = (int) Math.ceil(
                ValueUnitConverter.getDistanceKm(
                        farthestDistanceRecord.getValue(),
                        unitTypeLength
                ));
        //刷新最远距离
        tvFarthestDistanceValue.setText(String.valueOf(distanceKm));
        // The label separates only Metric from everything else, matching the two unit types init
        // can choose.
        tvUnitDistance.setText(unitTypeLength == UnitType.Metric ? "km" : "mile");
        //刷新最快速度
        tvTimeFastestSpeed.setText(
                ValueHelper.convertTime(
                        fastestSpeedRecord.getTime(),
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd")
        );
        // The average moving speed is multiplied by 3.6 and rounded up, so 5.0 is shown as 18; the
        // row holding it stays hidden.
        int speed = (int) Math.ceil(fastestSpeedRecord.getValue()*3.6D);
        tvFastestSpeedValue.setText(String.valueOf(speed));
        //刷新最长时间
        tvTimeLongestTime.setText(
                ValueHelper.convertTime(
                        longestTimeRecord.getTime(),
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd")
        );
        // The cast to long drops any fractional part of the longest moving time before ValueHelper
        // formats it.
        tvLongestTimeValue.setText(
                ValueHelper.getTimeString((long) longestTimeRecord.getValue())
        );
        //刷新最大攀升
        tvTimeMaxClimb.setText(
                ValueHelper.convertTime(
                        maxClimbRecord.getTime(),
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd")
        );
        // Total ascent is converted into the viewer's height unit and rounded up; its unit label
        // again comes from converting zero.
        double optTemp = maxClimbRecord.getValue();
        tvMaxClimbValue.setText(
                String.valueOf(
                        (int) Math.ceil(
                                ValueUnitConverter.getAltitude(optTemp, unitTypeHeight)
                        )
                )
        );
        tvUnitAscent.setText(ValueUnitConverter.getUnitAltitude(0d, unitTypeHeight));
    }

    /*********************
     * 获取其他人的活动列表
     *********************/
    private void getOthersActivity() {
        // The spinner is hidden at once on result 0 or -1, and after a 500 ms delay on -2, when
        // the server message is also shown.
        loadingViewActivityList.setVisibility(View.VISIBLE);
        NetSynchronizationHelper.getOthersActivity(
                this,
                memberId, userId,
                new NetSynchronizationHelper.GetOthersActivityCallback() {
                    @Override
                    public void onGetOthersActivityComplete(int resultCode, List<RideActivityBean> rideActivityBeanList, ErrorBean errorBean) {
                        if (0 == resultCode) {//访问网络成功
                            //刷新界面
                            activityList.addAll(rideActivityBeanList);
                            mAdapter.notifyDataSetChanged();
                            //隐藏进度条
                            loadingViewActivityList.setVisibility(View.INVISIBLE);
                        } else if (-2 == resultCode) {//访问网络成功,但服务器拒接服务
                            int errcode = errorBean.getErrcode();
                            // errmsg is captured by the delayed runnable, which shows it 500 ms
                            // later together with hiding the spinner.
                            String errmsg = errorBean.getErrmsg();
                            Log.i(TAG, "onGetOthersActivityComplete: errcode = " + errcode
                                    + " , errmsg = " + errmsg);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingViewActivityList.setVisibility(View.INVISIBLE);
                                    Toast.makeText(OtherCenterActivity.this,
                                            errmsg,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }, 500);
                        } else if (-1 == resultCode) {//访问网络失败
                            // A connection failure only hides the spinner and shows no message,
                            // leaving the list as it was.
                            loadingViewActivityList.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking: each resume report here pairs with the pause report in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        int langId = 0;
        try {
            SharedPreferences sharedPreferences
                    = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE);
            // Reads the saved language value, defaulting to 1 when none is stored, and records the
            // index where it first appears in Constants.LANG_VALUE_LIST; a failed read is
            // swallowed and langId stays 0.
            int value = sharedPreferences.getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if (value == Constants.LANG_VALUE_LIST[i]) {
                    langId = i;
                    break;
                }
            }
        } catch (Exception ex) {

        }

        if (langId >= 0) {
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}

/*
 * Shows a member's profile (city, sex, weight, height, age) and four personal-best ride records,
 * each row opening that ride's detail screen. Profile values are drawn first from CacheManager's
 * cached UserInfoBean and redrawn whenever a UserInfoBean event is posted. Records are fetched
 * through NetSynchronizationHelper.getBestRecord on first view creation and fetched again after a
 * successful deletion event. newInstance hands out one static instance until onDestroy clears it.
 * Ride ids start at -1 and are filled from the records, and clicks check them before opening
 * details.
 */
package com.melnevel.igpsportandroidapp.v4.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.igpsportandroidapp.v3.ui.V3RideActivityDetailActivity;
import com.melnevel.igpsportandroidapp.v4.activity.UserInfoActivity;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.igpsportandroidapp.v4.bean.PersonalBestRecord;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */

public class PersonalInfoFragment extends Fragment implements View.OnClickListener {


    private static final String TAG = PersonalInfoFragment.class.getSimpleName();

    /**
     * Bundle key for the member id, written in newInstance and read in init.
     */
    private static final String PARAM1 = "memberId";//参数1：memberId

    /**
     * Request code used when the edit row opens UserInfoActivity.
     */
    private static final int REQUEST_CODE_MODIFY_USER_INFO = 0x0000;//请求：修改用户信息
    private static final int RESULT_CODE_MODIFY_USER_INFO = 0x0004;//结果：修改用户信息

    private Context context;//上下文

    private View convertView;

    private String memberId = "";

    /**
     * Shared instance returned by newInstance; cleared in onDestroy.
     */
    @SuppressLint("StaticFieldLeak")
    private static PersonalInfoFragment instance;//单例

    private RelativeLayout rlEdit;


    //====user info====
    private TextView tvCity;
    private TextView tvSex;
    private TextView tvWeight;
    private TextView tvHeight;
    private TextView tvAge;
    private TextView tvPower;
    private TextView tvMaxOxygenUptake;
    //====user info====

    //====personal record====
    private RelativeLayout rlFarthestDistance;
    private RelativeLayout rlFastestSpeed;
    private RelativeLayout rlLongestTime;
    private RelativeLayout rlMaxClimb;

    private TextView tvTimeFarthestDistance;
    private TextView tvFarthestDistanceValue;

    private TextView tvTimeFastestSpeed;
    private TextView tvFastestSpeedValue;

    private TextView tvTimeLongestTime;
    private TextView tvLongestTimeValue;

    private TextView tvTimeMaxClimb;
    private TextView tvMaxClimbValue;

    private TextView tvTimeOptimumPower;
    private TextView tvOptimumPowerValue;

    private AVLoadingIndicatorView loadingViewPersonalInfo;
    private AVLoadingIndicatorView loadingViewPersonalRecord;

    /**
     * Ride ids of the four personal bests; -1 means not loaded yet, which onClick checks before
     * opening the detail screen. refreshBestRecord overwrites them.
     */
    private int rideIdFarthestDistance = -1;
    private int rideIdFastestSpeed = -1;
    private int rideIdLongestTime = -1;
    private int rideIdMaxClimb = -1;

    //====personal record====

    public static PersonalInfoFragment newInstance(String memberId) {

        // While an instance exists it is returned as is and the memberId passed to this call is
        // ignored; a fresh fragment with new arguments is built only after onDestroy has cleared
        // it.
        if (instance == null) {

            instance = new PersonalInfoFragment();
            Bundle args = new Bundle();
            args.putString(PARAM1, memberId);
            instance.setArguments(args);

        }
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");
        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is built once; later onCreateView calls return the cached view without
        // refetching records or registering on EventBus again.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.fragment_personal_info, null);
            Log.i(TAG, "onCreateView");

            initView();
            initEvent();

            // Fills the profile from the cached UserInfoBean at once; later UserInfoBean events
            // redraw it through onEvent.
            refreshPersonalInfo(CacheManager.getInstance().getUserInfoBean());

            getPersonalRecord();

            // Registering after initView means the subscriber methods only run once the views they
            // update exist; onDestroy unregisters.
            EventBus.getDefault().register(this);
        }
        return convertView;
    }

    //初始化
    private void init() {

        context = getActivity();
        // Falls back to "" when the argument is absent.
        memberId = getArguments().getString(PARAM1, "");

        Log.i(TAG, "init: memberId = " + memberId);

    }

    private void initView() {

        //====user info====
        loadingViewPersonalInfo = (AVLoadingIndicatorView) convertView.findViewById(R.id.loading_view_personal_info);
        rlEdit = (RelativeLayout) convertView.findViewById(R.id.rl_edit);
        tvCity = (TextView) convertView.findViewById(R.id.tv_city);
        tvWeight = (TextView) convertView.findViewById(R.id.tv_weight);
        tvSex = (TextView) convertView.findViewById(R.id.tv_sex);
        tvHeight = (TextView) convertView.findViewById(R.id.tv_height);
        tvAge = (TextView) convertView.findViewById(R.id.tv_age);
        tvPower = (TextView) convertView.findViewById(R.id.tv_power);
        tvMaxOxygenUptake = (TextView) convertView.findViewById(R.id.tv_maximal_oxygen_uptake);
        //====user info====

        //====personal record====
        loadingViewPersonalRecord = (AVLoadingIndicatorView) convertView.findViewById(R.id.loading_view_personal_record);

        rlFarthestDistance = (RelativeLayout) convertView.findViewById(R.id.rl_farthest_distance);
        rlFastestSpeed = (RelativeLayout) convertView.findViewById(R.id.rl_fastest_speed);
        rlLongestTime = (RelativeLayout) convertView.findViewById(R.id.rl_longest_time);
        rlMaxClimb = (RelativeLayout) convertView.findViewById(R.id.rl_max_climb);

        tvTimeFarthestDistance = (TextView) convertView.findViewById(R.id.tv_time_farthest_distance);
        tvFarthestDistanceValue = (TextView) convertView.findViewById(R.id.tv_farthest_distance_value);

        tvTimeFastestSpeed = (TextView) convertView.findViewById(R.id.tv_time_fastest_speed);
        tvFastestSpeedValue = (TextView) convertView.findViewById(R.id.tv_fastest_speed_value);

        tvTimeLongestTime = (TextView) convertView.findViewById(R.id.tv_time_longest_time);
        tvLongestTimeValue = (TextView) convertView.findViewById(R.id.tv_longest_time_value);

        tvTimeMaxClimb = (TextView) convertView.findViewById(R.id.tv_time_max_climb);
        tvMaxClimbValue = (TextView) convertView.findViewById(R.id.tv_max_climb_value);

        tvTimeOptimumPower = (TextView) convertView.findViewById(R.id.tv_time_optimum_power);
        tvOptimumPowerValue = (TextView) convertView.findViewById(R.id.tv_optimum_power_value);
        //====personal record====

    }


    private void initEvent() {

        // Opens the profile editor, tagging the request with REQUEST_CODE_MODIFY_USER_INFO.
        rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserInfoActivity.class);
                startActivityForResult(intent, REQUEST_CODE_MODIFY_USER_INFO);
            }
        });

        //====personal record====
        rlFarthestDistance.setOnClickListener(this);
        rlFastestSpeed.setOnClickListener(this);
        rlLongestTime.setOnClickListener(this);
        rlMaxClimb.setOnClickListener(this);
        //====personal record====

    }

    @Override
    public void onClick(View v) {

        // Each record row opens the detail screen for its ride id, or shows a request-data-first
        // toast while that id is still -1.
        switch (v.getId()) {

            //====personal record====
            case R.id.rl_farthest_distance:

                if (rideIdFarthestDistance == -1) {

                    showToast(getString(R.string.request_data_first));

                } else {

                    jumpActivity(rideIdFarthestDistance);

                }

                break;

            case R.id.rl_fastest_speed:

                if (rideIdFastestSpeed == -1) {

                    showToast(getString(R.string.request_data_first));

                } else {

                    jumpActivity(rideIdFastestSpeed);

                }

                break;

            case R.id.rl_longest_time:

                if (rideIdLongestTime == -1) {

                    showToast(getString(R.string.request_data_first));

                } else {

                    jumpActivity(rideIdLongestTime);
                }

                break;
            case R.id.rl_max_climb:


                if (rideIdMaxClimb == -1) {

                    showToast(getString(R.string.request_data_first));

                } else {
                    jumpActivity(rideIdMaxClimb);
                }

                break;
            //====personal record====
            default:
                break;
        }
    }

    /**
     * Opens the ride detail screen with the id under the "rideid" extra.
     */
    private void jumpActivity(int rideId) {

        Intent intent = new Intent(context, V3RideActivityDetailActivity.class);
        intent.putExtra("rideid", rideId);
        startActivity(intent);

    }

    /**
     * 刷新个人信息
     */
    @SuppressLint("SetTextI18n")
    private void refreshPersonalInfo(UserInfoBean userInfoBean) {

        // Any exception, such as from a null field, is caught and printed; fields set before it
        // show new text and the rest keep their old text.
        try {
            String birthDate = userInfoBean.BirthDate;
            Log.i(TAG, "refreshPersonalInfo: birthDate = " + birthDate);

            String provinceName = userInfoBean.ProvinceName;
            String cityName = userInfoBean.CityName;

            // With a province the text is "P-C" (province, dash, city); an empty province shows
            // the city alone.
            tvCity.setText(!provinceName.equals("") ? provinceName + "-" + cityName : cityName);

            // Weight and height are rounded to the nearest whole number: 70.6 shows "71kg", 175.4
            // shows "175cm".
            tvWeight.setText(Math.round((double) userInfoBean.Weight) + "kg");

            tvSex.setText(userInfoBean.Sex ? getString(R.string.male) : getString(R.string.female));

            tvHeight.setText(Math.round((double) userInfoBean.Height) + "cm");

            // Age is set only for a non-empty birth date; otherwise the previous text stays.
            if (!"".equals(birthDate)) {
                int age = Util.getAgeByBirthDay(birthDate);
                tvAge.setText(String.valueOf(age));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取个人骑行纪录
     */
    private void getPersonalRecord() {

        // The spinner stays up during the request and is hidden on status 0, -1 and -2.
        loadingViewPersonalRecord.setVisibility(View.VISIBLE);

        NetSynchronizationHelper.getBestRecord(context, memberId, new NetSynchronizationHelper.GetPersonalBestRecordCallback() {
            @Override
            public void onGetPersonalBestRecordComplete(int statusCode, Map<String, PersonalBestRecord> map, ErrorBean errorBean) {

                if (0 == statusCode) {
                    assert map != null;
                    // The records are filled in before the spinner is hidden.
                    refreshBestRecord(map);

                    loadingViewPersonalRecord.setVisibility(View.INVISIBLE);

                } else if (-1 == statusCode) {

                    loadingViewPersonalRecord.setVisibility(View.INVISIBLE);

                    Toast.makeText(context, R.string.request_time_out, Toast.LENGTH_SHORT).show();

                } else if (-2 == statusCode) {

                    int errcode = errorBean.getErrcode();
                    final String errmsg = errorBean.getErrmsg();

                    Log.i(TAG, "onGetPersonalBestRecordComplete: errcode = " + errcode + " , errmsg = " + errmsg);

                    // For a server error (-2) the spinner is hidden and the message toasted after
                    // a 500 ms delay, posted on a Handler created inside the callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            loadingViewPersonalRecord.setVisibility(View.INVISIBLE);

                            Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();

                        }
                    }, 500);
                }

            }
        });
    }

    /**
     * 刷新骑行记录
     */
    private void refreshBestRecord(Map<String, PersonalBestRecord> map) {

        // Looks up the four metrics by key; their ride ids then replace the -1 placeholders, which
        // makes the rows clickable through to details.
        PersonalBestRecord farthestDistanceRecord = map.get("RideDistance");// 最远距离
        PersonalBestRecord fastestSpeedRecord = map.get("AvgMovingSpeed");  // 最快速度
        PersonalBestRecord longestTimeRecord = map.get("MovingTime");       // 最长时间
        PersonalBestRecord maxClimbRecord = map.get("TotalAscent");         // 最大爬升

        rideIdFarthestDistance = farthestDistanceRecord.getRideId();
        rideIdFastestSpeed = fastestSpeedRecord.getRideId();
        rideIdLongestTime = longestTimeRecord.getRideId();
        rideIdMaxClimb = maxClimbRecord.getRideId();

        assert tvTimeFarthestDistance != null;
        // Record times come as "yyyy-MM-dd HH:mm:ss" and ValueHelper.convertTime reduces them to
        // the "yyyy-MM-dd" date.
        tvTimeFarthestDistance.setText(ValueHelper.convertTime(farthestDistanceRecord.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // Divides by 1000 and rounds up, so 42300 becomes 42.3 and shows 43.
        int rideDistanceOfKm = (int) Math.ceil(farthestDistanceRecord.getValue() / 1000.0);
        assert tvFarthestDistanceValue != null;
        tvFarthestDistanceValue.setText(String.valueOf(rideDistanceOfKm));

        assert tvTimeFastestSpeed != null;
        tvTimeFastestSpeed.setText(ValueHelper.convertTime(fastestSpeedRecord.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

        double speedMetresPerSecond = fastestSpeedRecord.getValue();
        LogUtils.i("speedMetresPerSecond = " + speedMetresPerSecond + " , speedKmPerHour = " + speedMetresPerSecond * 3.6);

        // Multiplies by 3.6 and rounds up: 8.5 gives 30.6, shown as 31.
        int speedKmPerHour = (int) Math.ceil(speedMetresPerSecond * 3.6);
        assert tvFastestSpeedValue != null;
        tvFastestSpeedValue.setText(String.valueOf(speedKmPerHour));

        assert tvTimeLongestTime != null;
        tvTimeLongestTime.setText(ValueHelper.convertTime(longestTimeRecord.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        assert tvLongestTimeValue != null;
        // The value is truncated to long before ValueHelper.getTimeString formats it, so 3600.9
        // passes 3600.
        tvLongestTimeValue.setText(ValueHelper.getTimeString((long) (longestTimeRecord.getValue())));

        assert tvTimeMaxClimb != null;
        tvTimeMaxClimb.setText(ValueHelper.convertTime(maxClimbRecord.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        double maxClimb = maxClimbRecord.getValue();
        assert tvMaxClimbValue != null;
        // Rounded up to a whole number: 512.2 shows 513.
        tvMaxClimbValue.setText(String.valueOf((int) Math.ceil(maxClimb)));


    }

    /**
     * 刷新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoBean userInfoBean) {


        // Any posted UserInfoBean redraws the profile on the main thread through
        // refreshPersonalInfo.
        Log.i(TAG, "onEvent: birthday = " + userInfoBean.BirthDate);

        refreshPersonalInfo(userInfoBean);


    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * 删除骑行活动后回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelActivityEvent(DelActivityResp delActivityResp) {

        // Only a successful deletion (status 0) refetches the records, since the deleted ride may
        // have held one of them.
        if (delActivityResp.getStatus() == 0) {

            getPersonalRecord();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static instance lets the next newInstance build a fresh fragment with the
        // new member id.
        instance = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    private void showToast(String msg) {
        // Short toast using the context captured in init.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}

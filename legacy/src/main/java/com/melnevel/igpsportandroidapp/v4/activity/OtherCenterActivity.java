/*
 * Shows another user's profile page, built from the memberId and userId extras of the launching
 * Intent. onCreate fires four network requests whose callbacks fill the header, the follow button,
 * the personal-best rows and the ride list; no order is imposed between those callbacks. The
 * `status` field holds the follow state: getAttentionStatus sets it, addFollow and delFollow
 * update it, and onClick reads it to choose which request the follow button sends. Tapping a ride
 * row opens its detail screen, and the letter icon opens ChatActivity with the shown nickname and
 * userId.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.AESUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.igpsportandroidapp.v2.common.StringUtil;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.igpsportandroidapp.v3.ui.V3RideActivityDetailActivity;
import com.melnevel.igpsportandroidapp.v4.adapter.OthersActivityListAdapter;
import com.melnevel.igpsportandroidapp.v4.bean.AttentionStatus;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.igpsportandroidapp.v4.bean.PersonalBestRecord;
import com.melnevel.globalapp.bean.v3.RideActivityBean;
import com.melnevel.igpsportandroidapp.v4.uic.WrapContentListView;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class OtherCenterActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = OtherCenterActivity.class.getSimpleName();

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
    private AVLoadingIndicatorView loadingViewPersonalRecord;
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
    private AVLoadingIndicatorView loadingViewActivityList;
    private WrapContentListView lvActivity;
    private RelativeLayout rlFastestSpeed;
    private ScrollView scrollView;

    private OthersActivityListAdapter mAdapter;

    /**
     * Read from the "memberId" extra in init; if that extra is absent, getStringExtra returns null
     * and replaces this empty default. Passed to the attention, follow and ride-list requests.
     */
    private String memberId = "";
    /**
     * Read from the "userId" extra with 0 as the default; onClick will not open a chat while it is
     * 0.
     */
    private int userId;
    /**
     * 使用AES编码的userId
     */
    private String uidEncrypted = "";
    /**
     * 关注状态
     * -1：异常
     * 0：未关注（默认）
     * 1：已关注
     */
    private int status;

    /**
     * Created and shown in getUserInfo and dismissed in that request's callback, whatever status
     * the callback reports.
     */
    private LoadingDialog loadingDialog;

    /**
     * Shared with mAdapter as its backing list, so appending here plus notifyDataSetChanged
     * refreshes the list, and onItemClick can index it by row position.
     */
    private List<RideActivityBean> activityList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_center);

        StatusBarCompat.translucentStatusBar(this, true);

        // init must run first so memberId, userId and uidEncrypted are set before any request uses
        // them. initView must precede initEvent, which attaches listeners to the views it finds.
        // The requests come last because their callbacks write into those views.
        init();
        initView();
        initEvent();

        getAttentionStatus();
        getUserInfo();
        getPersonalRecord();
        getOthersActivity();
    }

    private void init() {
        memberId = getIntent().getStringExtra("memberId");
        userId = getIntent().getIntExtra("userId", 0);
        // The encrypted form is sent by getUserInfo and getPersonalRecord; the other requests take
        // the plain userId. A missing extra still yields a value here, the encryption of "0".
        uidEncrypted = AESUtils.getInstance().encrypt(String.valueOf(userId));

        Log.i(TAG, "init: memberId = " + memberId + " , userId = " + userId + " , uidEncrypted = " + uidEncrypted);
    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.smoothScrollTo(0, 20);

        ivBack = (ImageView) findViewById(R.id.iv_back);

        civAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);

        tvFocusCount = (TextView) findViewById(R.id.tv_focus_count);
        tvFansCount = (TextView) findViewById(R.id.tv_fans_count);

        tvFocus = (TextView) findViewById(R.id.tv_focus);
        ivSendLetter = (ImageView) findViewById(R.id.iv_send_letter);

        tvActivitiesCount = (TextView) findViewById(R.id.tv_activities_count);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        tvTotalDistance = (TextView) findViewById(R.id.tv_total_distance);

        loadingViewPersonalRecord = (AVLoadingIndicatorView) findViewById(R.id.loading_view_personal_record);
        tvTimeFarthestDistance = (TextView) findViewById(R.id.tv_time_farthest_distance);
        tvFarthestDistanceValue = (TextView) findViewById(R.id.tv_farthest_distance_value);
        rlFastestSpeed = (RelativeLayout) findViewById(R.id.rl_fastest_speed);
        // The fastest-speed row starts hidden and nothing here shows it again, although
        // refreshBestRecord still fills its text views.
        rlFastestSpeed.setVisibility(View.GONE);
        tvTimeFastestSpeed = (TextView) findViewById(R.id.tv_time_fastest_speed);
        tvFastestSpeedValue = (TextView) findViewById(R.id.tv_fastest_speed_value);
        tvTimeLongestTime = (TextView) findViewById(R.id.tv_time_longest_time);
        tvLongestTimeValue = (TextView) findViewById(R.id.tv_longest_time_value);
        tvTimeMaxClimb = (TextView) findViewById(R.id.tv_time_max_climb);
        tvMaxClimbValue = (TextView) findViewById(R.id.tv_max_climb_value);
        tvTimeOptimumPower = (TextView) findViewById(R.id.tv_time_optimum_power);
        tvOptimumPowerValue = (TextView) findViewById(R.id.tv_optimum_power_value);

        loadingViewActivityList = (AVLoadingIndicatorView) findViewById(R.id.loading_view_activity_list);
        lvActivity = (WrapContentListView) findViewById(R.id.lv_other_activity);
        // The adapter receives the same list instance as activityList rather than a snapshot,
        // which is what lets getOthersActivity append to the field and then just notify.
        mAdapter = new OthersActivityListAdapter(this, activityList);
        lvActivity.setAdapter(mAdapter);
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        tvFocus.setOnClickListener(this);
        ivSendLetter.setOnClickListener(this);

        lvActivity.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_focus:
                // status 0 sends a follow request, 1 sends an unfollow and -1 only shows an error
                // toast. Until getAttentionStatus answers, the field keeps its default of 0, so an
                // early tap sends addFollow.
                if (status == 0) {
                    addFollow();
                } else if (1 == status) {
                    delFollow();
                } else if (-1 == status) {
                    Toast.makeText(this, R.string.error_status, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_send_letter:
                Intent intent = new Intent(this, ChatActivity.class);
                String userName = tvNickname.getText().toString();
                // The nickname is taken from the text view, so the chat screen gets whatever is
                // displayed; a displayed "--" blocks the chat with a toast.
                if (userName.equals("--")) {
                    Toast.makeText(this, "无效昵称", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (userId == 0) {
                    Toast.makeText(this, "无效用户ID", Toast.LENGTH_SHORT).show();
                    break;
                }
                intent.putExtra("userName", userName);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activityList directly; this matches the visible rows because the
        // adapter was built on this same list.
        RideActivityBean rideActivityBean = activityList.get(position);
        Log.i(TAG, "onItemClick: " + rideActivityBean.toString());

        Intent intent = new Intent(this, V3RideActivityDetailActivity.class);
        intent.putExtra("rideid", rideActivityBean.getRideID());
        startActivity(intent);
    }

    private void getAttentionStatus() {
        NetSynchronizationHelper.isAttention(this, memberId, userId, new NetSynchronizationHelper.IsAttentionCallback() {
            @Override
            public void onIsAttentionComplete(int status, AttentionStatus bean, ErrorBean errorBean) {
                // status 0 with errcode 0 resolves the follow state from the bean: id 0 means not
                // followed (status 0), any other id means followed (status 1). A nonzero errcode,
                // -2 or -1 all show the unknown label and set status to -1. Any other value leaves
                // the text and the field unchanged.
                if (status == 0) {
                    if (bean.getErrcode() == 0) {
                        if (bean.getId() == 0) {
                            tvFocus.setText(R.string.focus_value);
                            OtherCenterActivity.this.status = 0;
                        } else {
                            tvFocus.setText(R.string.followed);
                            OtherCenterActivity.this.status = 1;
                        }
                    } else {
                        tvFocus.setText(R.string.unknown);
                        OtherCenterActivity.this.status = -1;
                    }
                } else if (-2 == status) {
                    tvFocus.setText(R.string.unknown);
                    OtherCenterActivity.this.status = -1;
                } else if (-1 == status) {
                    tvFocus.setText(R.string.unknown);
                    OtherCenterActivity.this.status = -1;
                }
            }
        });
    }

    private void getUserInfo() {
        // The dialog blocks the screen only for this request; the other three requests show their
        // own spinners or nothing.
        loadingDialog = LoadingDialog.showDialog(this);
        loadingDialog.show();

        NetSynchronizationHelper.getMemberInfo(this, uidEncrypted, new NetSynchronizationHelper.GetMemberInfoCallback() {
            @Override
            public void onGetMemberInfoComplete(int status, UserInfoBean userInfoBean, ErrorBean errorBean) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // 0 fills the header; -2 logs and toasts the server's errmsg from errorBean; -1
                // toasts the netwo_err string. Any other status only dismisses the dialog.
                if (status == 0) {
                    Log.i(TAG, "onGetMemberInfoComplete: " + userInfoBean.toString());

                    refreshUserInfo(userInfoBean);
                } else if (-2 == status) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetMemberInfoComplete: errcode = " + errcode + " , errmsg = " + errmsg);

                    Toast.makeText(OtherCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                } else if (-1 == status) {
                    Toast.makeText(OtherCenterActivity.this, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void refreshUserInfo(UserInfoBean bean) {
        String strAvatarUrlBase = "http://images.example";
        String fileName = bean.Avatar;
        // When spliceAvatarUrl returns an empty string, the Picasso load is skipped and the avatar
        // view keeps its current image.
        final String avatarUrl = StringUtil.spliceAvatarUrl(strAvatarUrlBase, fileName);
        Log.i(TAG, "urlPath: " + avatarUrl);
        if (!"".equals(avatarUrl)) {
            Picasso.get().load(avatarUrl).into(civAvatar);
        }

        assert ivSex != null;
        // Sex true selects the male icon; false selects the female one.
        ivSex.setImageResource(bean.Sex ? R.mipmap.ic_male : R.mipmap.ic_female);

        assert tvNickname != null;
        tvNickname.setText(bean.NickName);

        assert tvFocusCount != null;
        tvFocusCount.setText(String.valueOf(bean.Attention));

        assert tvFansCount != null;
        tvFansCount.setText(String.valueOf(bean.Fans));

        assert tvActivitiesCount != null;
        tvActivitiesCount.setText(String.valueOf(bean.RideNum));

        double rideTimeOfSeconds = bean.RideTime;
        // Seconds are rounded up to whole hours: 5400 s gives 1.5 and shows 2; a single second
        // shows 1; only 0 shows 0.
        int rideTimeOfHour = (int) Math.ceil(rideTimeOfSeconds / 3600);
        Log.i(TAG, "refreshUserInfo: rideTimeOfSeconds = " + rideTimeOfSeconds + " , rideTimeOfHour = " + rideTimeOfHour);
        assert tvTotalTime != null;
        tvTotalTime.setText(String.valueOf(rideTimeOfHour));

        double rideDistanceOfMeter = bean.RideDistance;
        // Metres are rounded up to whole kilometres: 12345 m gives 12.345 and shows 13.
        int rideDistanceOfKm = (int) Math.ceil(rideDistanceOfMeter / 1000);
        Log.i(TAG, "refreshUserInfo: rideDistanceOfMeter = " + rideDistanceOfMeter + " , rideDistanceOfKm = " + rideDistanceOfKm);
        assert tvTotalDistance != null;
        tvTotalDistance.setText(String.valueOf(rideDistanceOfKm));
    }

    private void delFollow() {
        NetSynchronizationHelper.delFollow(this, memberId, userId, new NetSynchronizationHelper.DelFollowCallback() {
            @Override
            public void onDelFollowComplete(int status, ErrorBean errorBean) {
                if (status == 0) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    // Only errcode 0 flips the button to the follow label and status to 0; a
                    // nonzero errcode shows errmsg and leaves status at 1, so the next tap tries
                    // to unfollow again.
                    if (errcode == 0) {
                        Toast.makeText(OtherCenterActivity.this, R.string.unfollowed, Toast.LENGTH_SHORT).show();
                        tvFocus.setText(R.string.focus_value);
                        OtherCenterActivity.this.status = 0;
                    } else {
                        Toast.makeText(OtherCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    }
                } else if (-2 == status) {
                    Toast.makeText(OtherCenterActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                } else if (-1 == status) {
                    Toast.makeText(OtherCenterActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void addFollow() {
        NetSynchronizationHelper.addFollow(this, memberId, userId, new NetSynchronizationHelper.AddFollowCallback() {
            @Override
            public void onAddFollowComplete(int status, ErrorBean errorBean) {
                if (status == 0) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    // Mirror of delFollow: errcode 0 sets the followed label and status 1; any
                    // failure leaves status at 0, so the next tap retries the follow.
                    if (errcode == 0) {
                        Toast.makeText(OtherCenterActivity.this, R.string.follow_success, Toast.LENGTH_SHORT).show();
                        tvFocus.setText(R.string.followed);
                        OtherCenterActivity.this.status = 1;
                    } else {
                        Toast.makeText(OtherCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    }
                } else if (-2 == status) {
                    Toast.makeText(OtherCenterActivity.this, R.string.data_error, Toast.LENGTH_SHORT).show();
                } else if (-1 == status) {
                    Toast.makeText(OtherCenterActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getPersonalRecord() {
        loadingViewPersonalRecord.setVisibility(View.VISIBLE);

        NetSynchronizationHelper.getBestRecord(this, uidEncrypted, new NetSynchronizationHelper.GetPersonalBestRecordCallback() {
            @Override
            public void onGetPersonalBestRecordComplete(int status, Map<String, PersonalBestRecord> map, ErrorBean errorBean) {
                // 0 fills the records and hides the spinner. -1 hides it at once. -2 hides it
                // after 500 ms. Any other status leaves the spinner visible.
                if (status == 0) {
                    assert map != null;
                    refreshBestRecord(map);
                    loadingViewPersonalRecord.setVisibility(View.INVISIBLE);
                } else if (-1 == status) {
                    loadingViewPersonalRecord.setVisibility(View.INVISIBLE);
                } else if (-2 == status) {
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

    private void refreshBestRecord(Map<String, PersonalBestRecord> map) {
        // The map must hold all four keys; a missing key gives null here, and the getTime and
        // getValue calls below would then throw. Each record's time is reformatted from
        // "yyyy-MM-dd HH:mm:ss" to date only.
        final PersonalBestRecord farthestDistanceRecord = map.get("RideDistance");
        final PersonalBestRecord fastestSpeedRecord = map.get("AvgMovingSpeed");
        final PersonalBestRecord longestTimeRecord = map.get("MovingTime");
        final PersonalBestRecord maxClimbRecord = map.get("TotalAscent");

        assert tvTimeFarthestDistance != null;
        tvTimeFarthestDistance.setText(ValueHelper.convertTime(farthestDistanceRecord.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

        // Metres rounded up to kilometres, e.g. 42195 m becomes 42.195 and shows 43.
        int rideDistanceOfKm = (int) Math.ceil(farthestDistanceRecord.getValue() / 1000);
        assert tvFarthestDistanceValue != null;
        tvFarthestDistanceValue.setText(String.valueOf(rideDistanceOfKm));

        assert tvTimeFastestSpeed != null;
        tvTimeFastestSpeed.setText(ValueHelper.convertTime(fastestSpeedRecord.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

        double speedMetresPerSecond = fastestSpeedRecord.getValue();
        // Multiplying metres per second by 3.6 gives km/h, rounded up: 8.5 m/s becomes 30.6 and
        // shows 31.
        int speedKmPerHour = (int) Math.ceil(speedMetresPerSecond * 3.6);
        assert tvFastestSpeedValue != null;
        tvFastestSpeedValue.setText(String.valueOf(speedKmPerHour));

        assert tvTimeLongestTime != null;
        tvTimeLongestTime.setText(ValueHelper.convertTime(longestTimeRecord.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        assert tvLongestTimeValue != null;
        // The cast to long drops any fractional seconds before ValueHelper.getTimeString formats
        // the duration.
        tvLongestTimeValue.setText(ValueHelper.getTimeString((long) longestTimeRecord.getValue()));

        assert tvTimeMaxClimb != null;
        tvTimeMaxClimb.setText(ValueHelper.convertTime(maxClimbRecord.getTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

        double maxClimb = maxClimbRecord.getValue();
        assert tvMaxClimbValue != null;
        // Ascent is rounded up to a whole number, e.g. 812.3 shows 813.
        tvMaxClimbValue.setText(String.valueOf((int) Math.ceil(maxClimb)));
    }

    private void getOthersActivity() {
        loadingViewActivityList.setVisibility(View.VISIBLE);

        NetSynchronizationHelper.getOthersActivity(this, memberId, userId, new NetSynchronizationHelper.GetOthersActivityCallback() {
            @Override
            public void onGetOthersActivityComplete(int status, List<RideActivityBean> list, ErrorBean errorBean) {
                if (status == 0) {
                    // Results are appended, not replacing earlier rows; this is correct only
                    // because onCreate requests the list once.
                    activityList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    loadingViewActivityList.setVisibility(View.INVISIBLE);
                } else if (-2 == status) {
                    final int errcode = errorBean.getErrcode();
                    final String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetOthersActivityComplete: errcode = " + errcode + " , errmsg = " + errmsg);

                    // errcode and errmsg are final so the delayed Runnable can capture errmsg;
                    // after 500 ms it hides the spinner and toasts the message together.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingViewActivityList.setVisibility(View.INVISIBLE);
                            Toast.makeText(OtherCenterActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                } else if (-1 == status) {
                    loadingViewActivityList.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume is paired with MobclickAgent.onPause below so the analytics
        // library sees each visible period of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

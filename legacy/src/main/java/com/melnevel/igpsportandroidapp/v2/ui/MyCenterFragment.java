package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.chart.model.Bar;
import com.db.chart.model.BarSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.view.BarChartView;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.globalapp.bean.Last15DaysDataBean;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v2.core.AppTools;
import com.melnevel.igpsportandroidapp.v2.core.GsonHelper;
import com.melnevel.globalapp.core.HttpResultCallbackEx;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.litesuits.common.io.FileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.UUID;

import qiu.niorgai.StatusBarCompat;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MyCenterFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyCenterFragment extends Fragment {

    private static final String TAG = "MyCenterFragment";

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    UserIdentity userIdentity;

    private SwipeRefreshLayout swp_mycenter;
    private ImageView imageViewBannerMyCenter,imgMiddleBannerMyCenter;
    private ImageView imageViewMessageBubbleMyCenter;
    private CircleImageView proImageViewAvatarMyCenter;
    private TextView textViewNicknameMyCenter, textViewCitynameMyCenter;
    private TextView textViewFocusCountMyCenter, textViewFollowersCountMyCenter;
    private LinearLayout linearLayoutMetaDataMyCenter;
    private TextView textViewActivitiesCountMyCenter, textViewTotalTimeMyCenter, textViewTotaldistanceMyCenter;
    private LinearLayout linear15Days;
    private TextView textViewDayFromToMyCenter, textViewDistance15DaysMyCenter, textViewTime15DaysMyCenter, textViewUphill15DaysMyCenter;
    private BarChartView barChartViewRecent15Days;
    private LinearLayout linearRecordsMyCenter, linearTopBrandMyCenter, linearMyBikeTeamMyCenter, linearFriendsMyCenter, linearFeedbackMyCenter, linearCloudSyncMyCenter;

    private OnFragmentInteractionListener mListener;
    private HomeActivity homeActivity;
    private boolean isLoad15dsFromcahce = false;
    private Last15DaysDataBean l15ds;

    public MyCenterFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyCenterFragment.
     */
    public static MyCenterFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so they are restored when the framework recreates the
        // fragment through the empty constructor.
        MyCenterFragment fragment = new MyCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when built through the constructor directly, both params
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private void initUIViews(View view) {
        swp_mycenter = (SwipeRefreshLayout) view.findViewById(R.id.swp_mycenter);
        imageViewBannerMyCenter = (ImageView) view.findViewById(R.id.imageViewBannerMyCenter);
        proImageViewAvatarMyCenter = (CircleImageView) view.findViewById(R.id.proImageViewAvatarMyCenter);
        textViewNicknameMyCenter = (TextView) view.findViewById(R.id.textViewNicknameMyCenter);
        textViewCitynameMyCenter = (TextView) view.findViewById(R.id.textViewCitynameMyCenter);
        imageViewMessageBubbleMyCenter = (ImageView) view.findViewById(R.id.imageViewMessageBubbleMyCenter);
        textViewFocusCountMyCenter = (TextView) view.findViewById(R.id.textViewFocusCountMyCenter);
        textViewFollowersCountMyCenter = (TextView) view.findViewById(R.id.textViewFollowersCountMyCenter);
        linearLayoutMetaDataMyCenter = (LinearLayout) view.findViewById(R.id.linearLayoutMetaDataMyCenter);
        textViewActivitiesCountMyCenter = (TextView) view.findViewById(R.id.textViewActivitiesCountMyCenter);
        textViewTotalTimeMyCenter = (TextView) view.findViewById(R.id.textViewTotalTimeMyCenter);
        textViewTotaldistanceMyCenter = (TextView) view.findViewById(R.id.textViewTotaldistanceMyCenter);
        imgMiddleBannerMyCenter = (ImageView) view.findViewById(R.id.imgMiddleBannerMyCenter);
        linear15Days = (LinearLayout) view.findViewById(R.id.linear15Days);
        textViewDayFromToMyCenter = (TextView) view.findViewById(R.id.textViewDayFromToMyCenter);
        textViewDistance15DaysMyCenter = (TextView) view.findViewById(R.id.textViewDistance15DaysMyCenter);
        textViewTime15DaysMyCenter = (TextView) view.findViewById(R.id.textViewTime15DaysMyCenter);
        textViewUphill15DaysMyCenter = (TextView) view.findViewById(R.id.textViewUphill15DaysMyCenter);
        barChartViewRecent15Days = (BarChartView) view.findViewById(R.id.barChartViewRecent15Days);
        linearRecordsMyCenter = (LinearLayout) view.findViewById(R.id.linearRecordsMyCenter);
        linearCloudSyncMyCenter = (LinearLayout) view.findViewById(R.id.linearCloudSyncMyCenter);
        linearTopBrandMyCenter = (LinearLayout) view.findViewById(R.id.linearTopBrandMyCenter);
        linearMyBikeTeamMyCenter = (LinearLayout) view.findViewById(R.id.linearMyBikeTeamMyCenter);
        linearFriendsMyCenter = (LinearLayout) view.findViewById(R.id.linearFriendsMyCenter);
        linearFeedbackMyCenter = (LinearLayout) view.findViewById(R.id.linearFeedbackMyCenter);
    }
    /**
     * Returns null on any read or parse failure, because exceptions are swallowed. Callers must
     * null-check.
     */
    public Last15DaysDataBean getLast15DaysDataBean() {
        Last15DaysDataBean bean = null;
        try {
            File fileLast15Days = new File(homeActivity.getFilesDir(), "last15days.json");
            String json = FileUtils.readFileToString(fileLast15Days);
            bean = GsonHelper.convertEntity(json, Last15DaysDataBean.class);
        } catch (Exception ex) {
        }
        return bean;
    }

    /**
     * Serializes with GsonHelper and delegates to the String overload, so both overloads write the
     * same file.
     */
    public void setLast15DaysDataBean(Last15DaysDataBean last15DaysDataBean) {
        String strData = GsonHelper.toString(last15DaysDataBean);
        setLast15DaysDataBean(strData);
    }

    /**
     * Overwrites last15days.json in the app files directory. A write failure is only logged, and
     * the previous file content is left as it was.
     */
    public void setLast15DaysDataBean(String last15DaysDataBeanJson) {
        try {
            File fileLast15Days = new File(homeActivity.getFilesDir(), "last15days.json");
            FileUtils.write(fileLast15Days, last15DaysDataBeanJson);
        } catch (Exception ex) {
            Log.e(TAG, "fetchLast15DaysData: " + ex.getMessage());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment becomes visible again, the cache is cleared and the avatar is
            // reloaded from the saved path. This picks up a newer file written while it was
            // hidden.
            AppTools.clearGlideCache(getContext());
            if (userIdentity != null) {
                File fileAvatar = new File(userIdentity.getAvatar());
                if (fileAvatar.exists())
                    proImageViewAvatarMyCenter.setImageURI(Uri.fromFile(fileAvatar));
            }
            refreshMessageBubbleState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_center, container, false);

        // The cast means this fragment can only be hosted by HomeActivity. Any other host throws
        // ClassCastException here.
        homeActivity = (HomeActivity) getActivity();
        StatusBarCompat.translucentStatusBar(homeActivity, true);

        initUIViews(rootView);

        swp_mycenter.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The calls share one try block, so an exception in one skips every call after it.
                try {
                    fetchUserInfo();
                    refreshMessageBubbleState();
                    updateAvatar();
                    fetch15daysData();
                    updateFirmwareIsNewestState();
                } catch (Exception e) {
                }
                // All fetches are asynchronous, so the spinner is cleared after a fixed 1.5 s
                // rather than when responses arrive.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swp_mycenter.setRefreshing(false);
                    }
                }, 1500);
            }
        });

        // Must be assigned before the fetch calls below, since each of them reads the user id from
        // it.
        userIdentity = new UserIdentity(getContext());
        if (userIdentity.getUserInfo() != null) {
            // Click listeners are attached only when user info was already saved locally at view
            // creation. A first run without it leaves the menu rows without handlers.
            initEvents(userIdentity.getUserId());
            showUserInfo(userIdentity.getUserInfo());

            Log.e(TAG, "从本地加载用户信息成功");
        } else
            Log.e(TAG, "UserIdentity 对象为null ");
        // Runs even without local info. On success it saves the result, so the next view creation
        // can show it without waiting for the network.
        fetchUserInfo();
        refreshMessageBubbleState();
        updateAvatar();
        // The cache is null when the file is missing or unreadable. A bean without StartTime is
        // also treated as absent, so nothing is drawn from it.
        l15ds = getLast15DaysDataBean();
        if (l15ds != null && l15ds.StartTime != null) {
            renderChartMeta(l15ds);
            renderCharts(l15ds);
            isLoad15dsFromcahce = true;
        }
        fetch15daysData();
        // Shows the previously saved avatar file at once. The download started by updateAvatar
        // replaces it later if it succeeds.
        showAvatar();
        refreshMessageBubbleState();
        updateFirmwareIsNewestState();
        return rootView;
    }

    private void fetch15daysData() {

        ApiHelper.fetchLast15DaysData(getContext(), userIdentity.getUserId(), new ApiHelper.ApiCallback<Last15DaysDataBean>() {
            @Override
            public void onCallSuccess(Last15DaysDataBean data) {
                // A null response is ignored, which leaves both the screen and the cached file
                // unchanged. Errors are ignored too.
                if (data != null) {
                    l15ds = data;
                    // When the cached copy was already drawn, fresh data is only written back to
                    // the file, so the screen keeps showing the cached figures until the next
                    // onCreateView.
                    if (!isLoad15dsFromcahce) {//如果没有从本地加载则再刷新
                        renderChartMeta(l15ds);
                        renderCharts(l15ds);
                    }
                    setLast15DaysDataBean(GsonHelper.toString(l15ds));
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    private void fetchUserInfo() {
        ApiHelper.fetchUserinfo(getContext(), userIdentity.getUserIdEncrypted(), new ApiHelper.ApiCallback<UserInfoBean>() {
            @Override
            public void onCallSuccess(UserInfoBean data) {
                // Null data is skipped, so the last saved user info and the displayed values
                // remain.
                if (data != null) {
                    userIdentity.setUserInfo(data);
                    showUserInfo(data);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    private void updateFirmwareIsNewestState() {
        ApiHelper.isFirmwareNewest(getContext(), userIdentity.getUserId(), new HttpResultCallbackEx<Boolean>() {
            @Override
            public void loadComplete(Boolean isNewest) {
                // false means the firmware is not the newest, which shows the middle banner. true
                // hides it.
                if (!isNewest)
                    imgMiddleBannerMyCenter.setVisibility(View.VISIBLE);
                else
                    imgMiddleBannerMyCenter.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void refreshMessageBubbleState() {
        ApiHelper.getUnReadMessageCount(getContext(), userIdentity.getUserId(), new ApiHelper.ApiCallback<Integer>() {
            @Override
            public void onCallSuccess(Integer data) {
                // Any positive unread count switches to the unread bubble. Zero or less shows the
                // plain one.
                if (data > 0) {
                    imageViewMessageBubbleMyCenter.setImageResource(R.mipmap.ic_message_bubble_unread);
                } else {
                    imageViewMessageBubbleMyCenter.setImageResource(R.drawable.ic_msg_bubble);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * A missing or unreadable avatar path is swallowed, and the view keeps whatever image it had.
     */
    private void showAvatar() {
        AppTools.clearGlideCache(getContext());
        try {
            File fileAvatar = new File(userIdentity.getAvatar());
            if (fileAvatar.exists()) {
                proImageViewAvatarMyCenter.setImageURI(Uri.fromFile(fileAvatar));
                Log.e(TAG, "onCallSuccess: 从本地加载头像成功");
            }
        } catch (Exception ex) {
        }

    }

    private void updateAvatar() {
        try {
            // This local UserIdentity shadows the field. With no saved user info, user.Avatar
            // throws, the exception is swallowed, and no download starts.
            UserIdentity userIdentity = new UserIdentity(getContext());
            final UserInfoBean user = userIdentity.getUserInfo();
            String imgUrl = user.Avatar;
            // A leading "~" is stripped before the path is appended to the API host. For example,
            // "~/upload/a.jpg" becomes "/upload/a.jpg".
            if (imgUrl.startsWith("~")) {
                imgUrl = imgUrl.replace("~", "");
            }
            String url = "http://api.vendor.example" + imgUrl;
            Log.e(TAG, "showAvatar: 头像地址 " + url);
            // Each download gets a fresh random file name, so the file currently displayed is
            // never overwritten while loading.
            final File fileNewAvatar = new File(homeActivity.getFilesDir(), UUID.randomUUID().toString() + ".jpg");
            ApiHelper.download(getContext(), url, fileNewAvatar.getAbsolutePath(), new ApiHelper.ApiRawCallback<Boolean>() {
                @Override
                public void onCallSuccess(Boolean result) {
                    // The image cache is cleared before the new file is shown and its path saved,
                    // so the old image does not reappear.
                    AppTools.clearGlideCache(getContext());
                    userIdentity.setAvatar(fileNewAvatar.getAbsolutePath());
                    proImageViewAvatarMyCenter.setImageURI(Uri.fromFile(fileNewAvatar));
                    Log.e(TAG, "onCallSuccess: 从网络获取头像成功");
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });

        } catch (Exception ex) {
        }
    }

    private void initEvents(final int userId) {
        linearRecordsMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goHis = new Intent(homeActivity, RideRecordsActivity.class);
                startActivity(goHis);
            }
        });
        linearTopBrandMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFragmentInteraction(Uri.parse("?jmp=top_ranking"));
                }
            }
        });
        linearMyBikeTeamMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFragmentInteraction(Uri.parse("?jmp=team"));
                }
            }
        });
        linearFriendsMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (mListener != null)
                        mListener.onFragmentInteraction(Uri.parse("?jmp=my_friends"));
                }
            }
        });
        linearFeedbackMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    String url = "http://api.vendor.example/weixin/feedbacks?memberi=" + userId + "#bt";
                    // The feedback URL is encoded, so its own "?", "=" and "#" stay inside the url
                    // parameter instead of splitting the outer jmp query.
                    mListener.onFragmentInteraction(Uri.parse("?jmp=window&title=意见反馈&url=" + Uri.encode(url)));
                }
            }
        });
        linearCloudSyncMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFragmentInteraction(Uri.parse("?jmp=syncloud"));
                }
            }
        });
        imageViewMessageBubbleMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onFragmentInteraction(Uri.parse("?jmp=message_center"));
            }
        });
    }

    /**
     * 渲染数据
     *
     * @param last15DaysDataBean
     */
    protected void renderChartMeta(Last15DaysDataBean last15DaysDataBean) {
        textViewDayFromToMyCenter.setText(last15DaysDataBean.StartTime + "  --  " + last15DaysDataBean.EndTime);
        // Both values are floored, not rounded. For example, 12999 m shows as 12 Km and 7199 s
        // shows as 1 hour.
        int dis = (int) Math.floor(last15DaysDataBean.RideDistance / 1000f);
        int hours = (int) Math.floor(last15DaysDataBean.RideTime / 3600f);
        textViewDistance15DaysMyCenter.setText(String.valueOf(dis) + " Km");
        textViewTime15DaysMyCenter.setText(String.valueOf(hours) + " 小时");
        textViewUphill15DaysMyCenter.setText(String.valueOf(last15DaysDataBean.TotalAscent) + " m");
    }

    /**
     * 渲染图表
     *
     * @param last15DaysDataBean
     */
    protected void renderCharts(Last15DaysDataBean last15DaysDataBean) {
        try {
            String labelString = last15DaysDataBean.arrDay;
            String disString = last15DaysDataBean.arrDis;
            String[] labels = labelString.split(",");
            String[] diss = disString.split(",");
            float[] disArr = new float[15];
            // disArr always has 15 slots. If the server sends any other count, every bar stays at
            // 0. Values arrive in metres, so "12500" becomes 12.5.
            if (diss.length == 15) {
                for (int i = 0; i < 15; i++) {
                    disArr[i] = Float.parseFloat(diss[i]) / 1000f;
                }
            }
            // labels must hold at least as many entries as disArr (15). With fewer, initCharts
            // stops at the missing index, logs it, and adds no bars.
            initCharts(labels, disArr);
        } catch (Exception ex) {
            Log.e(TAG, "renderCharts: " + ex.getMessage());
        }
    }

    private void showUserInfo(UserInfoBean userInfoBean) {
        textViewNicknameMyCenter.setText(userInfoBean.NickName);
        textViewCitynameMyCenter.setText(userInfoBean.CityName);
        textViewFocusCountMyCenter.setText("我关注的 " + String.valueOf(userInfoBean.Attention));
        textViewFollowersCountMyCenter.setText("粉丝 " + String.valueOf(userInfoBean.Fans));
        textViewActivitiesCountMyCenter.setText(String.valueOf(userInfoBean.RideNum));
        // Same flooring as the 15-day header: 3599 s gives 0 hours and 999 m gives 0 km.
        int rideTimeHours = (int) Math.floor(userInfoBean.RideTime / 3600f);
        int rideDistanceKm = (int) Math.floor(userInfoBean.RideDistance / 1000f);
        textViewTotalTimeMyCenter.setText(String.valueOf(rideTimeHours));
        textViewTotaldistanceMyCenter.setText(String.valueOf(rideDistanceKm));

    }

    private void initCharts(String[] labels, float[] values) {
        try {
            // Clearing the chart first keeps repeated renders from stacking a second bar set on
            // the old one.
            barChartViewRecent15Days.reset();
            // Bar spacing, set spacing, hidden Y labels, zero-thickness axes and no axis lines
            // leave only the bars and their X labels.
            barChartViewRecent15Days.setBarSpacing(30f);
            barChartViewRecent15Days.setSetSpacing(5f);
            barChartViewRecent15Days.setYLabels(AxisRenderer.LabelPosition.NONE);//隐藏左侧Y轴上刻度数值
            barChartViewRecent15Days.setAxisThickness(0f);
            barChartViewRecent15Days.setYAxis(false);
            barChartViewRecent15Days.setXAxis(false);

            BarSet barSet = new BarSet();
            for (int i = 0; i < values.length; i++) {
                Bar bar = new Bar(labels[i], values[i]);
                // Every bar gets the same grey. Heights alone distinguish days, in km as computed
                // in renderCharts.
                bar.setColor(Color.parseColor("#cccccc"));
                barSet.addBar(bar);
            }
            barChartViewRecent15Days.addData(barSet);
            barChartViewRecent15Days.show();
        } catch (Exception ex) {
            Log.e(TAG, "initCharts: " + ex.getMessage());
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener. Otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach. Every click handler checks for null, so taps after detach do nothing.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

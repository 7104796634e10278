/*
 * Hosts the activity home screen: a three-tab pager of summary, own and followed activities, under
 * a header with a message badge, avatar, device status icon and search entry. onCreate builds the
 * child pages and starts network requests for member info and firmware version, while onCreateView
 * inflates the layout once, wires clicks and registers with EventBus. onResume observes the host's
 * shared view model for the selected device; when one is present it refreshes the summary tab,
 * picks the icon set for that device name and then observes connection and transmission status so
 * that either change redraws the icon from both values. EventBus posts update the avatar or switch
 * tabs, and returning from the message screen refetches the unread count.
 */
package com.melnevel.globalapp.fragment.v3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.google.android.material.tabs.TabLayout;
import com.melnevel.blelib.ConnectStatus;
import com.melnevel.commonui.RoundImageView;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.v2.PersonalCenterActivityOld;
import com.melnevel.globalapp.activity.v2.SearchFriendsActivity;
import com.melnevel.globalapp.activity.v3.ChooseDeviceActivity;
import com.melnevel.globalapp.activity.v3.DeviceConnectActivity;
import com.melnevel.globalapp.activity.v3.MessageActivity;
import com.melnevel.globalapp.adapter.MyFragmentPagerAdapter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.v3.FirmwareVerInfo;
import com.melnevel.globalapp.bean.v3.JumpBean;
import com.melnevel.globalapp.bean.v3.UserInfoBean;
import com.melnevel.globalapp.cache.CacheManager;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.LogUtils;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.StringUtil;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.igs620.base.BaseActivity;
import com.melnevel.globalapp.igs620.base.BaseViewModel;
import com.melnevel.globalapp.igs620.service.TransmissionStatus;
import com.melnevel.globalapp.uic.CustomViewPager;
import com.melnevel.globalapp.util.NetworkUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the single click listener for the four header areas, with onClick dispatching on
 * the clicked view's id.
 */
public class ActivityFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = ActivityFragment.class.getSimpleName();

    /**
     * Host activity captured in onCreate; it must be a BaseActivity because onCreate casts it to
     * reach the shared view model.
     */
    private Context context;
    /**
     * Kept across onCreateView calls so the layout is inflated, wired and registered with EventBus
     * only once per fragment instance; later calls return this same view.
     */
    private View view;
    private LinearLayout llMsg;
    /**
     * The badge is bound to this view whenever the unread count is above zero.
     */
    private ImageView ivMsg;//消息小红点控制
    private BadgeView badgeView;
    private LinearLayout llPersonalCenter;
    private RoundImageView cvAvatar;
    private LinearLayout llDevice;
    private CircleImageView cvStatus;
    private LinearLayout llSearch;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private MyFragmentPagerAdapter fragmentPagerAdapter;

    private UserIdentity userIdentity;
    /**
     * Passed to each child page and to every launched screen as "memberId"; stays empty until
     * onCreate reads it from UserIdentity.
     */
    private String uidEncrypted = "";

    private BaseViewModel baseViewModel;

    /**
     * Order matters: index 0 must be the summary page (onResume casts it), index 1 is the page a
     * jump event selects, and titles uses the same indices.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private String[] titles;

    /**
     * Filled asynchronously by getFirmwareVer; it stays empty when no device was selected at
     * creation or no entry matched, and is then passed empty to the device screen.
     */
    private String currentDeviceFirmwareVersion = "";

    //设备状态图标
    private int disconnectImageId = 0;
    /**
     * These ids stay 0 until initImage runs for a device name; onResume calls it before attaching
     * the status observers, so refreshCurrentStatus draws from a chosen set.
     */
    private int connectedImageId = 0;
    private int synchronizingImageId = 0;
    private int syncFinishImageId = 0;
    private int syncFailImageId = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        userIdentity = new UserIdentity(context);
        uidEncrypted = userIdentity.getUserIdEncrypted();

        // Reading the activity's view model means device and status state is shared with the host
        // and its other screens rather than owned here.
        baseViewModel = ((BaseActivity) context).viewModel;

        titles = new String[3];
        titles[0] = getString(R.string.activity_summary);
        titles[1] = getString(R.string.my_activities);
        titles[2] = getString(R.string.attention_activity);

        // Each page gets the same member id; adding order fixes the tab order described at the
        // field.
        fragmentList.add(ActivitySummaryFragment.newInstance(uidEncrypted));
        fragmentList.add(MyActivityInHomeFragment.newInstance(uidEncrypted));
        fragmentList.add(AttentionActivityFragment.newInstance(uidEncrypted));

        // Both requests run once per fragment creation, and their results arrive later through
        // callbacks.
        getUserInfo();
        getFirmwareVer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Guards against re-inflating and re-registering when the view is recreated from the back
        // stack.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_activity, container, false);

            initBadgeView();
            initView();
            initEvent();
            // Paired with the unregister in onDestroy; the view guard keeps this to one
            // registration per instance.
            EventBus.getDefault().register(this);

            getMsgNum();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e(TAG, "onResume");
        // onClick disables this area to block a second launch; resuming here means the launched
        // screen has closed, so it is re-enabled.
        llPersonalCenter.setEnabled(true);
        // observe with this fragment as owner keeps earlier observers alive, so removing first
        // stops a new one from stacking on every resume.
        baseViewModel.getIgsDevice().removeObservers(this);
        baseViewModel.getIgsDevice().observe(this, igsDevice -> {
            if (igsDevice != null) {
                ActivitySummaryFragment activitySummaryFragment = null;
                // Only casts when index 0 really holds the summary page, so a changed page order
                // skips the refresh instead of throwing.
                if (fragmentList.get(0) instanceof ActivitySummaryFragment)
                    activitySummaryFragment = (ActivitySummaryFragment) fragmentList.get(0);

                if (activitySummaryFragment != null) {
                    activitySummaryFragment.isNeverConnected = false;//打过蓝牙即为非首次连接
                    // With network, shows the dialog and reloads the summary lists and week 1;
                    // offline, refreshUiStatus(1) is called without a request.
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        if (activitySummaryFragment.loadingDialog != null)
                            activitySummaryFragment.loadingDialog.show();
                        activitySummaryFragment.getActivitySummaryLists();
                        activitySummaryFragment.getActivityWeek(1);
                    } else {
                        activitySummaryFragment.refreshUiStatus(1);
                    }
                }

                //根据设备更改图标
                initImage(igsDevice.getName());

                // This block runs again each time the device value is emitted, so the status
                // observers are replaced the same way to avoid duplicates.
                baseViewModel.getConnectStatus().removeObservers(this);
                baseViewModel.getTransmissionStatus().removeObservers(this);
                // Each observer reads the other LiveData's current value so the icon always
                // reflects both; for example a change to DeviceConnected while transmission is
                // Synchronizing shows the synchronizing icon.
                baseViewModel.getConnectStatus().observe(this, connectStatus ->
                        refreshCurrentStatus(connectStatus, baseViewModel.getTransmissionStatus().getValue()));

                baseViewModel.getTransmissionStatus().observe(this, transmissionStatus ->
                        refreshCurrentStatus(baseViewModel.getConnectStatus().getValue(), transmissionStatus));

            } else {
                // With no device the add icon is shown, and a tap then opens ChooseDeviceActivity.
                cvStatus.setImageResource(R.mipmap.ic_add);
            }
        });
    }

    //获取用户信息
    private void getUserInfo() {
        NetSynchronizationHelper.getMemberInfo(context, uidEncrypted, new NetSynchronizationHelper.GetMemberInfoCallback() {
            @Override
            public void onGetMemberInfoComplete(int errcode, UserInfoBean userInfoBean, ErrorBean errorBean) {
                // 0 means success; -2 carries details in errorBean and is only logged; any other
                // code is ignored.
                if (errcode == 0) {
                    Log.i(TAG, "onGetMemberInfoComplete: " + userInfoBean.toString());
                    userIdentity.setUserInfo(userInfoBean);
                    CacheManager.getInstance().setUserInfoBean(userInfoBean);
                    // An empty result means no avatar to load, so the view keeps its layout
                    // default.
                    String avatar = StringUtil.spliceAvatarUrl(Constants.APIHOST, userInfoBean.Avatar);
                    if (!"".equals(avatar)) {
                        Picasso.get().load(avatar).into(cvAvatar);
                    }
                } else if (-2 == errcode) {
                    int errcode2 = errorBean.getErrcode();
                    String erromsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetMemberInfoComplete: errcode = " + errcode2 + " , errmsg = " + erromsg);
                }
            }
        });
    }

    private void getFirmwareVer() {
        // Only requests when a device is already selected at call time; since this runs from
        // onCreate, a device chosen later gets no version here.
        if (baseViewModel.getIgsDevice().getValue() != null) {
            NetSynchronizationHelper.getFirmwareVer(context, new NetSynchronizationHelper.GetFirmwareVerCallback() {
                @Override
                public void onGetFirmwareVerComplete(int errcode, List<FirmwareVerInfo> firmwareVerInfoList, ErrorBean errorBean) {
                    if (errcode == 0) {
                        for (FirmwareVerInfo firmwareVerInfo : firmwareVerInfoList) {
                            // The first entry whose dev equals the device name exactly wins; for
                            // example device "iGS620" with an entry whose dev is "iGS620" stores
                            // that entry's ver.
                            if (baseViewModel.getIgsDevice().getValue().getName().equals(firmwareVerInfo.getDev())) {
                                currentDeviceFirmwareVersion = firmwareVerInfo.getVer();
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    private void initBadgeView() {
        // An 8 by 8 red dot at the top right of its anchor; it is not shown until getMsgNum binds
        // it to ivMsg.
        badgeView = BadgeFactory.create(context)
                .setWidthAndHeight(8, 8)
                .setBadgeBackground(Color.RED)
                .setBadgeGravity(Gravity.RIGHT | Gravity.TOP)
                .setShape(1)
                .setSpace(0, 0);
    }

    private void initView() {
        llMsg = (LinearLayout) view.findViewById(R.id.ll_message);
        ivMsg = (ImageView) view.findViewById(R.id.iv_message);
        llPersonalCenter = (LinearLayout) view.findViewById(R.id.ll_personal_center);
        // This id comes from the com.melnevel.igpsportandroid R class, not from this app's R.
        cvAvatar = (RoundImageView) view.findViewById(com.melnevel.igpsportandroid.R.id.cv_avatar);
        llDevice = (LinearLayout) view.findViewById(R.id.ll_device);
        cvStatus = (CircleImageView) view.findViewById(R.id.cv_status);
        llSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        viewPager = (CustomViewPager) view.findViewById(R.id.viw_pager);

        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), context, fragmentList, titles);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Tabs take their labels from the adapter, which received titles in the same order as
        // fragmentList.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initEvent() {
        llMsg.setOnClickListener(this);
        llPersonalCenter.setOnClickListener(this);
        llDevice.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }

    /**
     * Matches the name exactly and case-sensitively; "iGS20" shares the "iGS20P" icons, and any
     * other name gets the generic set.
     */
    private void initImage(String deviceName) {
        switch (deviceName) {
            case "iGS620":
                disconnectImageId = R.mipmap.igs620_disconnect;
                connectedImageId = R.mipmap.igs620_connect;
                synchronizingImageId = R.mipmap.igs620_synchronizing;
                syncFinishImageId = R.mipmap.igs620_sync_finish;
                syncFailImageId = R.mipmap.igs620_sync_fail;
                break;
            case "iGS618":
                disconnectImageId = R.mipmap.igs618_disconnect;
                connectedImageId = R.mipmap.igs618_connect;
                synchronizingImageId = R.mipmap.igs618_synchronizing;
                syncFinishImageId = R.mipmap.igs618_sync_finish;
                syncFailImageId = R.mipmap.igs618_sync_fail;
                break;
            case "iGS60":
                disconnectImageId = R.mipmap.igs60_disconnect;
                connectedImageId = R.mipmap.igs60_connect;
                synchronizingImageId = R.mipmap.igs60_synchronizing;
                syncFinishImageId = R.mipmap.igs60_sync_finish;
                syncFailImageId = R.mipmap.igs60_sync_fail;
                break;
            case "iGS50":
                disconnectImageId = R.mipmap.igs50_disconnect;
                connectedImageId = R.mipmap.igs50_connect;
                synchronizingImageId = R.mipmap.igs50_synchronizing;
                syncFinishImageId = R.mipmap.igs50_sync_finish;
                syncFailImageId = R.mipmap.igs50_sync_fail;
                break;
            case "iGS216":
                disconnectImageId = R.mipmap.igs216_disconnect;
                connectedImageId = R.mipmap.igs216_connect;
                synchronizingImageId = R.mipmap.igs216_synchronizing;
                syncFinishImageId = R.mipmap.igs216_sync_finish;
                syncFailImageId = R.mipmap.igs216_sync_fail;
                break;
            case "iGS20P":
            case "iGS20":
                disconnectImageId = R.mipmap.igs20p_disconnect;
                connectedImageId = R.mipmap.igs20p_connect;
                synchronizingImageId = R.mipmap.igs20p_synchronizing;
                syncFinishImageId = R.mipmap.igs20p_sync_finish;
                syncFailImageId = R.mipmap.igs20p_sync_fail;
                break;
            default:
                disconnectImageId = R.mipmap.igs_other_disconnect;
                connectedImageId = R.mipmap.igs_other_connect;
                synchronizingImageId = R.mipmap.igs_other_synchronizing;
                syncFinishImageId = R.mipmap.igs_other_sync_finish;
                syncFailImageId = R.mipmap.igs_other_sync_fail;
                break;
        }
    }

    /**
     * Decides the icon in layers: no device gives the add icon; disconnected or connecting gives
     * the disconnect icon; bonded, ready or connected first set the connected icon, which a
     * transmission state may then override; other connection states leave the icon unchanged.
     */
    private void refreshCurrentStatus(ConnectStatus connectStatus, TransmissionStatus transmissionStatus) {
        if (baseViewModel.getIgsDevice().getValue() == null) {
            cvStatus.setImageResource(R.mipmap.ic_add);
            return;
        }
        switch (connectStatus) {
            case DeviceDisconnected:
            case DeviceConnecting:
                cvStatus.setImageResource(disconnectImageId);
                break;
            case Bonded:
            case DeviceReady:
            case DeviceConnected:
                cvStatus.setImageResource(connectedImageId);
                // Synchronizing and Finish replace the connected icon; any other transmission
                // state keeps it, e.g. DeviceReady with no sync in progress shows the connected
                // icon.
                switch (transmissionStatus) {
                    case Synchronizing:
                        cvStatus.setImageResource(synchronizingImageId);
                        break;
                    case Finish:
                        cvStatus.setImageResource(syncFinishImageId);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_message://消息界面
                Intent intentMsg = new Intent(getActivity(), MessageActivity.class);
                intentMsg.putExtra("memberId", uidEncrypted);
                // Request code 1 is what onActivityResult checks to refetch the unread count after
                // the message screen closes.
                startActivityForResult(intentMsg, 1);
                break;
            case R.id.ll_personal_center://个人中心界面
                // Stays disabled until onResume re-enables it, so quick repeat taps before the new
                // screen covers this one cannot open a second copy.
                llPersonalCenter.setEnabled(false);
                Intent intent = new Intent(getActivity(), PersonalCenterActivityOld.class);
                intent.putExtra("memberId", uidEncrypted);
                startActivity(intent);
                MobclickAgent.onEvent(context, "personal_center");

                break;
            case R.id.ll_device:
                // Without a selected device the user is sent to pick one; otherwise the device
                // screen gets the name, address and last known firmware version.
                if (baseViewModel.getIgsDevice().getValue() == null) {
                    startActivity(new Intent(getActivity(), ChooseDeviceActivity.class));
                } else {
                    try {
                        Intent intent2 = new Intent(getActivity(), DeviceConnectActivity.class);
                        intent2.putExtra("name", baseViewModel.getIgsDevice().getValue().getName());
                        intent2.putExtra("address", baseViewModel.getIgsDevice().getValue().getAddress());
                        intent2.putExtra("firmwareVersion", currentDeviceFirmwareVersion);
                        startActivity(intent2);
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }
                }
                break;
            case R.id.ll_search://查找好友界面
                Intent intent3 = new Intent(getActivity(), SearchFriendsActivity.class);
                intent3.putExtra("memberId", uidEncrypted);
                startActivity(intent3);
                break;
        }
    }

    //获取未读消息数
    private void getMsgNum() {
        NetSynchronizationHelper.getMsgNum(context, uidEncrypted, (errcode, msgNumBean) -> {
            if (errcode == 0) {
                Log.i(TAG, "onGetMsgNumComplete: " + msgNumBean.toString());
                // Only a status of 0 changes the badge: a count above zero shows the dot, zero
                // hides it, and any other outcome leaves the badge as it was.
                if (msgNumBean.getStatus() == 0) {
                    if (msgNumBean.getData() > 0) {
                        badgeView.bind(ivMsg);
                    } else {
                        badgeView.unbind();
                    }
                }
            }
        });
    }

    /**
     * Any String posted on the default EventBus is treated as a new avatar path and handled on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String avatar) {
        //更新头像
        Log.i(TAG, "onEvent: Avatar = " + avatar);
        String avatarUrl = StringUtil.spliceAvatarUrl(Constants.APIHOST, avatar);
        if (!"".equals(avatarUrl)) {
            // Appending the current time makes each URL distinct, so Picasso fetches the new image
            // instead of serving a cached copy for the same path.
            Picasso.get().load(avatarUrl + "?" + System.currentTimeMillis()).into(cvAvatar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpEvent(JumpBean jumpBean) {
        LogUtils.i("JumpFragmentName = " + jumpBean.getJumpFragmentName());
        // Only "MyActivityInHome" is handled; it selects page index 1 without a scroll animation,
        // and other names are ignored.
        if ("MyActivityInHome".equals(jumpBean.getJumpFragmentName())) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: requestCode = " + requestCode + " , resultCode = " + resultCode);
        // Refetches for request code 1 whatever the result code, so the badge updates even when
        // the message screen returns no result.
        if (requestCode == 1) {
            getMsgNum();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration in onCreateView so EventBus holds no reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Home tab with a header row and three paged tabs: an activity summary, the user's own activities,
 * and followed activities. The header holds the avatar, a message icon with an unread dot, a
 * device status icon and search. onCreate builds the tab fragments for the encrypted user id,
 * subscribes to the event bus, and starts the member-info and firmware requests before any view
 * exists. onCreateView inflates the layout only once and wires it up. currentStatus is the shared
 * state between the parts. initView seeds it from CacheManager, sync events update it, and onClick
 * reads it to choose which device screen opens.
 */
package com.melnevel.igpsportandroidapp.v4.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.igpsportandroidapp.v2.common.StringUtil;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.activity.ChooseDeviceActivity;
import com.melnevel.igpsportandroidapp.v4.activity.DeviceConnectActivity;
import com.melnevel.igpsportandroidapp.v4.activity.MessageActivity;
import com.melnevel.igpsportandroidapp.v4.activity.PersonalCenterActivity;
import com.melnevel.igpsportandroidapp.v4.activity.SearchFriendsActivity;
import com.melnevel.igpsportandroidapp.v4.activity.V4DeviceConnectedHistoryListActivity;
import com.melnevel.igpsportandroidapp.v4.adapter.MyFragmentPagerAdapter;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v3.FirmwareVerInfo;
import com.melnevel.globalapp.bean.v3.JumpBean;
import com.melnevel.igpsportandroidapp.v4.bean.SyncStatus;
import com.melnevel.globalapp.bean.v3.UnreadMsgCount;
import com.melnevel.igpsportandroidapp.v4.constants.BleConstants;
import com.melnevel.igpsportandroidapp.v4.uic.CustomViewPager;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Description: Fragment with activity summary, my activities and followed activities tabs. */

public class ActivityFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = ActivityFragment.class.getSimpleName();
    private Context context;
    private LinearLayout llMsg;                             //消息父布局
    private LinearLayout llPersonalCenter;                  //个人中心父布局
    private CircleImageView cvAvatar;                       //头像
    private CircleImageView cvStatus;                       //设备连接状态
    private LinearLayout llSearch;                          //搜索父布局
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private MyFragmentPagerAdapter fragmentPagerAdapter;
    private String[] titles;
    /**
     * Filled once in init. The order must match titles, and onJumpEvent relies on the user's
     * activities being at index 1.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept after the first inflation so that a rebuilt fragment view returns the same layout
     * without running the setup again.
     */
    private View view;
    private BadgeView badgeView;                            //消息角标控件
    private ImageView ivMsg;
    /**
     * Sent as the "memberId" extra to the message, personal center and search screens, and given
     * to every tab fragment.
     */
    private String uidEncrypted = "";                       //uid加密字符串
    private UserIdentity userIdentity;                      //用户信息VO对象
    /**
     * Holds a BleConstants code. It is set in initView and onSyncStatusEvent and read by onClick.
     */
    private int currentStatus;                              //判断设备连接状态
    private IgsDevice igsDevice;
    private LinearLayout llDevice;
    /**
     * Stays "" until the firmware list contains an entry for the saved device's name. It is then
     * passed to DeviceConnectActivity.
     */
    private String currentDeviceFirmwareVersion = "";       //当前设备的固件版本

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come first, because getUserInfo and getFirmwareVer use the context, user id
        // and saved device that it sets.
        init();
        // The subscription lasts from creation to onDestroy, not just while the view exists.
        EventBus.getDefault().register(this);
        getUserInfo();
        getFirmwareVer();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything inside runs only on the first call. Later calls return the cached view with
        // its listeners and badge already set up.
        if (view == null) {
            //加载布局文件
            view = inflater.inflate(R.layout.fragment_activity, container, false);
            initBadgeView();
            initView();
            initEvent();
            getMsgNum();
        }
        return view;
    }

    private void init() {
        context = getActivity();

        // The encrypted id is read once here. Every request and tab afterwards uses this value.
        userIdentity = new UserIdentity(context);
        uidEncrypted = userIdentity.getUserIdEncrypted();

        // The saved device decides whether the firmware lookup runs and which status icon initView
        // shows.
        igsDevice = Util.getSavedIgsDevice(context);

        //初始化开始界面三个fragment的title
        titles = new String[3];
        titles[0] = getString(R.string.activity_summary);
        titles[1] = getString(R.string.my_activities);
        titles[2] = getString(R.string.attention_activity);

        // Each tab fragment gets the same encrypted id. The order 0, 1, 2 matches titles.
        fragmentList.add(ActivitySummaryFragment.newInstance(uidEncrypted));        //活动汇总
        fragmentList.add(MyActivityInHomeFragment.newInstance(uidEncrypted));       //我的活动
        fragmentList.add(AttentionActivityFragment.newInstance(uidEncrypted));      //关注活动
    }

    private void getUserInfo() {
        NetSynchronizationHelper.getMemberInfo(context, uidEncrypted, new NetSynchronizationHelper.GetMemberInfoCallback() {
            @Override
            public void onGetMemberInfoComplete(int resultCode, UserInfoBean userInfoBean, ErrorBean errorBean) {
                // 0 is the success path. For -2, the ErrorBean's code and message are only logged,
                // and any other code is ignored.
                if (resultCode == 0) {
                    Log.i(TAG, "onGetMemberInfoComplete: " + userInfoBean.toString());
                    //将用户数据持久化到userIdentity（用户基本信息）
                    userIdentity.setUserInfo(userInfoBean);
                    //将用户数据持久化到cacheManager（列表头信息）
                    CacheManager.getInstance().setUserInfoBean(userInfoBean);
                    // If the URL built from the avatar is empty, the avatar view keeps whatever
                    // image it already shows.
                    String urlPath = StringUtil.spliceAvatarUrl("http://appapi.example", userInfoBean.Avatar);
                    if (!"".equals(urlPath)) {
                        Picasso.get().load(urlPath).into(cvAvatar);
                    }
                } else if (-2 == resultCode) {
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetMemberInfoComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                }
            }
        });
    }

    private void getFirmwareVer() {
        // With no saved device, no request is made and the firmware version stays "".
        if (igsDevice != null) {
            NetSynchronizationHelper.getFirmwareVer(context, new NetSynchronizationHelper.GetFirmwareVerCallback() {
                @Override
                public void onGetFirmwareVerComplete(int resultCode, List<FirmwareVerInfo> firmwareVerInfoList, ErrorBean errorBean) {
                    if (resultCode == 0) {
                        //将服务器返回的固件版本信息与当前设备名比较，将对应的固件版本作为当前设备的固件版本使用
                        for (FirmwareVerInfo firmwareVerInfo : firmwareVerInfoList) {
                            // The first entry whose dev equals the device name wins, and return
                            // ends the loop. If nothing matches, the version stays "", which is
                            // also what reaches DeviceConnectActivity.
                            if (igsDevice.getName().equals(firmwareVerInfo.getDev())) {
                                currentDeviceFirmwareVersion = firmwareVerInfo.getVer();
                                return;
                            }
                        }
                    }
                }
            });
        }
    }

    private void initBadgeView() {
        // Builds an 8 by 8 red dot for the top-right corner. It is not attached here; getMsgNum
        // binds it to ivMsg or unbinds it.
        badgeView = BadgeFactory.create(context)
                .setWidthAndHeight(8, 8)
                .setBadgeBackground(Color.RED)
                .setBadgeGravity(Gravity.TOP | Gravity.RIGHT)
                .setShape(1)
                .setSpace(0, 0);
    }

    private void initView() {
        llMsg = (LinearLayout) view.findViewById(R.id.ll_message);
        ivMsg = (ImageView) view.findViewById(R.id.iv_message);
        llPersonalCenter = (LinearLayout) view.findViewById(R.id.ll_personal_center);
        cvAvatar = (CircleImageView) view.findViewById(R.id.cv_avatar);

        //初始化连接设备的状态对应的图标，
        //如果保存的設備为空就显示加号，否则根据蓝牙信号断开还是连接来显示相对应的图标
        llDevice = (LinearLayout) view.findViewById(R.id.ll_device);
        cvStatus = (CircleImageView) view.findViewById(R.id.cv_status);

        // Three cases. With no saved device, the status is never-connected and a plus icon shows.
        // If the cached sync data says disconnected, both the field and the cached SyncStatus are
        // set to disconnect. Otherwise the last status kept in the cached SyncStatus is used.
        if (igsDevice == null) {
            currentStatus = BleConstants.BLE_NEVER_CONNECTED;
            //没有保存的设备时状态设为-2，方便逻辑判断
            CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_NEVER_CONNECTED);
            cvStatus.setImageResource(R.mipmap.ic_add);
        } else if (CacheManager.getInstance().getSyncDeviceDataBean().getStatus() == BleConstants.BLE_DISCONNECT) {
            currentStatus = BleConstants.BLE_DISCONNECT;
            CacheManager.getInstance().getSyncStatus().setStatus(BleConstants.BLE_DISCONNECT);
            String devName = igsDevice.getName();
            // If the device has no name, the icon stays as the layout defines it, while
            // currentStatus is still set.
            if (devName != null) {
                refreshCurrentStatus(devName, currentStatus);
            }
        } else {
            // Uses the value an earlier sync event left in CacheManager, so the icon matches the
            // last state reported before this view was built.
            currentStatus = CacheManager.getInstance().getSyncStatus().getStatus();
            String devName = igsDevice.getName();
            if (devName != null) {
                refreshCurrentStatus(devName, currentStatus);
            }
        }

        llSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        viewPager = (CustomViewPager) view.findViewById(R.id.viw_pager);
        //将数据传递给fragmentPagerAdapter
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), context, fragmentList, titles);
        //viewPager加载adapter
        viewPager.setAdapter(fragmentPagerAdapter);
        //TabLayout加载adapter
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initEvent() {
        llMsg.setOnClickListener(this);
        // All four header areas go to this fragment's onClick, which tells them apart by view id.
        llPersonalCenter.setOnClickListener(this);
        llDevice.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }

    private void refreshCurrentStatus(String devName, int currentStatus) {
        // Chooses the icon set by exact, case-sensitive name, then the icon by state. For example,
        // ("iGS618", BLE_SYNC_FAIL) shows igs618_sync_fail. A state not listed in a branch, such
        // as never-connected, leaves the current icon unchanged.
        switch (devName) {
            case "iGS618":
                if (currentStatus == BleConstants.BLE_DISCONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs618_disconnect);
                } else if (currentStatus == BleConstants.BLE_CONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs618_connect);
                } else if (currentStatus == BleConstants.BLE_SYNCHRONIZING) {
                    cvStatus.setImageResource(R.mipmap.igs618_synchronizing);
                } else if (currentStatus == BleConstants.BLE_SYNC_FINISH) {
                    cvStatus.setImageResource(R.mipmap.igs618_sync_finish);
                } else if (currentStatus == BleConstants.BLE_SYNC_FAIL) {
                    cvStatus.setImageResource(R.mipmap.igs618_sync_fail);
                } else if (currentStatus == BleConstants.BLE_NO_NEW_DATA_TO_UPLOAD) {
                    // There is no separate picture for "no new data", so the connected icon is
                    // reused. The same holds for every model below.
                    cvStatus.setImageResource(R.mipmap.igs618_connect);
                }
                break;
            case "iGS60":
                if (currentStatus == BleConstants.BLE_DISCONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs60_disconnect);
                } else if (currentStatus == BleConstants.BLE_CONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs60_connect);
                } else if (currentStatus == BleConstants.BLE_SYNCHRONIZING) {
                    cvStatus.setImageResource(R.mipmap.igs60_synchronizing);
                } else if (currentStatus == BleConstants.BLE_SYNC_FINISH) {
                    cvStatus.setImageResource(R.mipmap.igs60_sync_finish);
                } else if (currentStatus == BleConstants.BLE_SYNC_FAIL) {
                    cvStatus.setImageResource(R.mipmap.igs60_sync_fail);
                } else if (currentStatus == BleConstants.BLE_NO_NEW_DATA_TO_UPLOAD) {
                    cvStatus.setImageResource(R.mipmap.igs60_connect);
                }
                break;
            case "iGS50":
                if (currentStatus == BleConstants.BLE_DISCONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs50_disconnect);
                } else if (currentStatus == BleConstants.BLE_CONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs50_connect);
                } else if (currentStatus == BleConstants.BLE_SYNCHRONIZING) {
                    cvStatus.setImageResource(R.mipmap.igs50_synchronizing);
                } else if (currentStatus == BleConstants.BLE_SYNC_FINISH) {
                    cvStatus.setImageResource(R.mipmap.igs50_sync_finish);
                } else if (currentStatus == BleConstants.BLE_SYNC_FAIL) {
                    cvStatus.setImageResource(R.mipmap.igs50_sync_fail);
                } else if (currentStatus == BleConstants.BLE_NO_NEW_DATA_TO_UPLOAD) {
                    cvStatus.setImageResource(R.mipmap.igs50_connect);
                }
                break;
            case "iGS216":
                if (currentStatus == BleConstants.BLE_DISCONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs216_disconnect);
                } else if (currentStatus == BleConstants.BLE_CONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs216_connect);
                } else if (currentStatus == BleConstants.BLE_SYNCHRONIZING) {
                    cvStatus.setImageResource(R.mipmap.igs216_synchronizing);
                } else if (currentStatus == BleConstants.BLE_SYNC_FINISH) {
                    cvStatus.setImageResource(R.mipmap.igs216_sync_finish);
                } else if (currentStatus == BleConstants.BLE_SYNC_FAIL) {
                    cvStatus.setImageResource(R.mipmap.igs216_sync_fail);
                } else if (currentStatus == BleConstants.BLE_NO_NEW_DATA_TO_UPLOAD) {
                    cvStatus.setImageResource(R.mipmap.igs216_connect);
                }
                break;
            case "iGS20P":
                if (currentStatus == BleConstants.BLE_DISCONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs20p_disconnect);
                } else if (currentStatus == BleConstants.BLE_CONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs20p_connect);
                } else if (currentStatus == BleConstants.BLE_SYNCHRONIZING) {
                    cvStatus.setImageResource(R.mipmap.igs20p_synchronizing);
                } else if (currentStatus == BleConstants.BLE_SYNC_FINISH) {
                    cvStatus.setImageResource(R.mipmap.igs20p_sync_finish);
                } else if (currentStatus == BleConstants.BLE_SYNC_FAIL) {
                    cvStatus.setImageResource(R.mipmap.igs20p_sync_fail);
                } else if (currentStatus == BleConstants.BLE_NO_NEW_DATA_TO_UPLOAD) {
                    cvStatus.setImageResource(R.mipmap.igs20p_connect);
                }
                break;
            // "iGS20" shares the iGS20P icons. For example, ("iGS20", BLE_CONNECT) shows
            // igs20p_connect.
            case "iGS20":
                if (currentStatus == BleConstants.BLE_DISCONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs20p_disconnect);
                } else if (currentStatus == BleConstants.BLE_CONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs20p_connect);
                } else if (currentStatus == BleConstants.BLE_SYNCHRONIZING) {
                    cvStatus.setImageResource(R.mipmap.igs20p_synchronizing);
                } else if (currentStatus == BleConstants.BLE_SYNC_FINISH) {
                    cvStatus.setImageResource(R.mipmap.igs20p_sync_finish);
                } else if (currentStatus == BleConstants.BLE_SYNC_FAIL) {
                    cvStatus.setImageResource(R.mipmap.igs20p_sync_fail);
                } else if (currentStatus == BleConstants.BLE_NO_NEW_DATA_TO_UPLOAD) {
                    cvStatus.setImageResource(R.mipmap.igs20p_connect);
                }
                break;
            case "iGS10":
                if (currentStatus == BleConstants.BLE_DISCONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs10_disconnect);
                } else if (currentStatus == BleConstants.BLE_CONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs10_connect);
                } else if (currentStatus == BleConstants.BLE_SYNCHRONIZING) {
                    cvStatus.setImageResource(R.mipmap.igs10_synchronizing);
                } else if (currentStatus == BleConstants.BLE_SYNC_FINISH) {
                    cvStatus.setImageResource(R.mipmap.igs10_sync_finish);
                } else if (currentStatus == BleConstants.BLE_SYNC_FAIL) {
                    cvStatus.setImageResource(R.mipmap.igs10_sync_fail);
                } else if (currentStatus == BleConstants.BLE_NO_NEW_DATA_TO_UPLOAD) {
                    cvStatus.setImageResource(R.mipmap.igs10_connect);
                }
                break;
            // Any name not matched above, including an empty one, uses the generic igs_other
            // icons.
            default:
                if (currentStatus == BleConstants.BLE_DISCONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs_other_disconnect);
                } else if (currentStatus == BleConstants.BLE_CONNECT) {
                    cvStatus.setImageResource(R.mipmap.igs_other_connect);
                } else if (currentStatus == BleConstants.BLE_SYNCHRONIZING) {
                    cvStatus.setImageResource(R.mipmap.igs_other_synchronizing);
                } else if (currentStatus == BleConstants.BLE_SYNC_FINISH) {
                    cvStatus.setImageResource(R.mipmap.igs_other_sync_finish);
                } else if (currentStatus == BleConstants.BLE_SYNC_FAIL) {
                    cvStatus.setImageResource(R.mipmap.igs_other_sync_fail);
                } else if (currentStatus == BleConstants.BLE_NO_NEW_DATA_TO_UPLOAD) {
                    cvStatus.setImageResource(R.mipmap.igs_other_connect);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_message:
                Intent intentMessage = new Intent(getActivity(), MessageActivity.class);
                intentMessage.putExtra("memberId", uidEncrypted);
                // Request code 1 makes onActivityResult fetch the unread count again when the
                // message screen returns.
                startActivityForResult(intentMessage, 1);
                break;
            case R.id.ll_personal_center:
                Intent intentPersonalCenter = new Intent(getActivity(), PersonalCenterActivity.class);
                intentPersonalCenter.putExtra("memberId", uidEncrypted);
                startActivity(intentPersonalCenter);
                // Records a "personal_center" event with the analytics library each time the
                // personal center opens.
                MobclickAgent.onEvent(context, "personal_center");
                break;
            case R.id.ll_device:
                //判断蓝牙连接的状态
                if (currentStatus == BleConstants.BLE_NEVER_CONNECTED) {
                    startActivity(new Intent(getActivity(), ChooseDeviceActivity.class));
                } else if (currentStatus == BleConstants.BLE_DISCONNECT) {
                    //跳转到设备列表的页面
                    Intent intent = new Intent(getActivity(), V4DeviceConnectedHistoryListActivity.class);
                    intent.putExtra("jump_source", 8);
                    startActivity(intent);
                } else if (currentStatus == BleConstants.BLE_SYNCHRONIZING ||
                        currentStatus == BleConstants.BLE_SYNC_FAIL ||
                        currentStatus == BleConstants.BLE_SYNC_FINISH ||
                        currentStatus == BleConstants.BLE_CONNECT ||
                        currentStatus == BleConstants.BLE_NO_NEW_DATA_TO_UPLOAD) {
                    // Any exception while building or starting the detail intent is logged, and
                    // the click does nothing.
                    try {
                        //点击进入设备连接详情页面
                        Intent intent = new Intent(getActivity(), DeviceConnectActivity.class);
                        intent.putExtra("name", igsDevice.getName());
                        intent.putExtra("address", igsDevice.getAddress());
                        // This is "" if the firmware lookup has not matched yet or has not
                        // finished.
                        intent.putExtra("firmwareVersion", currentDeviceFirmwareVersion);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }
                }
                break;
            case R.id.ll_search:
                Intent intentSearchFriends = new Intent(getActivity(), SearchFriendsActivity.class);
                intentSearchFriends.putExtra("memberId", uidEncrypted);
                startActivity(intentSearchFriends);
                break;
            default:
                break;
        }

    }

    private void getMsgNum() {
        // Called from onCreateView and again after the message screen returns. The badge only
        // shows or hides when the request succeeds; on failure it keeps its previous state.
        NetSynchronizationHelper.getMsgNum(context, uidEncrypted, new NetSynchronizationHelper.GetMsgNumCallback() {
            @Override
            public void onGetMsgNumComplete(int resultCode, UnreadMsgCount unreadMsgCount, ErrorBean errorBean) {
                if (resultCode == 0) {
                    Log.i(TAG, "onGetMsgNumComplete: " + unreadMsgCount.toString());
                    int allUnreadMsgCount = unreadMsgCount.getAll();
                    // A total of 1 or more attaches the dot to the message icon. A total of 0
                    // removes it.
                    if (allUnreadMsgCount > 0) {
                        assert ivMsg != null;
                        badgeView.bind(ivMsg);
                    } else {
                        badgeView.unbind();
                    }
                }
            }
        });
    }

    /**
     * The event bus delivers every posted String to this method on the main thread, and each one
     * is treated as an avatar path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String avatar) {
        Log.i(TAG, "onEvent: Avatar = " + avatar);
        String urlPath = StringUtil.spliceAvatarUrl("http://appapi.example", avatar);
        if (!"".equals(urlPath)) {
            assert cvAvatar != null;
            // The current time is added as a query so each load has a new URL. Picasso then
            // fetches again instead of showing the cached copy of an avatar stored under the same
            // path.
            Picasso.get().load(urlPath + "?" + System.currentTimeMillis()).into(cvAvatar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpEvent(JumpBean jumpBean) {
        LogUtils.i("JumpFragmentName = " + jumpBean.getJumpFragmentName());
        // Only this jump name is handled. It moves to the user's activities at index 1 without
        // animation. Any other name is logged and ignored.
        if ("MyActivityInHome".equals(jumpBean.getJumpFragmentName())) {
            viewPager.setCurrentItem(1, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncStatusEvent(SyncStatus syncStatus) {
        // The posted status replaces currentStatus, so the next tap on the device area routes by
        // the new state.
        currentStatus = syncStatus.getStatus();
        // The saved device is read again on each event, because it may have been chosen or changed
        // since init.
        igsDevice = Util.getSavedIgsDevice(context);
        if (igsDevice != null) {
            String devName = igsDevice.getName();
            if (devName != null) {
                refreshCurrentStatus(devName, currentStatus);
            }
        }
        //判断状态弹出toast提示信息
        if (currentStatus == BleConstants.BLE_CONNECT) {
            showToast("蓝牙连接成功");
        } else if (currentStatus == BleConstants.BLE_SYNCHRONIZING) {
            //同步中不弹出提示
        } else if (currentStatus == BleConstants.BLE_SYNC_FAIL) {
            showToast("数据同步失败");
        } else if (currentStatus == BleConstants.BLE_SYNC_FINISH) {
            showToast("数据同步完成");
        } else if (currentStatus == BleConstants.BLE_NO_NEW_DATA_TO_UPLOAD) {
            showToast("没有新的数据需要上传");
        }
    }

    /*
     *  弹出固定时间的toast
     */
    private void showToast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: requestCode = " + requestCode + " , resultCode = " + resultCode);
        // Only request 1 from the message screen is handled, and it refreshes the count whatever
        // resultCode says.
        if (requestCode == 1) {
            getMsgNum();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it, the bus would keep delivering
        // events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}

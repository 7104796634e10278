/*
 * Shows a member's messages in three swipeable tabs (bulletins, system notifications and friend
 * messages), each a fragment built for the memberId from the launching intent. A popup menu
 * anchored on the message icon offers mark-all-read and delete-all. Each option sends a request
 * for that memberId. On success it posts a refresh event carrying TYPE_READ_ALL or TYPE_DELETE_ALL
 * for all three message kinds on the event bus. Error codes in the reply are turned into toasts.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.v4.adapter.MyFragmentPagerAdapter;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v3.notify.NotifyRefreshBulletin;
import com.melnevel.globalapp.bean.v3.notify.NotifyRefreshFriendMsg;
import com.melnevel.globalapp.bean.v3.notify.NotifyRefreshSystemNotification;
import com.melnevel.igpsportandroidapp.v4.fragment.BulletinFragment;
import com.melnevel.igpsportandroidapp.v4.fragment.FriendNotificationFragment;
import com.melnevel.igpsportandroidapp.v4.fragment.SystemNotificationFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Codes carried by the refresh events posted after a bulk action: 0 after marking all read, 1
     * after deleting all.
     */
    public static final int TYPE_READ_ALL = 0;
    public static final int TYPE_DELETE_ALL = 1;
    private static final String TAG = MessageActivity.class.getSimpleName();
    private ImageView ivBack, ivMsg;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PopupMenu popupMenu;
    private String[] titles;
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Overwritten in init() by the intent extra. If the extra is absent, getStringExtra yields
     * null, and that null is passed on to the fragments and both requests.
     */
    private String memberId="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // The order matters: initMenu needs ivMsg from initView as its anchor, and initEvent needs
        // both views and the menu.
        init();
        initView();
        initMenu();
        initEvent();
    }

    private void init() {

        memberId =getIntent().getStringExtra("memberId");

        // Titles and fragments are added in the same order so entry i of each belongs to the same
        // tab.
        titles = new String[3];
        titles[0] = getString(R.string.bulletin);
        titles[1] = getString(R.string.system_notification);
        titles[2] = getString(R.string.friends_message);

        fragmentList.add(BulletinFragment.newInstance(memberId));
        fragmentList.add(SystemNotificationFragment.newInstance(memberId));
        fragmentList.add(FriendNotificationFragment.newInstance(memberId));

    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivMsg = (ImageView) findViewById(R.id.iv_msg);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, fragmentList, titles);
        viewPager.setAdapter(fragmentPagerAdapter);

        // Builds the tabs from the pager's adapter and keeps tab selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);

    }

    private void initMenu() {
        // The popup is anchored to the message icon and shown from onClick.
        popupMenu = new PopupMenu(this, ivMsg);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_msg, popupMenu.getMenu());

    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        ivMsg.setOnClickListener(this);

        popupMenu.setOnMenuItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_msg:
                popupMenu.show();
                break;
            default:
                break;
        }
    }

    /**
     * Both menu items handle the reply the same way. resultCode 0 with errcode 0 is success and
     * posts the three refresh events. errcode -1 shows a busy toast and 20001 an invalid-member
     * toast; any other errcode shows nothing. resultCode -1 shows a network error.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.read_all:
                NetSynchronizationHelper.readMsg(this, memberId, new NetSynchronizationHelper.ReadMsgCallback() {
                    @Override
                    public void onReadMsgComplete(int resultCode, ErrorBean errorBean) {

                        if (resultCode == 0) {
                            int errcode = errorBean.getErrcode();
                            if (errcode == 0) {
                                Toast.makeText(MessageActivity.this, R.string.read_msg_success, Toast.LENGTH_SHORT).show();
                                // Posted once for each of the three message kinds so every tab can
                                // react to the bulk change.
                                EventBus.getDefault().post(new NotifyRefreshBulletin(TYPE_READ_ALL));
                                EventBus.getDefault().post(new NotifyRefreshSystemNotification(TYPE_READ_ALL));
                                EventBus.getDefault().post(new NotifyRefreshFriendMsg(TYPE_READ_ALL));
                            } else if (-1 == errcode) {
                                Toast.makeText(MessageActivity.this, R.string.system_busy, Toast.LENGTH_SHORT).show();
                            } else if (20001 == errcode) {
                                Toast.makeText(MessageActivity.this, R.string.invalid_memberId, Toast.LENGTH_SHORT).show();
                            }

                        } else if (-1 == resultCode) {
                            Toast.makeText(MessageActivity.this, getString(R.string.error_network_wait), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
            case R.id.delete_all:
                NetSynchronizationHelper.delMsg(this, memberId, new NetSynchronizationHelper.DelMsgCallback() {
                    @Override
                    public void onDelMsgComplete(int resultCode, ErrorBean errorBean) {
                        if (resultCode == 0) {
                            int errcode = errorBean.getErrcode();
                            if (errcode == 0) {
                                Toast.makeText(MessageActivity.this, R.string.msg_deleted, Toast.LENGTH_SHORT).show();

                                EventBus.getDefault().post(new NotifyRefreshBulletin(TYPE_DELETE_ALL));
                                EventBus.getDefault().post(new NotifyRefreshSystemNotification(TYPE_DELETE_ALL));
                                EventBus.getDefault().post(new NotifyRefreshFriendMsg(TYPE_DELETE_ALL));
                            } else if (-1 == errcode) {
                                Toast.makeText(MessageActivity.this, R.string.system_busy, Toast.LENGTH_SHORT).show();
                            } else if (20001 == errcode) {
                                Toast.makeText(MessageActivity.this, R.string.invalid_memberId, Toast.LENGTH_SHORT).show();
                            }

                        } else if (-1 == resultCode) {
                            Toast.makeText(MessageActivity.this, getString(R.string.error_network_wait), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            default:
                break;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause below for the analytics agent's session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}

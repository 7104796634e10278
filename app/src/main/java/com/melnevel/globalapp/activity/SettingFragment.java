/*
 * Builds the settings screen and sends row taps to other screens. onCreate keeps the host
 * activity, then onCreateView inflates the layout, reads and encrypts the user id, looks up seven
 * clickable views and makes this fragment their click listener. onClick chooses by view id:
 * account connection opens BindStravaActivity with a URL that carries the encrypted id, about
 * opens AboutUsActivity, and logout asks for confirmation before logging off. The encrypted id is
 * set once, in init, and later read by onClick.
 */
package com.melnevel.globalapp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.h5.BindStravaActivity;
import com.melnevel.globalapp.activity.v3.AboutUsActivity;
import com.melnevel.globalapp.common.AESUtils;
import com.melnevel.globalapp.common.CommonTools;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.core.UserIdentity;

/**
 * Settings screen. Every row gets this listener, but only account connection, about and logout act
 * in onClick; the rest fall to default.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {

    /* view */
    private View view;
    private LinearLayout llUserInfo;//人员信息
    private LinearLayout llBikeInfomration;//车辆信息
    private LinearLayout llLanguage;//语言配置
    private LinearLayout llConnect;//账户连接
    private LinearLayout llFeedBack;//反馈建议
    private LinearLayout llAboutUs;//关于我们
    private Button btnLogOut;//注销
    /* parameter */
    private Activity activity;
    /**
     * Set from UserIdentity in init; a value of 0 means no user and blocks encryption.
     */
    private int uid;
    /**
     * Read only when onClick builds the account connection URL, so with no user that URL carries
     * this initial value.
     */
    private String uidEncrypted = "";
    public class AccountsConnectionJsInvoker {

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept for intents and the logout dialog. getActivity() is used again
        // when finishing.
        activity = getActivity();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting, container, false);

        // init reads the user first. Views must be found before listeners are attached, or
        // initListener hits null fields.
        init();
        initUiViews();
        initListener();

        return view;
    }

    private void init() {
        // Uses the activity kept in onCreate, so init depends on onCreate having run first.
        UserIdentity identity = new UserIdentity(activity);
        uid = identity.getUserId();
        // A uid of 0 skips encryption, so uidEncrypted keeps its initial value.
        if (uid == 0)
            return;

        Log.i("SettingFragment", "init: uid = " + uid);
        //获取加密后的uid
        uidEncrypted = AESUtils.getInstance().encrypt(String.valueOf(uid));
    }

    private void initUiViews() {
        // Each cast throws ClassCastException if its id names another view type, and a missing id
        // leaves the field null for initListener.
        llUserInfo = (LinearLayout) view.findViewById(R.id.layoutUserinfomationSettings2);
        llBikeInfomration = (LinearLayout) view.findViewById(R.id.layoutBikeinfomationSettings2);
        llLanguage = (LinearLayout) view.findViewById(R.id.layoutLangSwitchSettings2);
        llConnect = (LinearLayout) view.findViewById(R.id.layoutConnectSettings2);
        llFeedBack = (LinearLayout) view.findViewById(R.id.layoutFeedbackSettings2);
        llAboutUs = (LinearLayout) view.findViewById(R.id.ll_about_us);
        btnLogOut = (Button) view.findViewById(R.id.buttonLogoutBikeinfomationSettings2);
    }

    private void initListener() {
        llUserInfo.setOnClickListener(this);
        llBikeInfomration.setOnClickListener(this);
        llLanguage.setOnClickListener(this);
        llConnect.setOnClickListener(this);
        llFeedBack.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        btnLogOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        String url;
        switch (v.getId()) {
            case R.id.layoutConnectSettings2:
                //账户连接
                url = Constants.APIHOST + "/user/AccountsConnection?uid=" + uidEncrypted;
                intent = new Intent(activity, BindStravaActivity.class);
                intent.putExtra("url", url);
                // BindStravaActivity reads this title from the "title" extra, beside the URL.
                intent.putExtra("title", getString(R.string.connect_strava));
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                //关于我们
                intent = new Intent(activity, AboutUsActivity.class);
                // Opens without extras; the about screen needs nothing from this fragment.
                startActivity(intent);
                break;
            case R.id.buttonLogoutBikeinfomationSettings2:
                //退出用户登录
                userLogout();
                break;
            default:
                break;
        }
    }

    private void userLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.logout));
        builder.setMessage(getString(R.string.logout_confirm));
        // The OK action logs off and then finishes the host activity. The cancel button only
        // dismisses.
        builder.setNegativeButton(getString(R.string.string_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The session is cleared before the host closes, so the host's finish runs after
                // logOff returns.
                CommonTools.logOff(activity);
                getActivity().finish();
            }
        });
        // The two slots are swapped: the positive slot holds the cancel label and action, and the
        // negative slot holds OK.
        builder.setPositiveButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // show() does not block, so userLogout returns at once and logout runs only from the OK
        // callback.
        builder.create().show();
    }

}

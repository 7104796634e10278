/*
 * Shows the settings screen and turns each tapped row into navigation. Most rows start their own
 * activity, two rows open a web page through a shared web-frame activity, and the sign-out button
 * asks for confirmation before logging off. onCreate caches the host activity. onCreateView then
 * inflates the layout and runs init, initUiViews and initListener in that order, because the
 * lookups need the inflated view and the listeners need the looked-up controls. The fragment is
 * the single click listener for every control, and onClick picks the action from the clicked
 * view's id.
 */
package com.melnevel.igpsportandroidapp.v4.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.melnevel.igpsportandroidapp.CommonTools;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.activity.AboutUsActivity;
import com.melnevel.igpsportandroidapp.v4.activity.AccountBindingActivity;
import com.melnevel.igpsportandroidapp.v4.activity.FAQActivity;
import com.melnevel.igpsportandroidapp.v4.activity.FeedbackActivity;
import com.melnevel.igpsportandroidapp.v4.activity.MsgNotificationSettingsActivity;
import com.melnevel.igpsportandroidapp.v4.activity.SystemSettingsActivity;
import com.melnevel.igpsportandroidapp.v4.activity.UserInfoActivity;
import com.melnevel.igpsportandroidapp.v4.activity.V4UpdatePasswordActivity;
import com.melnevel.igpsportandroidapp.v4.activity.web.WebFrameActivitySimple;
import com.melnevel.igpsportandroidapp.v4.activity.web.WebFrameSettings;

/**
 * 设置页
 *   个人设置
 *   账号绑定
 *   修改密码
 *   系统设置
 *   消息通知
 *   产品说明书
 *   常见问题
 *   意见反馈
 *   用户协议及隐私条款
 *   关于我们
 *   [退出登录]按钮
 */
public class SettingFragment extends Fragment implements View.OnClickListener {
    //----------------- debug
    private static final String TAG = SettingFragment.class.getSimpleName();

    //----------------- 成员变量
    private Activity activity;
    /**
     * Root of the inflated layout; initUiViews searches inside it, so it must be set before that
     * call.
     */
    private View view;         // 该页面的根view
    /**
     * Taken from UserIdentity in init each time the view is created.
     */
    private int uid;           // 用户ID

    //----------------- UI控件
    private RelativeLayout rlPersonalSetting;    // 个人信息设置
    private RelativeLayout rlBindAccounts;       // 绑定第三方账号
    private RelativeLayout rlModifyPassword;     // 修改密码
    private RelativeLayout rlSystemSetting;      // 系统设置
    private RelativeLayout rlNotificationSetting;// 消息通知
    private RelativeLayout rlProductManual;      // 产品说明书
    private RelativeLayout rlCommonQuestion;     // 常见问题
    private RelativeLayout rlFeedback;           // 意见反馈
    private RelativeLayout rlTermsPrivacy;       // 用户协议及隐私条款
    private RelativeLayout rlAboutUs;            // 关于我们
    private Button btnSignOut;                   // 退出登录按钮
    private UserIdentity userIdentity;

    //---------------- 构造函数
    public SettingFragment() { }

    //------------------ Android生命周期函数
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the context for intents, the identity store and the dialog; it is set here,
        // before onCreateView, so init already has it.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 加载布局
        view = inflater.inflate(R.layout.fragment_setting, container, false);
        // 初始化操作
        init();
        // Order matters: initUiViews fills the fields from view, and initListener then calls
        // setOnClickListener on those fields, so swapping the two would dereference null fields.
        initUiViews();
        initListener();

        return view;
    }//end onCreateView

    /**
     * 初始化 实例对象 成员变量
     */
    private void init() {
        // A new UserIdentity is built on every view creation, so uid reflects the stored user at
        // that moment.
        userIdentity = new UserIdentity(activity);
        uid = userIdentity.getUserId();
    }//end init

    /**
     * 初始化 UI视图控件
     */
    private void initUiViews() {
        rlPersonalSetting = view.findViewById(R.id.rl_personal_setting);
        rlBindAccounts = view.findViewById(R.id.rl_bind_accounts);
        rlModifyPassword = view.findViewById(R.id.rl_modify_password);
        rlSystemSetting = view.findViewById(R.id.rl_system_setting);
        rlNotificationSetting = view.findViewById(R.id.rl_notification_setting);
        rlProductManual = view.findViewById(R.id.rl_product_manual);
        rlCommonQuestion = view.findViewById(R.id.rl_common_question);
        rlFeedback = view.findViewById(R.id.rl_feedback);
        rlTermsPrivacy= view.findViewById(R.id.rl_terms);
        rlAboutUs = view.findViewById(R.id.rl_about_us);
        btnSignOut = view.findViewById(R.id.btn_sign_out);
    }//end initUiViews

    /**
     * 初始化 UI控件事件监听
     */
    private void initListener() {
        rlPersonalSetting.setOnClickListener(this);
        rlBindAccounts.setOnClickListener(this);
        rlModifyPassword.setOnClickListener(this);
        rlSystemSetting.setOnClickListener(this);
        rlNotificationSetting.setOnClickListener(this);
        rlProductManual.setOnClickListener(this);
        rlCommonQuestion.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlTermsPrivacy.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        btnSignOut.setOnClickListener(this);
    }//end initListener

    //------------------ View.onClickListener
    @Override
    public void onClick(View v) {
        // Each case matches an id looked up in initUiViews; an id not listed matches no case and
        // the tap does nothing.
        switch (v.getId()) {
            case R.id.rl_personal_setting:
                startActivity(new Intent(activity, UserInfoActivity.class));
                break;
            case R.id.rl_bind_accounts:
                startActivity(new Intent(activity, AccountBindingActivity.class));
                break;
            case R.id.rl_modify_password:
                startActivity(new Intent(activity, V4UpdatePasswordActivity.class));
                break;
            case R.id.rl_system_setting:
                startActivity(new Intent(activity, SystemSettingsActivity.class));
                break;
            case R.id.rl_notification_setting:
                startActivity(new Intent(activity, MsgNotificationSettingsActivity.class));
                break;
            case R.id.rl_product_manual:
                // 产品使用手册
                openWebPage("说明书", "http://www.vendor.example/mobile/manuallist?lang=zh&langId=1");
                break;
            case R.id.rl_common_question:
                startActivity(new Intent(activity, FAQActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.rl_terms:
                // 隐私政策/条款 页面
                openWebPage(getString(R.string.privacy_policy), "http://appapi.vendor.example/home/Policies");
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(activity, AboutUsActivity.class));
                break;
            case R.id.btn_sign_out:
                userLogout();
                break;
        }
    }

    /**
     * 打开一个 WebView 页面
     */
    private void openWebPage(String title, String url) {
        // Url, title and the no-action-bar flag travel together in one settings object under the
        // "settings" extra; putExtra only accepts it because it is serializable or parcelable.
        WebFrameSettings frameSettings = new WebFrameSettings();
        frameSettings.setUrl(url);
        frameSettings.setTitle(title);
        frameSettings.setNoActionBar(true);

        Intent intent = new Intent(activity, WebFrameActivitySimple.class);
        intent.putExtra("settings", frameSettings);
        startActivity(intent);
    }

    /**
     * 用户退出登录
     */
    private void userLogout() {
        // Nothing is logged off until the user confirms in this dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.logout));
        builder.setMessage(getString(R.string.logout_confirm));
        // The button in the negative slot carries the OK label and performs the logout; the button
        // in the positive slot carries the cancel label and only dismisses.
        builder.setNegativeButton(getString(R.string.string_ok),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                // The dialog is dismissed first, then logOff receives the host activity as its
                // context.
                CommonTools.logOff(activity);
            }
        });
        builder.setPositiveButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}//end SettingFragment

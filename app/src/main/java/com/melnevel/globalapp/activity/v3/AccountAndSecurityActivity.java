/*
 * Hosts the account and security menu, with rows for account binding, password change and logout,
 * each opening its own activity. onCreate loads the user id from UserIdentity, binds the views,
 * and shows the logout row and its divider only when Util.isGlobal() is true. It then registers
 * the activity itself as the click listener, so onClick dispatches by view id. attachBaseContext
 * applies the same locale wrapping as AboutUsActivity before onCreate runs.
 */
package com.melnevel.globalapp.activity.v3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.LogoutActivity;
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple;
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.Util;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.UserIdentity;

public class AccountAndSecurityActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivBack;
    private RelativeLayout rlBindAccounts;
    private RelativeLayout rlModifyPassword;
    private View divider;
    private RelativeLayout rlLogout;
    private UserIdentity userIdentity;
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_security);
        init();
        initUiViews();
        initListener();
    }

    private void init() {
        userIdentity = new UserIdentity(this);
        // The user id is read once here and not refreshed while the screen stays open.
        uid = userIdentity.getUserId();
    }

    private void initUiViews() {
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
        rlBindAccounts = findViewById(R.id.rl_bind_accounts);
        rlModifyPassword = findViewById(R.id.rl_modify_password);
        divider = findViewById(R.id.divider);
        rlLogout = findViewById(com.melnevel.igpsportandroid.R.id.rl_logout);
        // The divider and the logout row are toggled together, so the list never shows a divider
        // with nothing under it.
        if (Util.isGlobal()) {
            divider.setVisibility(View.VISIBLE);
            rlLogout.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
            rlLogout.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // One listener serves all four views; onClick tells them apart by id, so any new clickable
        // row needs both a registration here and a case there.
        ivBack.setOnClickListener(this);
        rlBindAccounts.setOnClickListener(this);
        rlModifyPassword.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back and logout ids come from the com.melnevel.igpsportandroid R class, so they must
        // match the ids bound in initUiViews.
        switch (view.getId()) {
            case com.melnevel.igpsportandroid.R.id.iv_back:
                finish();
                break;
            case R.id.rl_bind_accounts:
                startActivity(new Intent(this, CnAccountBindingActivity.class));
                break;
            case R.id.rl_modify_password:
                startActivity(new Intent(this, V3UpdatePasswordActivity.class));
                break;
            case com.melnevel.igpsportandroid.R.id.rl_logout:
                startActivity(new Intent(this, LogoutActivity.class));
                break;
            // Clicks from any other view are ignored.
            default:
        }
    }

    /**
     * 打开web页面
     */
    private void openWebPage(String title, String url) {
        // Builds the same WebFrameSettings payload under the "settings" extra as
        // AboutUsActivity.openWebPage.
        WebFrameSettings webFrameSettings = new WebFrameSettings();
        webFrameSettings.setUrl(url);
        webFrameSettings.setTitle(title);
        webFrameSettings.setNoActionBar(true);
        Intent intent = new Intent(this,  WebFrameActivitySimple.class);
        intent.putExtra("settings", webFrameSettings);
        this.startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Stays 0 when langValue (default 1) is not found in LANG_VALUE_LIST or when reading the
        // preferences throws.
        int index = 0;
        try {
            SharedPreferences sp = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE);
            int langValue = sp.getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {

        }
        if (index >= 0) {
            // Wraps the base context with entry 5 of Constants.LANG_LIST, so the layout inflated
            // in onCreate picks up that locale.
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }

    }
}

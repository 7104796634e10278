/*
 * Shows the help menu. The back arrow closes the screen, the product-manual row opens a fixed web
 * page in WebFrameActivitySimple, and two other rows start the FAQ and feedback screens. onCreate
 * inflates the layout, then initUiViews looks up the views and initListener registers this
 * activity as the single click listener, so onClick dispatches on the clicked view's id.
 * attachBaseContext runs before onCreate and hands over the context, possibly wrapped through
 * MyContextWrapper, that later layout and string lookups use.
 */
package com.melnevel.globalapp.activity.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple;
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.core.MyContextWrapper;

public class HelpPageActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivBack;
    private RelativeLayout rlProductManual;
    private RelativeLayout rlCommonQuestion;
    private RelativeLayout rlFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_page);
        initUiViews();
        initListener();
    }

    private void initUiViews() {
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
        rlProductManual = findViewById(R.id.rl_product_manual);
        rlCommonQuestion = findViewById(R.id.rl_common_question);
        rlFeedback = findViewById(R.id.rl_feedback);

        // Forces the feedback row visible, whatever visibility the layout gives it.
        rlFeedback.setVisibility(View.VISIBLE);

    }

    /**
     * Must run after initUiViews, because the fields are null until the lookups fill them and
     * setOnClickListener would then throw.
     */
    private void initListener() {
        ivBack.setOnClickListener(this);
        rlProductManual.setOnClickListener(this);
        rlCommonQuestion.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back arrow's id comes from a different R class than the rows, so each case names the
        // R class its id lives in.
        switch (v.getId()) {
            case com.melnevel.igpsportandroid.R.id.iv_back:
                finish();
                break;
            case R.id.rl_product_manual:
                openWebPage(getString(R.string.product_manual), "https://www.vendor.example:8001/mobile/manuallist?lang=zh");
                break;
            case R.id.rl_common_question:
                Intent intent = new Intent(HelpPageActivity.this, FAQActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_feedback:
                Intent intent1 = new Intent(HelpPageActivity.this, FeedbackActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Packs the title and url into a WebFrameSettings with the action bar turned off, and passes
     * it as the "settings" extra of the intent that starts WebFrameActivitySimple.
     */
    private void openWebPage(String title, String url) {
        WebFrameSettings webFrameSettings = new WebFrameSettings();
        webFrameSettings.setUrl(url);
        webFrameSettings.setTitle(title);
        webFrameSettings.setNoActionBar(true);
        Intent intent = new Intent(HelpPageActivity.this, WebFrameActivitySimple.class);
        intent.putExtra("settings", webFrameSettings);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Reads the saved language value from the private langConfig preferences, using 1 when
        // none is stored, and searches Constants.LANG_VALUE_LIST for it. index stays 0 when no
        // entry matches, or when reading throws, since the exception is swallowed.
        int index = 0;
        try {
            SharedPreferences sharedPreferences = base.getSharedPreferences("langConfig", Activity.MODE_PRIVATE);
            int savedLang = sharedPreferences.getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if (savedLang == Constants.LANG_VALUE_LIST[i]) {
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
        }

        if (index >= 0) {
            //选择了支持的语言播报
            super.attachBaseContext(MyContextWrapper.wrap(base, Constants.LANG_LIST[5]));
        } else {
            //没选择了支持的语言，播报默认语言
            super.attachBaseContext(base);
        }
    }
}

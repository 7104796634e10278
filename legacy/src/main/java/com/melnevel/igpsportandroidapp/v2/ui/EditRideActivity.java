/*
 * Lets the user edit a ride activity's title, description and privacy, then sends the changes to
 * the server. When the launching intent carries a "rideid" of 1 or more, onCreate loads the
 * activity through ApiHelper behind a non-cancelable dialog, copies its Status into
 * activityPrivacy and fills the form through renderLabels. The save button is wired only in that
 * case. It checks both text fields, then posts the title, description and current activityPrivacy,
 * and the screen closes on success. The privacy picker and the loaded data share the
 * activityPrivacy field, so the last one to set it decides what is saved.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.Http2;
import com.melnevel.globalapp.bean.ActivityInfoBean;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;

/**
 * Hosts the edit form; the form becomes usable only after the load callback has filled it.
 */
public class EditRideActivity extends AppCompatActivity {

    private ImageView img_back_edit_activity;
    private TextView tv_title_edit_activity,tv_back_edit_activity,tv_save_edit_activity;
    private EditText edt_title_edit_activity,edt_desc_edit_activity;
    private LinearLayout liner_privacy_edit_activity;
    private TextView tv_privacy_edit_activity;
    private ImageView img_cityprivacy_edit_activity;

    /**
     * Starts at 2, which matches neither label branch, so the privacy label keeps its layout text
     * until the user picks a value or a loaded Status replaces it.
     */
    private int activityPrivacy =2;//活动状态。0：公开；1：不公开
    private ActivityInfoBean activityInfoBean;
    /**
     * Stays 0 when the intent has no "rideid" extra, and 0 skips both loading and save wiring.
     */
    private int rideid=0;

    /**
     * Must run after setContentView, because every lookup here reads the inflated
     * activity_edit_ride layout.
     */
    private void initUIViews(){
        img_back_edit_activity = (ImageView) findViewById(R.id.img_back_v3_edit_activity);
        tv_title_edit_activity=(TextView)findViewById(R.id.tv_title_v3_edit_activity);
        tv_back_edit_activity = (TextView) findViewById(R.id.tv_back_edit_activity);
        tv_save_edit_activity = (TextView) findViewById(R.id.tv_save_edit_activity);

        edt_title_edit_activity = (EditText) findViewById(R.id.edt_title_edit_activity);
        edt_desc_edit_activity = (EditText) findViewById(R.id.edt_desc_edit_activity);

        liner_privacy_edit_activity = (LinearLayout) findViewById(R.id.liner_privacy_edit_activity);
        tv_privacy_edit_activity = (TextView) findViewById(R.id.tv_privacy_edit_activity);
        img_cityprivacy_edit_activity = (ImageView) findViewById(R.id.img_cityprivacy_edit_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ride);

        initUIViews();

        img_back_edit_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_back_edit_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The dialog's item index is stored directly as the privacy value, so index 0 means public
        // and index 1 means not public, matching the field's own comment.
        tv_privacy_edit_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(EditRideActivity.this)
                        .setTitle("私密性")
                        .setSingleChoiceItems(new String[]{"公开", "不公开"}, activityPrivacy, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The value is stored before the label is updated, so a later save
                                // sends the chosen index even though the dialog is already
                                // closing.
                                activityPrivacy = which;
                                dialog.dismiss();
                                if (activityPrivacy == 0) {
                                    tv_privacy_edit_activity.setText("公开");
                                }
                                else if (activityPrivacy == 1) {
                                    tv_privacy_edit_activity.setText("不公开");
                                }
                            }
                        })
                        .create();
                dialog.show();
            }
        });

        rideid = getIntent().getIntExtra("rideid",0);
        // With no valid id, the save button gets no click listener and no request is made, so only
        // the back controls do anything.
        if(rideid>=1){
            tv_save_edit_activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = edt_title_edit_activity.getText().toString();
                    String desc = edt_desc_edit_activity.getText().toString();
                    // Checks run in order and only the first failure is reported. For example, a
                    // 101-character title shows the title-too-long message even when the
                    // description is empty.
                    if(title.length()<1){
                        Toast.makeText(getApplicationContext(),"标题不能为空",Toast.LENGTH_SHORT).show();
                    }
                    else if(title.length()>100){
                        Toast.makeText(getApplicationContext(),"标题太长",Toast.LENGTH_SHORT).show();
                    }
                    else if(desc.length()<1){
                        Toast.makeText(getApplicationContext(),"备注不能为空",Toast.LENGTH_SHORT).show();
                    }
                    else if(desc.length()>200){
                        Toast.makeText(getApplicationContext(),"备注文字太长",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The arguments make the dialog indeterminate and not cancelable, so the
                        // user can't start a second save while one is pending.
                        final ProgressDialog progressDialog = ProgressDialog.show(EditRideActivity.this,"编辑活动","请稍后...",true,false);
                        ApiHelper.updateRideActivityDescription(getApplicationContext(), rideid, title, desc, activityPrivacy, new Http2.HttpResultCallback<ApiErrorBean>() {
                            @Override
                            public void onResultCallback(ApiErrorBean result, String json, Throwable throwable) {
                                super.onResultCallback(result, json, throwable);
                                progressDialog.dismiss();
                                // Only a result with errcode 0 counts as success; a thrown error,
                                // a missing result or any other code shows the failure toast and
                                // keeps the screen open for another try.
                                if(throwable!=null || result==null || result.errcode!=0){
                                    Toast.makeText(getApplicationContext(),"编辑失败",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(getApplicationContext(),"编辑成功",Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }

                }
            });


            // Blocks the form until the load finishes; the callback dismisses it on both the
            // success path and the failure path.
            final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage("请稍后...")
                    .setCancelable(false)
                    .create();
            dialog.show();
            ApiHelper.getRideActivityInfo(getApplicationContext(), rideid, new Http2.HttpResultCallback<ActivityInfoBean>() {
                @Override
                public void onResultCallback(ActivityInfoBean result, String json, Throwable throwable) {
                    super.onResultCallback(result, json, throwable);
                    dialog.dismiss();
                    activityInfoBean=result;
                    // A null result shows an error and closes the screen.
                    if(activityInfoBean!=null){
                        // The server's Status becomes the preselected picker item and the value
                        // sent on save, unless the user changes it first.
                        activityPrivacy=activityInfoBean.Status;
                        renderLabels();
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"加载失败",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Reads activityInfoBean without a null check; its only caller runs it after confirming the
     * bean is non-null.
     */
    private void renderLabels(){
        // A null Title or Description shows as an empty field.
        edt_title_edit_activity.setText(activityInfoBean.Title==null?"":""+activityInfoBean.Title);
        edt_desc_edit_activity.setText(activityInfoBean.Description==null?"":""+activityInfoBean.Description);

        // A Status other than 0 or 1 leaves the label unchanged, and that raw value is still what
        // a save would send.
        if(activityPrivacy==0){
            tv_privacy_edit_activity.setText("公开");
        }
        else if(activityPrivacy==1)
        {
            tv_privacy_edit_activity.setText("不公开");
        }

    }



}

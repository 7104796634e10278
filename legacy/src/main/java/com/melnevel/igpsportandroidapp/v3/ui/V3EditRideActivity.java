/*
 * Loads one ride's title, description and public status from the server, fills the form with them,
 * then lets the user change and save them or delete the ride. The bean from the intent is the one
 * shared record: the load callback, the privacy picker and the save handler all write into it, and
 * the save request sends it whole. Save and privacy handlers are attached only after a successful
 * load, while delete is attached at once. One loading dialog is created up front and reused by
 * both the load and the save requests.
 */
package com.melnevel.igpsportandroidapp.v3.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.Http2;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.igpsportandroidapp.v3.V3ApiHelper;
import com.melnevel.igpsportandroidapp.v3.beans.V3ActivityEditBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityDescriptionBean;
import com.melnevel.globalapp.bean.v3.DelActivityResp;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.igpsportandroidapp.v4.uic.ClearableEditText;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the title, description and public status of one ride, and can delete it. It expects a
 * V3ActivityEditBean in the "data" extra.
 */
public class V3EditRideActivity extends AppCompatActivity {

    //返回按钮
    private ImageView img_back_v3_edit_activity ;
    //保存
    private TextView tv_save_v3_edit_activity ;
    //标题输入框
    private ClearableEditText edt_title_v3_edit_activity ;
    //描述输入框
    private ClearableEditText edt_desc_v3_edit_activity ;
    //活动状态布局
    private LinearLayout liner_privacy_v3_edit_activity ;
    //活动状态显示
    private TextView tv_privacy_v3_edit_activity ;

    /**
     * Mutable copy of the ride that every handler reads and writes. It stays null when the intent
     * extra is missing, and then none of the network work runs.
     */
    private V3ActivityEditBean v3ActivityEditBean ;

    /**
     * Created only when the bean is present. Both the load and the save callbacks dismiss it, so
     * it is shown at most once per request.
     */
    private LoadingDialog loadingDialog ;
    private LinearLayout llDelActivity;
    //初始化UI
    private void initUIViews(){
        // These lookups search the content view, so this method must run after setContentView;
        // called earlier, each field would be null and the first listener setup would throw.
        img_back_v3_edit_activity = (ImageView)findViewById(R.id.img_back_v3_edit_activity) ;
        tv_save_v3_edit_activity = (TextView) findViewById(R.id.tv_save_v3_edit_activity) ;
        edt_title_v3_edit_activity = (ClearableEditText) findViewById(R.id.edt_title_v3_edit_activity) ;
        edt_desc_v3_edit_activity = (ClearableEditText) findViewById(R.id.edt_desc_v3_edit_activity) ;
        liner_privacy_v3_edit_activity = (LinearLayout)findViewById(R.id.liner_privacy_v3_edit_activity) ;
        tv_privacy_v3_edit_activity = (TextView) findViewById(R.id.tv_privacy_v3_edit_activity) ;
        llDelActivity = (LinearLayout)findViewById(R.id.ll_del_activity) ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_v3_edit_ride);

        // Must follow setContentView so the views exist before any listener is attached to them.
        initUIViews();

        try{
            // A missing or wrongly typed extra leaves the bean null. Only the back button then
            // works, because every other handler is set inside the null check.
            v3ActivityEditBean = (V3ActivityEditBean) getIntent().getSerializableExtra("data") ;
        }catch (Exception e){
            e.printStackTrace();
        }
        //返回键
        img_back_v3_edit_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭自己
                V3EditRideActivity.this.finish();
            }
        });

        if(v3ActivityEditBean!=null){

            // The loading dialog stays up until the description request calls back.
            loadingDialog = LoadingDialog.showDialog(V3EditRideActivity.this);
            loadingDialog.show();

            //获取已选骑行数据
            V3ApiHelper.v3_getRideActivityDescription(getApplicationContext(), v3ActivityEditBean.getRideid(), new Http2.HttpResultCallback<V3RideActivityDescriptionBean>() {
                @Override
                public void onResultCallback(V3RideActivityDescriptionBean result, String json, Throwable exp) {
                    super.onResultCallback(result, json, exp);
                    // Logs the raw response body at error level on every callback, successful or
                    // not.
                    Log.e(getClass().getName(),"onResultCallback: -------->"+json);

                    // Dismissed before the null check so the dialog closes on failure too.
                    loadingDialog.dismiss();
                    // Only a null result counts as failure here; exp is not checked. On failure
                    // the save and privacy handlers are never attached, so those controls do
                    // nothing until the screen is reopened.
                    if (result == null) {
                        Toast.makeText(getApplicationContext(),"获取活动信息失败",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //给bean赋值
                    v3ActivityEditBean.setStatus(result.getStatus());
                    v3ActivityEditBean.setDesc(result.getDescr());
                    v3ActivityEditBean.setTitle(result.getTitle());
                    //显示
                    if(v3ActivityEditBean.getTitle()!=null&&v3ActivityEditBean.getTitle().length()>0){
                        edt_title_v3_edit_activity.setText(v3ActivityEditBean.getTitle());
                    }
                    if(v3ActivityEditBean.getDesc()!=null&&v3ActivityEditBean.getDesc().length()>0){
                        edt_desc_v3_edit_activity.setText(v3ActivityEditBean.getDesc());
                    }
                    // Status 0 means public and 1 means not public. Any other value leaves the
                    // label unchanged.
                    if (v3ActivityEditBean.getStatus()==0){
                        tv_privacy_v3_edit_activity.setText("公开");
                    }else if(v3ActivityEditBean.getStatus()==1){
                        tv_privacy_v3_edit_activity.setText("不公开");
                    }

                    //点击完成
                    tv_save_v3_edit_activity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //判断标题
                            String title = edt_title_v3_edit_activity.getText().toString().trim() ;
                            // Length is counted after trim in Java chars. For example "  Evening
                            // loop  " trims to 12 and passes, a 21-char title is rejected, and
                            // each Chinese character counts as one.
                            if(title.length()<1){
                                Toast.makeText(getApplicationContext(),"请输入标题",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if(title.length()>20){
                                Toast.makeText(getApplicationContext(),"标题超出有效范围",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The title is written to the bean before the description check, so a
                            // rejected description still leaves the new title in the bean.
                            v3ActivityEditBean.setTitle(title);
                            //判断描述
                            String desc = edt_desc_v3_edit_activity.getText().toString().trim();
                            // The description may be empty, but must be at most 100 chars after
                            // trimming.
                            if(desc.length()>100){
                                Toast.makeText(getApplicationContext(),"活动描述超出有效范围",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            v3ActivityEditBean.setDesc(desc);

                            // Reuses the dialog the load step dismissed. Each exit path of the
                            // save callback dismisses it again.
                            loadingDialog.show();
                            //开始请求
                            V3ApiHelper.v3_editActivity(getApplicationContext(), v3ActivityEditBean, new Http2.HttpResultCallback<ApiErrorBean>() {
                                @Override
                                public void onResultCallback(ApiErrorBean result, String json, Throwable exp) {
                                    super.onResultCallback(result, json, exp);
                                    Log.e(getClass().getName(),"onResultCallback: 编辑活动"+json);
                                    // Any exception, missing body or non-zero errcode counts as
                                    // failure. The screen stays open with the edited values still
                                    // in the bean, so pressing save again retries with them.
                                    if (exp != null || result == null || result.errcode != 0) {
                                        loadingDialog.dismiss();
                                        Toast.makeText(getApplicationContext(),R.string.save_fail,Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // Only a zero errcode reaches here. The screen closes after
                                    // the toast, and nothing is posted to other screens about the
                                    // edit.
                                    Toast.makeText(getApplicationContext(),"编辑成功!",Toast.LENGTH_SHORT).show();
                                    loadingDialog.dismiss();
                                    //回到页面
                                    V3EditRideActivity.this.finish();
                                }
                            });
                        }
                    });

                    liner_privacy_v3_edit_activity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The checked row is the bean's status used as an index, which fits
                            // because row 0 is public and row 1 is not, matching the status codes.
                            AlertDialog dialog = new AlertDialog.Builder(V3EditRideActivity.this).setTitle("活动状态")
                                    .setSingleChoiceItems(new String[] { "公开", "不公开" },v3ActivityEditBean.getStatus(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The tapped index becomes the status directly, so
                                            // choosing the second row stores 1. This changes only
                                            // the bean and the label; the server sees it only
                                            // after save.
                                            v3ActivityEditBean.setStatus(i);
                                            dialogInterface.dismiss();
                                            //显示
                                            if (v3ActivityEditBean.getStatus()==0){
                                                tv_privacy_v3_edit_activity.setText("公开");
                                            }else if(v3ActivityEditBean.getStatus()==1){
                                                tv_privacy_v3_edit_activity.setText("不公开");
                                            }
                                        }
                                    }).create();

                            dialog.show();
                        }
                    });
                }
            });

            // Delete is wired up at once, without waiting for the description request, so it works
            // while loading.
            llDelActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete asks for confirmation first, because the message says the ride cannot
                    // be restored.
                    AlertDialog.Builder builder = new AlertDialog.Builder(V3EditRideActivity.this);
                    builder.setTitle("删除活动");
                    builder.setMessage("删除后无法恢复，您确定要删除吗?");
                    builder.setPositiveButton(getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Deletes by ride id alone, so unsaved edits on this screen have no
                            // effect on it. No loading dialog is shown while the request runs.
                            NetSynchronizationHelper.delActivity(getApplicationContext(), v3ActivityEditBean.getRideid(), new NetSynchronizationHelper.DelActivityCallback() {
                                @Override
                                public void onDelActivityComplete(int resultCode, ErrorBean errorBean) {
                                    // resultCode 0 means a response came back, and its errcode
                                    // decides success. Codes -1 and -2 show the same retry
                                    // message; any other code shows nothing.
                                    if (resultCode == 0) {
                                        // errorBean is read only when resultCode is 0, so it is
                                        // assumed present whenever a response came back.
                                        int errorCode = errorBean.getErrcode();
                                        if (errorCode == 0) {
                                            Toast.makeText(V3EditRideActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                            // Lets subscribers drop the deleted ride.
                                            EventBus.getDefault().post(new DelActivityResp(0));
                                            // This screen finishes before the detail screen, and
                                            // both close only on a confirmed server success.
                                            V3EditRideActivity.this.finish();
                                            // Also closes the detail screen through its static
                                            // instance, if one is alive, so the user does not
                                            // return to a deleted ride.
                                            if (V3RideActivityDetailActivity.instance != null) {
                                                V3RideActivityDetailActivity.instance.finish();
                                            }
                                        } else {
                                            Toast.makeText(V3EditRideActivity.this, "删除失败，请重试", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (-2 == resultCode) {
                                        Toast.makeText(V3EditRideActivity.this, "删除失败，请重试", Toast.LENGTH_SHORT).show();
                                    } else if (-1 == resultCode) {
                                        Toast.makeText(V3EditRideActivity.this, "删除失败，请重试", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                    // Cancel only closes the dialog; no request is made and the screen stays as it
                    // was.
                    builder.setNegativeButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's resume to the Umeng analytics agent; it is paired with the onPause
        // call below, so each visit is measured from resume to pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics visit opened in onResume. Dropping either call would leave the pair
        // unbalanced and the screen time would be misreported.
        MobclickAgent.onPause(this);
    }
}

/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, height, weight,
 * birthday, city and two heart-rate values. onCreate binds the views, attaches one click handler
 * per row, then loads the stored user info from UserIdentity and fills the screen through
 * renderData. Each row handler opens a dialog or picker and writes the chosen value to both its
 * TextView and the shared userInfoBean, so edits stay in memory until the save button stores the
 * bean locally and sends it to the server. The avatar takes a separate path: the gallery result
 * arrives in onActivityResult, which stores a copy and starts an upload at once, without waiting
 * for save.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.globalapp.bean.UploadAvatarResultBean;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.igpsportandroidapp.v2.common.FileHelper;
import com.melnevel.igpsportandroidapp.v2.common.InLineEditDialog;
import com.melnevel.igpsportandroidapp.v2.common.ScrollPickerDialog;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v2.core.AppTools;
import com.melnevel.igpsportandroidapp.v2.core.GsonHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.litesuits.common.io.IOUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PersonSettingsActivity extends AppCompatActivity {

    private ImageView img_back_person_settings;
    private TextView tv_back_person_settings;

    private LinearLayout liner_avatar_person_settings;
    private CircleImageView civAvatar_PST;

    private LinearLayout liner_nickname_person_settings;
    private TextView textViewNickName_PST;

    private LinearLayout liner_avatar_gendar_settings;
    private TextView textViewGendar_PST;

    private LinearLayout liner_height_person_settings;
    private TextView textViewHeight_PST;

    private LinearLayout liner_weight_person_settings;
    private  TextView textViewWeight_PST;

    private LinearLayout liner_birthday_person_settings;
    private TextView textViewBirthday_PST;

    private LinearLayout liner_city_person_settings;
    private  TextView textViewCity_PST;

    private LinearLayout liner_mhr_person_settings;
    private TextView textViewMHR_PST;

    private LinearLayout liner_lthr_person_settings;
    private TextView textViewLTHR_PST;

    private Button btn_save_person_settings;

    /**
     * Local store of the signed-in user. It is assigned in onCreate after initEvents, which works
     * because the handlers read it only when clicked.
     */
    private  UserIdentity userIdentity;
    /**
     * In-memory profile that every row handler writes into. It reaches local storage and the
     * server only when the save button is pressed.
     */
    private UserInfoBean userInfoBean;


    /**
     * Must run after setContentView so findViewById can find the inflated rows. It must also run
     * before initEvents, which attaches listeners to these fields and would fail on nulls.
     */
    private void initUIViews() {
        img_back_person_settings = (ImageView)findViewById(R.id.img_back_person_settings);
        tv_back_person_settings = (TextView)findViewById(R.id.tv_back_person_settings);

        liner_avatar_person_settings = (LinearLayout)findViewById(R.id.liner_avatar_person_settings);
        civAvatar_PST = (CircleImageView) findViewById(R.id.civAvatar_PST);

        liner_nickname_person_settings = (LinearLayout)findViewById(R.id.liner_nickname_person_settings);
        textViewNickName_PST = (TextView) findViewById(R.id.textViewNickName_PST);

        liner_avatar_gendar_settings = (LinearLayout)findViewById(R.id.liner_avatar_gendar_settings);
        textViewGendar_PST = (TextView) findViewById(R.id.textViewGendar_PST);

        liner_height_person_settings = (LinearLayout)findViewById(R.id.liner_height_person_settings);
        textViewHeight_PST = (TextView) findViewById(R.id.textViewHeight_PST);

        liner_weight_person_settings = (LinearLayout) findViewById(R.id.liner_weight_person_settings);
        textViewWeight_PST = (TextView) findViewById(R.id.textViewWeight_PST);

        liner_birthday_person_settings = (LinearLayout)findViewById(R.id.liner_birthday_person_settings);
        textViewBirthday_PST = (TextView) findViewById(R.id.textViewBirthday_PST);

        liner_city_person_settings = (LinearLayout)findViewById(R.id.liner_city_person_settings);
        textViewCity_PST = (TextView) findViewById(R.id.textViewCity_PST);

        liner_mhr_person_settings = (LinearLayout)findViewById(R.id.liner_mhr_person_settings);
        textViewMHR_PST = (TextView) findViewById(R.id.textViewMHR_PST);

        liner_lthr_person_settings = (LinearLayout)findViewById(R.id.liner_lthr_person_settings);
        textViewLTHR_PST = (TextView) findViewById(R.id.textViewLTHR_PST);

        btn_save_person_settings = (Button)findViewById(R.id.btn_save_person_settings);
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            // setStatusBarColor exists only from API 21, hence the version check.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the colour to take effect, and any
            // failure here is ignored so the default bar colour stays.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
            }
        }catch (Exception ex){

        }

        setContentView(R.layout.activity_person_settings);

        initUIViews();
        // Set before any click can happen, because the handlers use this field as the context for
        // dialogs and the picture selector.
        this.activity = this;

        initEvents();

        try{
            // If loading or rendering throws, the error is swallowed and the screen keeps the
            // layout's default text.
            userIdentity = new UserIdentity(getApplicationContext());
            userInfoBean = userIdentity.getUserInfo();
            renderData();

        }catch (Exception ex){

        }
    }

    /**
     * Wires one listener per row. Each edit updates the visible text and userInfoBean together, so
     * the screen and the bean agree when saved.
     */
    private  void initEvents(){


        //返回
        tv_back_person_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_back_person_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_save_person_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Indeterminate progress dialog; each branch of the success callback closes it.
                final MaterialDialog materialDialog = new MaterialDialog.Builder(PersonSettingsActivity.this).content("保存中，请稍后...")
                        .progress(true,100).build();
                materialDialog.show();

                // The bean is written to local storage before the request, so local data changes
                // even if the server call later fails.
                userIdentity.setUserInfo(userInfoBean);
                ApiHelper.updateUserInfo(getApplicationContext(), "", userInfoBean, new ApiHelper.ApiCallback<ApiErrorBean>() {
                    @Override
                    public void onCallSuccess(ApiErrorBean data) {
                        materialDialog.dismiss();
                        // errcode 0 means saved and -1 is shown as server busy. Any other code
                        // shows the server's errmsg, and a null response only closes the dialog.
                        if(data!=null){
                            if(data.errcode==0){
                                    Toast.makeText(getApplicationContext(),"保存成功",Toast.LENGTH_SHORT).show();
                            }else if(data.errcode==-1){
                                Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后重试",Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(getApplicationContext(),data.errmsg,Toast.LENGTH_SHORT).show();
                                materialDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(throwable!=null){
                            Toast.makeText(getApplicationContext(),"保存失败:"+throwable.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //修改头像
        liner_avatar_person_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 188 is the one onActivityResult checks. Only a single cropped,
                // compressed image can come back, and camera shots go under the cache directory.
                PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                      .maxSelectNum(1) // 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(1)// 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false)// 是否可播放音频
                        .compressGrade(3)// 体积压缩等级
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressMode(1)// 压缩模式
                        .cropWH( 220, 220)// 裁剪宽/高
                        .cropCompressQuality(80)// 裁剪压缩质量
                        .withAspectRatio(1, 1)// 1:1 裁剪比例
                        .hideBottomControls(true)// 隐藏uCrop底部工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .setOutputCameraPath(getCacheDir().getAbsolutePath())
                        .forResult(188);

            }
        });

        //昵称
        liner_nickname_person_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current nickname is passed in as the starting text. The callback copies the
                // returned string unchanged to the row and to NickName.
                InLineEditDialog editDialog = new InLineEditDialog(activity);
                 editDialog.show("昵称","", textViewNickName_PST.getText().toString(),null,1,0, new InLineEditDialog.EditDialogCallback() {
                     @Override
                     public void onEditComplete(int requestCode, String val) {
                         textViewNickName_PST.setText(val);
                         userInfoBean.NickName = val;
                     }
                });
            }
        });

        //性别
        liner_avatar_gendar_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] strings = {"男","女"};
                // Preselects index 1 when the row shows "女" and index 0 otherwise, so any other
                // text, including empty, starts on "男".
                int sel = 0;
                if(textViewGendar_PST.getText().toString().equals("女")){
                    sel = 1;
                }
                AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("性别").setSingleChoiceItems(strings, sel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Index 0 maps to Sex true and index 1 to false, which is the same mapping
                        // renderData uses to show the text.
                        if(i==0){
                            textViewGendar_PST.setText("男");
                            userInfoBean.Sex = true;
                        }else  if(i==1){
                            textViewGendar_PST.setText("女");
                            userInfoBean.Sex = false;
                        }
                        dialogInterface.dismiss();
                    }
                }).create();
                alertDialog.show();
            }
        });

        //身高
        liner_height_person_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollPickerDialog pickerDialog = new ScrollPickerDialog(activity);
                // Opens at the stored height within a range of 140 to 230. The picked integer is
                // shown with a "cm" suffix and stored as Height.
                pickerDialog.showNumberPickerDialog("身高(cm)",userInfoBean.Height,140,230,0, new ScrollPickerDialog.PickerCallback() {
                    @Override
                    public void onPicked(int val, int requestCode) {
                        textViewHeight_PST.setText(val + "cm");
                        userInfoBean.Height = val;
                    }
                });
            }
        });

        //体重
        liner_weight_person_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollPickerDialog pickerDialog = new ScrollPickerDialog(activity);
                // Same pattern as height, with a range of 40 to 120 and a "kg" suffix.
                pickerDialog.showNumberPickerDialog("体重(kg)",userInfoBean.Weight,40,120,0, new ScrollPickerDialog.PickerCallback() {
                    @Override
                    public void onPicked(int val, int requestCode) {
                    textViewWeight_PST.setText(val + "kg");
                    userInfoBean.Weight = val;
                    }
                });
            }
        });

        //生日
        liner_birthday_person_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dp = new DatePickerDialog();
                dp.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear from the picker counts from 0, so 1 is added; the first
                        // month arrives as 0 and is written as 1. The same year/month/day string
                        // is stored as BirthDate, with no time part.
                        textViewBirthday_PST.setText(year + "/" + (monthOfYear+1) + "/" + dayOfMonth);
                        userInfoBean.BirthDate = year + "/" + (monthOfYear+1) + "/" + dayOfMonth;
                    }
                });
                dp.show(getFragmentManager(),"nv");
            }
        });

        //城市
        liner_city_person_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The province list is read from the raw resource on every click. If reading or
                // parsing fails, the list stays empty and the picker still opens with it.
                ArrayList<Province> provinces = new ArrayList<>();
                InputStream inputStreamCityList = null;
                try{
                    inputStreamCityList =  getResources().openRawResource(R.raw.city_igs);
                    String json = IOUtils.toString(inputStreamCityList);
                    List<Province> provinceList = GsonHelper.convertEntities(json, Province.class);
                    provinces.addAll(provinceList);
                }catch (Exception ex){
                }finally {
                    // The stream is closed whether or not parsing succeeded, and errors from close
                    // are ignored.
                    if(inputStreamCityList!=null){
                        try{
                            inputStreamCityList.close();
                        }catch (Exception ignored){
                        }
                    }
                }

                Province srcProvince = null;
                City srcCity = null;

                // Finds the stored province and city by name; if several cities share a name, the
                // last one wins. Both must be found for the picker to be preselected below.
                for (Province p : provinces) {
                    if(p.getAreaName().equals(userInfoBean.ProvinceName)){
                        srcProvince = p;
                        for(City c : p.getCities()){
                            if(userInfoBean.CityName.equals(c.getAreaName())){
                                srcCity = c;
                            }
                        }
                    }
                }

                AddressPicker addressPicker = new AddressPicker(PersonSettingsActivity.this, provinces);
                // County is hidden, so only province and city are chosen, and the county argument
                // of the callback is not read.
                addressPicker.setHideCounty(true);
                int colorBlack = Color.parseColor("#000000");
                addressPicker.setDividerColor(colorBlack);
                addressPicker.setLabelTextColor(colorBlack);
                addressPicker.setCancelTextColor(Color.parseColor("#FFFFFF"));
                addressPicker.setPressedTextColor(Color.parseColor("#FF0030"));
                addressPicker.setSubmitTextColor(Color.parseColor("#FF0030"));
                addressPicker.setTextColor(colorBlack);
                addressPicker.setTopBackgroundColor(colorBlack);
                addressPicker.setTopLineColor(colorBlack);
                if(srcProvince!=null && srcCity!=null){
                    addressPicker.setSelectedItem(srcProvince,srcCity);
                }
                addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        try{
                            String strProvince = province.getAreaName();
                            String strProvinceCode = province.getAreaId();
                            String strCity = city.getAreaName();
                            String cityCode = city.getAreaId();

                            // 省份编码须为数字，否则放弃本次选择
                            Integer.parseInt(strProvinceCode);
                            // A non-numeric city code also throws here. Because the bean fields
                            // are set only after both parses, a bad code leaves CityID, CityName
                            // and ProvinceName all unchanged rather than partly updated.
                            int cCode = Integer.parseInt(cityCode);

                            userInfoBean.CityID = cCode;
                            userInfoBean.CityName = strCity;
                            userInfoBean.ProvinceName = strProvince;

                            // The row shows only the city name, matching renderData, which shows
                            // CityName.
                            textViewCity_PST.setText(city.getAreaName());

                        }catch (Exception ex){

                        }
                    }
                });
                addressPicker.show();
            }
        });

        //最大心率
        liner_mhr_person_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollPickerDialog pickerDialog = new ScrollPickerDialog(PersonSettingsActivity.this);
                // The picker always opens at 185 rather than the stored MHR, within a range of 60
                // to 220. The result is stored as MHR.
                pickerDialog.showNumberPickerDialog("最大心率(bpm)",185,60,220,0, new ScrollPickerDialog.PickerCallback() {
                    @Override
                    public void onPicked(int val, int requestCode) {
                    textViewMHR_PST.setText(val + "bpm");
                    userInfoBean.MHR = val;
                    }
                });
            }
        });

        //乳酸阈心率
        liner_lthr_person_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollPickerDialog pickerDialog = new ScrollPickerDialog(PersonSettingsActivity.this);
                // Opens at 134 regardless of the stored LTHR, within a range of 100 to 220. The
                // result is stored as LTHR.
                pickerDialog.showNumberPickerDialog("乳酸阈心率(bpm)",134,100,220,0, new ScrollPickerDialog.PickerCallback() {
                    @Override
                    public void onPicked(int val, int requestCode) {
                     textViewLTHR_PST.setText(val + "bpm");
                     userInfoBean.LTHR = val;
                    }
                });
            }
        });
    }

    /**
     * Set to this in onCreate and read by the click handlers.
     */
    private  Activity activity;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 188 matches the code passed to forResult when the picture selector was opened.
            case 188:
                // 图片选择结果回调
                if(resultCode == RESULT_OK){
                // Only the first item is used, since the selector allows one image.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if(selectList.size()>0){
                    LocalMedia localMedia = selectList.get(0);

                    Log.e(this.getClass().getName(), "头像位置: " + localMedia.getCutPath() + "，线程" + Thread.currentThread().getId());

                    try{

                        // A fresh random name gives each chosen avatar its own path in the app's
                        // private files directory.
                        File fileAvatar = new File(getFilesDir(),  UUID.randomUUID().toString() + ".jpg");

                        // The cropped output is copied, so the stored avatar file is separate from
                        // the selector's own output file.
                        FileHelper.copyFile(new File(localMedia.getCutPath()),fileAvatar);

                        // The Glide cache is cleared before the new path is stored and shown.
                        AppTools.clearGlideCache(getApplicationContext());

                        // The new path is stored right away, not when the save button is pressed.
                        userIdentity.setAvatar(fileAvatar.getAbsolutePath());

                        civAvatar_PST.setImageURI(Uri.fromFile(fileAvatar));

                    }catch (Exception ex){
                        Log.e(getClass().getName(),"选择头像出错: ",ex);
                    }

                    //上传头像图片
                    com.melnevel.igpsportandroidapp.v2.core.ApiHelper.updateAvatar(getApplicationContext(), userIdentity.getUserId(), localMedia.getCutPath(), new ApiHelper.ApiCallback<UploadAvatarResultBean>() {
                        @Override
                        public void onCallSuccess(UploadAvatarResultBean data) {
                             if(data!=null && data.avatars!=null ){
                                 Log.e(getClass().getName(),"上传用户头像完成: " + data.errcode);
                             }else{
                                 Log.e(getClass().getName(),"上传头像出错");
                             }
                        }
                        @Override
                        public void onError(Throwable throwable) {
                           if(throwable!=null){
                               Log.e(getClass().getName(),"上传头像出错: ",throwable);
                           }
                        }
                    });
                }
                }
                break;
        }
    }

    //将状态数据填充到界面上
    private void renderData() {

        AppTools.clearGlideCache(getApplicationContext());

        textViewNickName_PST.setText(userInfoBean.NickName);

        // true shows "男" and false shows "女", matching the gender dialog.
        textViewGendar_PST.setText(userInfoBean.Sex?"男" : "女");

        textViewHeight_PST.setText(userInfoBean.Height + "cm");
        textViewWeight_PST.setText(userInfoBean.Weight + "kg");

        // If BirthDate holds two parts separated by one space, only the first is shown; for
        // example, "D T" splits into two parts and shows "D". With no space or more than one
        // space, the whole string is shown.
        String[] birthArr = userInfoBean.BirthDate.split(" ");
        if(birthArr.length==2){
            textViewBirthday_PST.setText(birthArr[0]);
        }else
        {
            textViewBirthday_PST.setText(userInfoBean.BirthDate);
        }

        textViewCity_PST.setText(userInfoBean.CityName);
        textViewMHR_PST.setText(userInfoBean.MHR + "bpm");
        textViewLTHR_PST.setText(userInfoBean.LTHR + "bpm");

        Log.i("PersonSettingActivity", "Avatar = " + userIdentity.getAvatar());
        try{
            // The avatar is loaded from the locally stored file path. A missing or invalid path is
            // caught, and the view keeps its default image.
            civAvatar_PST.setImageURI(Uri.fromFile(new File(userIdentity.getAvatar())));
        }catch (Exception ex){

        }
    }
}

/*
 * Builds and publishes a ride post. The screen can show a ride summary passed in the launching
 * intent. The user can pick up to 10 images through a gallery picker, a city through an address
 * picker and a visibility level through a dialog. On publish, each picked image is uploaded in
 * parallel, and every successful answer feeds onImageUploadComplete. That method counts the
 * answers and, once the count equals the number of images, joins the returned references with
 * commas and sends them with the text, ride id, visibility and city. With no images, publish goes
 * straight to that call with an empty image string.
 */
package com.melnevel.igpsportandroidapp.v2.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.adapters.GridImageAdapter;
import com.melnevel.igpsportandroidapp.v2.beans.ShareActivityBean;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v2.core.FullyGridLayoutManager;
import com.melnevel.igpsportandroidapp.v2.core.GsonHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.litesuits.common.io.IOUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareRideActivity extends AppCompatActivity {
    private ImageView img_back_share_activity, img_sharecitynext_share_activity, img_sharecityprivacy_share_activity;
    private TextView tv_title_share_activity, tv_back_share_activity, tv_publish_share_activity, tv_sharedesc_share_activity, tv_sharecity_share_activity, tv_shareprivacy_share_activity, tv_sharetitle_share_activity;
    private LinearLayout liner_privacy_share_activity, liner_map_share_sctivity, liner_city_share_activity;
    private EditText edt_status_share_activity;
    private RecyclerView rv_images_share_activity;
    private GridImageAdapter adapter;
    /**
     * Images picked in the gallery. It is replaced wholesale in onActivityResult and handed back
     * to the picker so earlier picks stay selected, and its size is the total the upload step
     * waits for before publishing.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Loop index of the upload loop in the publish handler; it is a field, so it is reset to 0
     * each time that loop starts.
     */
    private int current_upload_image_index = 0;
    /**
     * Count of uploads that answered with a non-null reference during the current publish; it is
     * reset before each publish and compared with the size of selectList to decide when to
     * publish.
     */
    private int current_upload_image_complete_count = 0;
    /**
     * References returned by image uploads, in the order their callbacks ran on the UI thread,
     * which need not match the order of selectList.
     */
    private List<String> uploadedImages = new ArrayList<>();
    private UserIdentity userIdentity;
    /**
     * Also the index of the checked item in the privacy dialog, whose options are listed in this
     * same code order.
     */
    private int privacyStatus = 2; //0仅自己  1好友可见  2所有人可见
    /**
     * City area id sent with the post. It starts at 1 and is replaced when the city picker opens
     * and finds the ride's or user's city, or when the user picks a city.
     */
    private int selectCity = 1;
    /**
     * Ride summary from the intent extra "data". When it is absent, the map row is hidden and rid
     * is forced to 0.
     */
    private ShareActivityBean bean;
    private int rid;
    private String title = "";

    /**
     * Binds every view field from activity_share_ride; it must run after setContentView and before
     * onCreate attaches any listener.
     */
    private void initUIViews() {
        img_back_share_activity = findViewById(R.id.img_back_share_activity);
        tv_title_share_activity = findViewById(R.id.tv_title_share_activity);
        tv_back_share_activity = findViewById(R.id.tv_back_share_activity);
        tv_publish_share_activity = findViewById(R.id.tv_publish_share_activity);
        edt_status_share_activity = findViewById(R.id.edt_status_share_activity);
        rv_images_share_activity = findViewById(R.id.rv_images_share_activity);
        liner_map_share_sctivity = findViewById(R.id.liner_map_share_sctivity);
        tv_sharetitle_share_activity = findViewById(R.id.tv_sharetitle_share_activity);
        tv_sharedesc_share_activity = findViewById(R.id.tv_sharedesc_share_activity);
        liner_city_share_activity = findViewById(R.id.liner_city_share_activity);
        tv_sharecity_share_activity = findViewById(R.id.tv_sharecity_share_activity);
        img_sharecitynext_share_activity = findViewById(R.id.img_sharecitynext_share_activity);
        liner_privacy_share_activity = findViewById(R.id.liner_privacy_share_activity);
        tv_shareprivacy_share_activity = findViewById(R.id.tv_shareprivacy_share_activity);
        img_sharecityprivacy_share_activity = findViewById(R.id.img_sharecityprivacy_share_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_ride);
        initUIViews();
        userIdentity = new UserIdentity(getApplicationContext());
        // Ride id from the intent, 0 when the extra is missing; a nonzero id reaches the server
        // only when a ride summary also arrived.
        rid = getIntent().getIntExtra("rideid",0);
        title = getIntent().getStringExtra("title");
        if(title == null || title.length() < 1){
            title = "发现";
        }
        bean = (ShareActivityBean) getIntent().getSerializableExtra("data");
        if(bean!=null) {
            tv_sharetitle_share_activity.setText(bean.Title);
            // The speed is scaled by 3.6 to give km/h and the distance divided by 1000 to give km,
            // each to two decimals; e.g. 5.0 becomes 18.00 and 25300 becomes 25.30.
            String avgSpeedString = String.format("%.2f",bean.AvgMovingSpeed * 3.6f);
            String distance = String.format("%.2f",bean.RideDistance / 1000f);
            tv_sharedesc_share_activity.setText("均速:" + avgSpeedString + "km/h , 距离:" + distance + "km");
            // When the city name equals the province name it is shown once; otherwise the two are
            // joined with a middle dot, e.g. A·B.
            if(bean.CityName.equals(bean.ProvinceName)) {
                tv_sharecity_share_activity.setText(bean.CityName);
            }else{
                tv_sharecity_share_activity.setText(bean.ProvinceName + "·" +bean.CityName);
            }

        }else{
            // Without a summary the post is not tied to a ride, so the id is cleared and the map
            // preview row is hidden.
            rid = 0;
            liner_map_share_sctivity.setVisibility(View.GONE);
        }
        tv_back_share_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_back_share_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reloads the province and city list from the raw city_igs JSON on every tap; if reading
        // or parsing throws, the list stays empty and the picker opens with it as is.
        liner_city_share_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Province> provinces = new ArrayList<>();
                InputStream inputStreamCityList = null;
                try {
                    inputStreamCityList = getResources().openRawResource(R.raw.city_igs);
                    String json = IOUtils.toString(inputStreamCityList);
                    List<Province> provinceList = GsonHelper.convertEntities(json, Province.class);
                    provinces.addAll(provinceList);
                } catch (Exception ignored) {
                } finally {
                    if (inputStreamCityList != null) {
                        try {
                            inputStreamCityList.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Preselects the picker at the ride's city when a summary exists, otherwise at the
                // user's saved city, comparing area ids as strings.
                Province srcProvince = null;
                City srcCity = null;
                int cid = userIdentity.getUserInfo().CityID;
                if(bean!=null) {
                    cid = bean.CityID;
                }
                // The break leaves only the inner loop, so later provinces are still scanned; if
                // an id appeared twice, the last match would win.
                for (Province p : provinces) {
                    for (City c : p.getCities()) {
                        if (c.getAreaId().equals(String.valueOf(cid))) {
                            srcCity = c;
                            srcProvince = p;
                            // Opening the picker already sets selectCity to the preselected city,
                            // even if the user then closes it without choosing.
                            selectCity = Integer.parseInt(srcCity.getAreaId());
                            break;
                        }
                    }
                }
                AddressPicker addressPicker = new AddressPicker(ShareRideActivity.this, provinces);
                // Only province and city columns are shown; the county argument of the pick
                // callback is not read.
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
                if (srcProvince != null && srcCity != null) {
                    addressPicker.setSelectedItem(srcProvince, srcCity);
                }
                addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        try {
                            String strProvince = province.getAreaName();
                            // The parsed province id is not stored. A non-numeric id throws before
                            // selectCity is set, so the catch leaves both the city and its label
                            // unchanged.
                            Integer.parseInt(province.getAreaId());
                            String strCity = city.getAreaName();
                            int cid = Integer.parseInt(city.getAreaId());
                            selectCity = cid;
                            if (strProvince.equals(strCity)) {
                                tv_sharecity_share_activity.setText(strCity);
                            } else {
                                tv_sharecity_share_activity.setText(strProvince + "·" + strCity);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
                addressPicker.show();
            }
        });

        liner_privacy_share_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options follow the privacy code order, so the tapped index is stored directly as
                // privacyStatus and the short label is updated to match.
                AlertDialog dialog = new AlertDialog.Builder(ShareRideActivity.this).setTitle("私密性")
                        .setSingleChoiceItems(new String[]{"仅自己可见", "好友可见", "所有人可见"}, privacyStatus, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                privacyStatus = which;
                                dialog.dismiss();
                                if(privacyStatus == 0)
                                    tv_shareprivacy_share_activity.setText("仅自己");
                                else if(privacyStatus == 1)
                                    tv_shareprivacy_share_activity.setText("好友");
                                else if(privacyStatus == 2)
                                    tv_shareprivacy_share_activity.setText("所有人");
                            }
                        }).create();
                dialog.show();
            }
        });

        tv_publish_share_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-cancelable progress dialog. Dismissed when the post is published or a call fails.
                final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(ShareRideActivity.this).setCancelable(false).setMessage("发布中,请稍后...").create();
                dialog.show();
                // Clears the results of an earlier attempt so the count and reference list start
                // fresh for this publish.
                uploadedImages.clear();
                current_upload_image_complete_count = 0;
                //判断是否选择了图片
                if (selectList != null && selectList.size() > 0) {
                    dialog.setMessage("图片上传中...");
                    // Starts one upload per picked image without waiting for the previous one,
                    // sending its compressed file path; the answers can arrive in any order.
                    for (current_upload_image_index = 0; current_upload_image_index < selectList.size(); current_upload_image_index++) {
                        String filename = selectList.get(current_upload_image_index).getCompressPath();
                        ApiHelper.uploadImage(getApplicationContext(), filename, new ApiHelper.ApiCallback<String>() {
                            @Override
                            public void onCallSuccess(final String data) {
                                Log.d(getClass().getName(), "上传完成: " + data + "," + current_upload_image_complete_count);
                                // Results are handled on the UI thread, so the counter and list
                                // are updated by one thread and the dialog can be touched safely
                                // from here.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                         // A failed upload answers null.
                                         if (data == null) {
                                             // The isShowing check lets only the first failed
                                             // answer dismiss the dialog and show the toast. After
                                             // a failure the success count can no longer reach the
                                             // image total, so the post is not published.
                                             if (dialog.isShowing()) {
                                                 dialog.dismiss();
                                                 Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                             }
                                             return;
                                         }
                                         current_upload_image_complete_count++;
                                         // Passes the running count as idx; e.g. with 3 images,
                                         // the third successful answer brings it to 3 and triggers
                                         // the publish.
                                         onImageUploadComplete(false,current_upload_image_complete_count, data, dialog);
                                    }
                                });

                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });
                    }
                } else {
                    // No images picked: publish at once, with direct set and an empty image
                    // string.
                    onImageUploadComplete(true, 0, null, dialog);
                }
            }
        });


        // Four-column grid of picked images plus an add tile; the adapter limit of 10 matches the
        // picker's maxSelectNum.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rv_images_share_activity.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter gets the same list object; onActivityResult later swaps in the picker's new
        // list and passes it to the adapter again.
        adapter.setList(selectList);
        adapter.setSelectMax(10);
        rv_images_share_activity.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
    }

    /**
     * Records one finished upload. Once idx equals the number of picked images, it joins every
     * reference into a comma list and publishes; e.g. references a, b, c become "a,b,c". With
     * direct set, it skips the image step and publishes with an empty image string.
     */
    private void onImageUploadComplete(boolean direct,final int idx, String data, final android.app.AlertDialog dialog) {
        String imgs = "";
        if (!direct) {
            try {
                // Clears the picture picker's cache directory after each successful upload; a
                // failure here is only logged and does not stop the publish.
                PictureFileUtils.deleteCacheDirFile(ShareRideActivity.this);
            } catch (Exception e) {
                Log.e(getClass().getName(), "onImageUploadComplete: ", e);
            }
            dialog.setMessage("已上传 " + idx + "/" + selectList.size() + " ...");
            uploadedImages.add(data);

            if (idx == selectList.size()) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < uploadedImages.size(); i++) {
                    if (i == uploadedImages.size() - 1) {
                        stringBuilder.append(uploadedImages.get(i));
                    } else {
                        stringBuilder.append(uploadedImages.get(i)).append(",");
                    }
                }
                imgs = stringBuilder.toString();
            } else {
                // publish only once every image has been uploaded
                return;
            }

        }
        dialog.setMessage("发布动态中...");
        // Sends the status text, the joined image references, a fixed 0, the ride id, the privacy
        // code and the city id; the Integer result decides success in the callback.
        ApiHelper.shareActivityToiGpsport(getApplicationContext(), userIdentity.getUserId(), edt_status_share_activity.getText().toString(), imgs, 0, rid,privacyStatus, selectCity, new ApiHelper.ApiRawCallback<Integer>() {
            @Override
            public void onCallSuccess(Integer result) {
                dialog.dismiss();
                // A failed publish answers -1.
                if (result != 0) {
                    Toast.makeText(getApplicationContext(), "发布动态失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success the screen closes; on failure it stays open with the text and picked
                // images kept, so publish can be tapped again.
                Toast.makeText(getApplicationContext(), "发布动态成功", Toast.LENGTH_SHORT).show();
                ShareRideActivity.this.finish();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Opens the gallery for images only, 1 to 10 at a time, with compression sized by 1080 and
     * 720. Passing selectList keeps the current picks checked, and the choice returns through
     * onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ShareRideActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(10)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .compressWH(1080, 720)
                    .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                    .cropCompressQuality(70)
                    .glideOverride(160, 160)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .selectionMedia(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current list and grid untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片----->", media.getPath());
                    }
                    // The adapter must receive the new list object because selectList was
                    // reassigned, not changed in place.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}

/*
 * Shows and edits the signed-in member's profile: avatar, nickname, province and city, gender,
 * birth date, height, weight, FTP and VO2max. onCreate builds the fixed value lists, binds views
 * and listeners, shows a loading dialog and fetches the profile. Only a successful fetch fills
 * mUserInfoBean, renders it and builds the pickers, each preselected at the user's current value.
 * Each picker and the nickname dialog writes its choice straight into mUserInfoBean and the
 * matching label, and nothing reaches the server until Save sends the whole bean through
 * ApiHelper.updateUserInfo. The avatar takes its own path: a camera permission request, the image
 * selector with a square crop, then an immediate upload whose returned path goes into the bean,
 * both user caches and an EventBus post.
 */
package com.melnevel.globalapp.activity.v3;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.globalapp.bean.v3.CityBean;
import com.melnevel.globalapp.bean.v3.ProvinceBean;
import com.melnevel.globalapp.bean.v3.UserInfoBean;
import com.melnevel.globalapp.cache.CacheManager;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.InLineEditDialog;
import com.melnevel.globalapp.common.LogUtils;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.StringUtil;
import com.melnevel.globalapp.common.Util;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.common.v3.FileHelper;
import com.melnevel.globalapp.core.ApiHelper;
import com.melnevel.globalapp.core.EditAvatarsResponse;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.uic.dialog.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = UserInfoActivity.class.getSimpleName();

    private ImageView ivBack;
    private TextView tvSave;

    private RelativeLayout rlAvatar;
    private CircleImageView civAvatar;
    private RelativeLayout rlNickname;
    private TextView tvNickname;
    private TextView tvNumbering;
    private RelativeLayout rlCity;
    private TextView tvCity;
    private RelativeLayout rlGender;
    private TextView tvGender;
    private RelativeLayout rlDateOfBirth;
    private TextView tvDateOfBirth;
    private RelativeLayout rlHeight;
    private TextView tvHeight;
    private RelativeLayout rlWeight;
    private TextView tvWeight;
    private RelativeLayout rlPowerFtp;
    private TextView tvPowerFtp;
    private RelativeLayout rlMaximumOxygenUptake;
    private TextView tvMaximumOxygenUptake;

    /**
     * Supplies the signed-in user's ids and receives the profile again after a fetch, a successful
     * save or an avatar upload.
     */
    private UserIdentity userIdentity;
    /**
     * Working copy of the profile. It is null until getUserInfo succeeds, is then changed in place
     * by every picker and the nickname dialog, and is sent whole on Save.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Plain numeric id, only shown as the member number; every request uses uidEncrypted instead.
     */
    private int uid;
    /**
     * Id sent with the fetch, save and avatar upload requests; initData sets it before any request
     * is made.
     */
    private String uidEncrypted = "";
    private int selectTimeZoneIndex = 0;

    private LoadingDialog loadingDialog;


    /**
     * Local copy of the cropped avatar in the app's files directory, used only to show the new
     * picture at once.
     */
    private File fileAvatar;
    /**
     * 省市
     */
    private ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    /**
     * City names per province, built in initData so that entry i belongs to provinceList entry i;
     * the city picker's second column depends on that alignment.
     */
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    /**
     * Like every picker field below, this is built only after a successful fetch and stays null
     * until then, so onClick checks it before showing.
     */
    private OptionsPickerView pvCity;
    /**
     * 性别
     */
    private ArrayList<String> genderList = new ArrayList<>();
    private OptionsPickerView pvGender;

    private TimePickerView pvBirthday;
    /**
     * 身高
     */
    private ArrayList<Integer> heightList = new ArrayList<>();
    private OptionsPickerView pvHeight;
    /**
     * 体重
     */
    private ArrayList<Integer> weightList = new ArrayList<>();
    private OptionsPickerView pvWeight;
    /**
     * FTP
     */
    private ArrayList<Integer> powerFtpList = new ArrayList<>();
    private OptionsPickerView pvPowerFtp;
    /**
     * VO2max
     */
    private ArrayList<Integer> maximumOxygenUptakeList = new ArrayList<>();
    private OptionsPickerView pvMaximumOxygenUptake;
    /**
     * Preselected picker positions, found by matching the fetched values against the lists; a
     * value that is not found leaves its index at 0, the first entry.
     */
    private int selectProvinceIndex = 0;
    private int selectCityIndex = 0;
    private int selectHeightIndex = 0;
    private int selectWeightIndex = 0;
    private int selectPowerFtpIndex = 0;
    private int selectMaximumOxygenUptakeIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_v3);
        // initData must run first: it fills the lists the pickers index into and sets
        // uidEncrypted, which getUserInfo sends.
        initData();
        initUIViews();
        // The dialog stays up until the fetch callback dismisses it, on success or on either
        // failure code.
        loadingDialog = LoadingDialog.showDialog(this);
        loadingDialog.show();
        // Listeners are attached before the profile arrives, so taps in between find the pickers
        // still null and are ignored.
        initEvents();
        getUserInfo();
    }

    private void initData() {
        userIdentity = new UserIdentity(this);
        uid = userIdentity.getUserId();
        uidEncrypted = userIdentity.getUserIdEncrypted();
        LogUtils.i("uid = " + uid + " , uidEncrypted = " + uidEncrypted);


        // The cached province list feeds both picker columns; the loop below derives a parallel
        // list of city names for each province.
        provinceList = (ArrayList<ProvinceBean>) CacheManager.getInstance().getProvinceBeanList();
        for (ProvinceBean provinceBean : provinceList) {
            ArrayList<String> cities = new ArrayList<>();
            for (CityBean cityBean : provinceBean.getCities()) {
                cities.add(cityBean.getCityName());
            }
            cityList.add(cities);
        }

        // Male is index 0 and female index 1; initGenderPicker and the gender select callback both
        // depend on this order.
        genderList.add(getString(R.string.male));
        genderList.add(getString(R.string.female));
        // Each range is inclusive, so list index equals value minus the start: height 175 cm sits
        // at index 55, weight 70 kg at 40, FTP 250 at 150 and VO2max 50 at 48.
        for (int heightValue = 120; heightValue <= 250; heightValue++) {
            heightList.add(heightValue);
        }
        for (int weightValue = 30; weightValue <= 200; weightValue++) {
            weightList.add(weightValue);
        }
        for (int powerFtpValue = 100; powerFtpValue <= 500; powerFtpValue++) {
            powerFtpList.add(powerFtpValue);
        }
        for (int maximumOxygenUptake = 2; maximumOxygenUptake <= 150; maximumOxygenUptake++) {
            maximumOxygenUptakeList.add(maximumOxygenUptake);
        }
    }

    /**
     * Some ids come from the com.melnevel.igpsportandroid R class rather than this app's R;
     * onClick matches on those same ids, so the two places must stay in step.
     */
    private void initUIViews() {
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
        tvSave = findViewById(com.melnevel.igpsportandroid.R.id.tv_save);
        rlAvatar = findViewById(R.id.rl_avatar);
        civAvatar = findViewById(com.melnevel.igpsportandroid.R.id.cv_avatar);
        rlNickname = findViewById(R.id.rl_nickname);
        tvNickname = findViewById(com.melnevel.igpsportandroid.R.id.tv_nickname);
        tvNumbering = findViewById(R.id.tv_numbering);
        rlCity = findViewById(R.id.rl_city);
        tvCity = findViewById(R.id.tv_city);
        rlGender = findViewById(R.id.rl_gender);
        tvGender = findViewById(com.melnevel.igpsportandroid.R.id.tv_gender);
        rlDateOfBirth = findViewById(R.id.rl_date_of_birth);
        tvDateOfBirth = findViewById(R.id.tv_date_of_birth);
        rlHeight = findViewById(com.melnevel.igpsportandroid.R.id.rl_height);
        tvHeight = findViewById(com.melnevel.igpsportandroid.R.id.tv_height);
        rlWeight = findViewById(R.id.rl_weight);
        tvWeight = findViewById(com.melnevel.igpsportandroid.R.id.tv_weight);
        rlPowerFtp = findViewById(R.id.rl_power_ftp);
        tvPowerFtp = findViewById(R.id.tv_power_ftp);
        rlMaximumOxygenUptake = findViewById(R.id.rl_maximum_oxygen_uptake);
        tvMaximumOxygenUptake = findViewById(R.id.tv_maximum_oxygen_uptake);
    }

    /**
     * Fetches the profile by uidEncrypted. The callback's resultCode is 0 on success, -2 when the
     * server returns an error body and -1 on a network failure, and each branch dismisses the
     * loading dialog.
     */
    private void getUserInfo() {
        NetSynchronizationHelper.getMemberInfo(this, uidEncrypted, (resultCode, userInfoBean, errorBean) -> {
            if (resultCode == 0) {
                Log.i(TAG, "onGetMemberInfoComplete: " + userInfoBean.toString());
                // Both the identity store and the shared cache receive the fresh profile, so other
                // screens read the same values.
                userIdentity.setUserInfo(userInfoBean);
                CacheManager.getInstance().setUserInfoBean(userInfoBean);
                mUserInfoBean = userInfoBean;
                renderData(userInfoBean);
                // Linear search by province name; with no match selectProvinceIndex keeps 0 and
                // the picker opens on the first province.
                for (int i = 0; i < provinceList.size(); i++) {
                    if (userInfoBean.ProvinceName.equals(provinceList.get(i).getProvinceName())) {
                        selectProvinceIndex = i;
                        break;
                    }
                }
                ProvinceBean provinceBean = provinceList.get(selectProvinceIndex);
                // Cities are searched only inside the chosen province, so selectCityIndex is a
                // position within that province's list, as the picker's second column expects.
                for (int i = 0; i < provinceBean.getCities().size(); i++) {
                    CityBean cityBean = provinceBean.getCities().get(i);
                    if (userInfoBean.CityName.equals(cityBean.getCityName())) {
                        selectCityIndex = i;
                        break;
                    }
                }
                // Pickers are built here, after mUserInfoBean is set, because each one reads the
                // fetched value for its starting position and writes its selection back into the
                // bean.
                initCityPicker(selectProvinceIndex, selectCityIndex);
                initGenderPicker();
                initBirthdayPicker();
                initHeightPicker();
                initWeightPicker();
                initPowerFtpPicker();
                initMaximumOxygenUptakePicker();
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            } else if (-2 == resultCode) {//请求失败
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                int errcode = errorBean.getErrcode();
                String errmsg = errorBean.getErrmsg();
                Log.i(TAG, "onGetMemberInfoComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                // The server's own message is shown to the user.
                Toast.makeText(UserInfoActivity.this, errmsg, Toast.LENGTH_SHORT).show();
            } else if (-1 == resultCode) {//请求失败
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                Toast.makeText(UserInfoActivity.this, R.string.netwo_err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills every label from the fetched bean; the picker callbacks later overwrite single labels
     * as the user edits.
     */
    private void renderData(UserInfoBean userInfo) {
        Log.i(TAG, "UserInfoBean = " + userInfo.toString());
        String urlPath = StringUtil.spliceAvatarUrl(Constants.APIHOST, userInfo.Avatar);
        Log.i(TAG, "urlPath: " + urlPath);
        // An empty URL from spliceAvatarUrl leaves the layout's default avatar in place.
        if (!"".equals(urlPath)) {
            Picasso.get().load(urlPath)
                    .into(civAvatar);
        }
        tvNickname.setText(userInfo.NickName);
        // Shows the numeric uid, not the encrypted one.
        tvNumbering.setText(String.valueOf(uid));
        tvCity.setText(userInfo.ProvinceName + "/" + userInfo.CityName);
        // Sex 1 shows male and any other value shows female, matching the 1 or 0 written by the
        // gender picker.
        tvGender.setText(getString(userInfo.Sex == 1 ? R.string.male : R.string.female));
        // Longer values are taken as full date-times and cut to the date: "1990/05/12 00:00:00"
        // (19 characters) shows as "1990/05/12", while a 10-character "1990/05/12" is shown
        // unchanged.
        if (userInfo.BirthDate.length() > 10) {
            String dateOfBirth = ValueHelper.convertTime(userInfo.BirthDate, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd");
            tvDateOfBirth.setText(dateOfBirth);
        } else {
            tvDateOfBirth.setText(userInfo.BirthDate);
        }
        // Units are added for display only; the bean keeps plain numbers.
        tvHeight.setText(userInfo.Height + "cm");
        tvWeight.setText(userInfo.Weight + "kg");
        tvPowerFtp.setText(userInfo.Ftp + "");
        tvMaximumOxygenUptake.setText(userInfo.VO2max + "");

    }

    /**
     * 初始化城市选择器
     */
    private void initCityPicker(int opt1, int opt2) {
        // opt1 and opt2 are the province and city positions found in getUserInfo and become the
        // picker's starting selection.
        pvCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ProvinceBean provinceBean = provinceList.get(options1);
                // Selection writes province name, city name and city id into the bean; the server
                // sees them only after Save.
                mUserInfoBean.ProvinceName = provinceBean.getProvinceName();
                CityBean cityBean = provinceBean.getCities().get(option2);
                mUserInfoBean.CityName = cityBean.getCityName();
                mUserInfoBean.CityID = cityBean.getCityID();
                Log.i(TAG, "onOptionsSelect: Province = " + provinceBean.getProvinceName() + " , City = " + cityBean.getCityName());
                // The label uses the same "province/city" form as renderData.
                tvCity.setText(provinceBean.getProvinceName() + "/" + cityBean.getCityName());
            }
        })
                .setTitleText(getString(R.string.choose_city))
                .setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(opt1, opt2)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.BLACK)
                .setTitleColor(Color.WHITE)
                .setCancelText(getString(R.string.string_cancel))
                .setSubmitText(getString(R.string.string_ok))
                .setCancelColor(Color.GREEN)
                .setSubmitColor(Color.GREEN)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        // Two-level data: provinceList fills the first column and cityList, aligned by index, the
        // second.
        pvCity.setPicker(provinceList, cityList);
    }

    /**
     * 性别选择器
     */
    private void initGenderPicker() {
        pvGender = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is 0 or 1, in the order set in initData.
                String gender = genderList.get(options1);
                tvGender.setText(gender);
                // Sex is derived by comparing the chosen label with the male string, giving 1 for
                // male and 0 for female.
                mUserInfoBean.Sex = gender.equals(getString(R.string.male)) ? 1 : 0;
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setTitleText(getString(R.string.gender))
                .setTitleColor(Color.BLACK)
                .setSubmitText(getString(R.string.string_ok))
                .setCancelText(getString(R.string.string_cancel))
                .build();
        pvGender.setPicker(genderList);
        // Sex 1 preselects index 0 (male); any other value preselects index 1 (female).
        pvGender.setSelectOptions(mUserInfoBean.Sex == 1 ? 0 : 1);
    }

    /**
     * 生日选择器
     */
    private void initBirthdayPicker() {
        Calendar selectedDate = Calendar.getInstance();

        UserInfoBean userInfoBean = mUserInfoBean;

        // Starts on the stored birth date, parsed with the full date-time pattern, or on today
        // when no profile is loaded.
        selectedDate.setTime(userInfoBean == null ? new Date() : Util.getDate(userInfoBean.BirthDate, "yyyy/MM/dd HH:mm:ss"));

        pvBirthday = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(date);
                int year = calendar1.get(Calendar.YEAR);//年
                // Calendar.MONTH counts from 0, so May comes back as 4 and is shown as 5.
                int month = calendar1.get(Calendar.MONTH) + 1;//月
                int day = calendar1.get(Calendar.DAY_OF_MONTH);//日
                Log.i(TAG, "onTimeSelect: " + year + "-" + month + "-" + day);
                // The label is unpadded, e.g. 1990/5/12, while the bean gets the date reformatted
                // to the full date-time pattern that renderData and this picker parse.
                tvDateOfBirth.setText(year + "/" + month + "/" + day);
                mUserInfoBean.BirthDate = ValueHelper.convertTime(year + "/" + month + "/" + day, "yyyy/MM/dd", "yyyy/MM/dd HH:mm:ss");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setTitleText(getString(R.string.birthday))
                .setTitleColor(Color.BLACK)
                .setSubmitText(getString(R.string.string_ok))
                .setCancelText(getString(R.string.string_cancel))
                .setDate(selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isDialog(false)
                .build();

        // The layout and animation changes apply only when the picker supplies a dialog; otherwise
        // this block is skipped.
        Dialog mDialog = pvBirthday.getDialog();
        if (mDialog != null) {
            // Content spans the full width, sits at the bottom and has zero side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvBirthday.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * 身高选择器
     */
    private void initHeightPicker() {
        // Finds the stored height's index, e.g. 175 gives 55. A value outside 120–250 leaves the
        // index unchanged, 0 on first build, so the wheel starts at 120.
        for (int i = 0; i < heightList.size(); i++) {
            if (mUserInfoBean.Height == heightList.get(i)) {
                selectHeightIndex = i;
                break;
            }
        }
        pvHeight = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                int selectHeight = heightList.get(options1);
                tvHeight.setText(selectHeight + "cm");
                // Only the bean and the label change here; Save sends the value.
                mUserInfoBean.Height = selectHeight;
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setTitleText(getString(R.string.height))
                .setTitleColor(Color.BLACK)
                .setSubmitText(getString(R.string.string_ok))
                .setCancelText(getString(R.string.string_cancel))
                .build();
        pvHeight.setPicker(heightList);
        pvHeight.setSelectOptions(selectHeightIndex);
    }

    /**
     * 体重选择器
     */
    private void initWeightPicker() {
        // Same lookup as for height: 70 kg gives 40, and a weight outside 30–200 keeps the current
        // index.
        for (int i = 0; i < weightList.size(); i++) {
            if (mUserInfoBean.Weight == weightList.get(i)) {
                selectWeightIndex = i;
                break;
            }
        }
        pvWeight = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                int selectWeight = weightList.get(options1);
                tvWeight.setText(selectWeight + "kg");
                mUserInfoBean.Weight = selectWeight;
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setTitleText(getString(R.string.weight))
                .setTitleColor(Color.BLACK)
                .setSubmitText(getString(R.string.string_ok))
                .setCancelText(getString(R.string.string_cancel))
                .build();
        pvWeight.setPicker(weightList);
        pvWeight.setSelectOptions(selectWeightIndex);
    }

    /**
     * Power FTP选择器
     */
    private void initPowerFtpPicker() {
        // 250 gives index 150; a value outside 100–500 keeps the current index.
        for (int i = 0; i < powerFtpList.size(); i++) {
            if (mUserInfoBean.Ftp == powerFtpList.get(i)) {
                selectPowerFtpIndex = i;
                break;
            }
        }
        pvPowerFtp = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                int selectPowerFtp = powerFtpList.get(options1);
                tvPowerFtp.setText(selectPowerFtp + "");
                mUserInfoBean.Ftp = selectPowerFtp;
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setTitleText(getString(R.string.power_ftp))
                .setTitleColor(Color.BLACK)
                .setSubmitText(getString(R.string.string_ok))
                .setCancelText(getString(R.string.string_cancel))
                .build();
        pvPowerFtp.setPicker(powerFtpList);
        pvPowerFtp.setSelectOptions(selectPowerFtpIndex);
    }

    /**
     * Maximum oxygen uptake选择器
     */
    private void initMaximumOxygenUptakePicker() {
        // The list starts at 2, so 50 gives index 48; a value outside 2–150 keeps the current
        // index.
        for (int i = 0; i < maximumOxygenUptakeList.size(); i++) {
            if (mUserInfoBean.VO2max == maximumOxygenUptakeList.get(i)) {
                selectMaximumOxygenUptakeIndex = i;
                break;
            }
        }
        pvMaximumOxygenUptake = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                int selectMaximumOxygenUptake = maximumOxygenUptakeList.get(options1);
                tvMaximumOxygenUptake.setText(selectMaximumOxygenUptake + "");
                mUserInfoBean.VO2max = selectMaximumOxygenUptake;
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setTitleText(getString(R.string.maximum_oxygen_uptake))
                .setTitleColor(Color.BLACK)
                .setSubmitText(getString(R.string.string_ok))
                .setCancelText(getString(R.string.string_cancel))
                .build();
        pvMaximumOxygenUptake.setPicker(maximumOxygenUptakeList);
        pvMaximumOxygenUptake.setSelectOptions(selectMaximumOxygenUptakeIndex);
    }

    /**
     * Every row shares onClick, which dispatches on the view id.
     */
    private void initEvents() {
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        rlAvatar.setOnClickListener(this);
        rlNickname.setOnClickListener(this);
        rlCity.setOnClickListener(this);
        rlGender.setOnClickListener(this);
        rlDateOfBirth.setOnClickListener(this);
        rlHeight.setOnClickListener(this);
        rlWeight.setOnClickListener(this);
        rlPowerFtp.setOnClickListener(this);
        rlMaximumOxygenUptake.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.melnevel.igpsportandroid.R.id.iv_back:
                finish();
                break;
            case R.id.rl_avatar:
                // Request code 100 ties this request to requestPermissionsSuccess and
                // requestPermissionsFail; the gallery opens only after the camera permission is
                // granted.
                PermissionGen.with(UserInfoActivity.this)
                        .addRequestCode(100)
                        .permissions(
                                permission.CAMERA)
                        .request();
                break;
            case R.id.rl_nickname:
                // The dialog opens with the current label as its starting text.
                new InLineEditDialog(this)
                        .show(getString(R.string.nickname), "",
                                tvNickname.getText().toString(), null,
                                InputType.TYPE_CLASS_TEXT,
                                0,
                                new InLineEditDialog.EditDialogCallback() {
                                    @Override
                                    public void onEditComplete(int statusCode, String newValue) {
                                        // A name longer than 15 characters is rejected and the old
                                        // one kept; exactly 15 is accepted.
                                        if (newValue.length() > 15) {
                                            Toast.makeText(UserInfoActivity.this, R.string.more_than_15_characters, Toast.LENGTH_SHORT).show();
                                        } else {
                                            tvNickname.setText(newValue);
                                            // The bean may still be null if the profile has not
                                            // loaded; the label changes anyway.
                                            if (mUserInfoBean != null) {
                                                mUserInfoBean.NickName = newValue;
                                            }
                                        }
                                    }
                                });
                break;
            case R.id.rl_city:
                // Each picker exists only after a successful fetch, so taps before that do
                // nothing.
                if (pvCity != null) {
                    pvCity.show();
                }
                break;
            case R.id.rl_gender:
                if (pvGender != null) {
                    pvGender.show();
                }
                break;
            case R.id.rl_date_of_birth:
                if (pvBirthday != null) {
                    pvBirthday.show();
                }
                break;
            case com.melnevel.igpsportandroid.R.id.rl_height:
                if (pvHeight != null) {
                    pvHeight.show();
                }
                break;
            case R.id.rl_weight:
                if (pvWeight != null) {
                    pvWeight.show();
                }
                break;
            case R.id.rl_power_ftp:
                if (pvPowerFtp != null) {
                    pvPowerFtp.show();
                }
                break;
            case R.id.rl_maximum_oxygen_uptake:
                if (pvMaximumOxygenUptake != null) {
                    pvMaximumOxygenUptake.show();
                }
                break;
            case com.melnevel.igpsportandroid.R.id.tv_save:
                // Save needs a loaded profile because the whole bean is sent.
                if (mUserInfoBean == null) {
                    Toast.makeText(UserInfoActivity.this, "请先获取用户信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingDialog.show();
                // Sends the whole bean, including every unsaved picker change and the avatar path
                // from any completed upload.
                ApiHelper.updateUserInfo(getApplicationContext(), uidEncrypted, mUserInfoBean, new ApiHelper.ApiCallback<ApiErrorBean>() {
                    @Override
                    public void onCallSuccess(ApiErrorBean result) {
                        loadingDialog.dismiss();
                        if (result != null) {
                            // errcode 0 means saved: both caches are refreshed from the bean and
                            // result code 4 is returned to the caller before the screen closes.
                            if (result.errcode == 0) {
                                Toast.makeText(getApplicationContext(), getString(R.string.update_success), Toast.LENGTH_SHORT).show();
                                userIdentity.setUserInfo(mUserInfoBean);
                                CacheManager.getInstance().setUserInfoBean(mUserInfoBean);
                                Intent intent = new Intent();
                                setResult(4, intent);
                                finish();
                            } else if (result.errcode == -1) {
                                Toast.makeText(getApplicationContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), result.errmsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen stays open after a failure, so the user can retry.
                        loadingDialog.dismiss();
                        if (e != null) {
                            Toast.makeText(getApplicationContext(), R.string.save_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 申请权限返回
     */
    @PermissionSuccess(requestCode = 100)
    public void requestPermissionsSuccess() {
        // Opens the selector for one image with camera capture allowed, then a 1:1 crop at 220x220
        // with compression; the result comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        Log.i("requestPermissionsSuccess", "111");
        PictureSelector.create(UserInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .cropWH(220, 220)
                .cropCompressQuality(80)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .setOutputCameraPath(getCacheDir().getAbsolutePath())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @PermissionFail(requestCode = 100)
    public void requestPermissionsFail() {
        // Shown when the camera permission is refused; the avatar is left as it is.
        Toast.makeText(this, R.string.warn_enable_permission, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionGen call whichever annotated method matches request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image selector's request is handled, and a cancelled pick does nothing.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Single-selection mode is set, so only the first item is used.
                    if (selectList.size() > 0) {
                        final LocalMedia localMedia = selectList.get(0);
                        Log.e(getClass().getName(), "头像位置: " + localMedia.getCutPath() + "，线程" + Thread.currentThread().getId());
                        try {
                            // A random file name for each pick keeps every copy distinct; the copy
                            // serves only to show the new avatar straight away.
                            fileAvatar = new File(getFilesDir(), UUID.randomUUID().toString() + ".jpg");
                            FileHelper.copyFile(new File(localMedia.getCutPath()), fileAvatar);
                            civAvatar.setImageURI(Uri.fromFile(fileAvatar));
                        } catch (Exception e) {
                            Log.e(getClass().getName(), "选择头像出错: ", e);
                        }
                        // The upload sends the cropped file itself, not the copy, and runs even
                        // when the copy failed.
                        NetSynchronizationHelper.editAvatars(this, uidEncrypted, localMedia.getCutPath(), new NetSynchronizationHelper.EditAvatarsCallback() {
                            @Override
                            public void onEditAvatarsComplete(int resultCode, EditAvatarsResponse response, com.melnevel.globalapp.core.ErrorBean errorBean) {
                                // This resultCode is the upload's own code and hides the activity
                                // result code of the same name.
                                if (resultCode == 0) {//请求成功
                                    // Status 200 carries the new avatar path. It is stored in the
                                    // bean and both caches, then posted on EventBus so other
                                    // subscribers can update their avatar.
                                    if (response.getStatus() == 200) {
                                        String newAvatar = response.getData().getAvatar();
                                        // With no loaded profile the new path is not kept here,
                                        // but the post below still goes out.
                                        if (mUserInfoBean != null) {
                                            mUserInfoBean.Avatar = newAvatar;
                                            userIdentity.setUserInfo(mUserInfoBean);
                                            CacheManager.getInstance().setUserInfoBean(mUserInfoBean);
                                        }
                                        EventBus.getDefault().post(newAvatar);
                                        Toast.makeText(UserInfoActivity.this, R.string.update_avatar_success, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(UserInfoActivity.this, R.string.update_avatar_fail, Toast.LENGTH_SHORT).show();
                                    }
                                } else if (-2 == resultCode) {//请求失败
                                    int status = errorBean.getStatus();
                                    Log.e(TAG, "status = " + status);
                                    Toast.makeText(UserInfoActivity.this, R.string.update_avatar_fail, Toast.LENGTH_SHORT).show();
                                } else if (-1 == resultCode) {//请求失败--超时
                                    Toast.makeText(UserInfoActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics SDK can time this screen's sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the context handed on here is the one every later resource
        // lookup in this activity goes through.
        int languageValue;
        int selectLanguageIndex = 0;
        try {
            SharedPreferences langConfigPre = newBase.getSharedPreferences("langConfig", MODE_PRIVATE);
            // Reads the stored language value, defaulting to 1, and finds its position in
            // Constants.LANG_VALUE_LIST; an unmatched value leaves the position at 0.
            languageValue = langConfigPre.getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if (languageValue == Constants.LANG_VALUE_LIST[i]) {
                    selectLanguageIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
        }
        if (selectLanguageIndex >= 0) {
            super.attachBaseContext((MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5])));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}

/*
 * Shows the signed-in user's profile, lets the user edit it, and saves the result to the server.
 * Startup builds fixed value lists for city, gender, height, weight, FTP and VO2max, binds the
 * views, shows a loading dialog and asks the network helper for the member record. When that
 * record arrives it is cached, drawn on screen and kept in mUserInfoBean, and each option or time
 * picker is built with its start position taken from the record. Picker and nickname callbacks
 * write straight into that one bean, and Save sends the whole bean through
 * ApiHelper.updateUserInfo. The avatar path is separate: a gallery pick is cropped, shown from a
 * local copy, uploaded, and announced on EventBus once the server accepts it.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.igpsportandroidapp.v2.common.FileHelper;
import com.melnevel.igpsportandroidapp.v2.common.InLineEditDialog;
import com.melnevel.igpsportandroidapp.v2.common.StringUtil;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.globalapp.bean.v3.CityBean;
import com.melnevel.globalapp.bean.api.v2.EditAvatarResultBean;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.globalapp.bean.v3.ProvinceBean;
import com.melnevel.igpsportandroidapp.v4.uic.dialog.LoadingDialog;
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

import org.greenrobot.eventbus.EventBus;

/**
 * @description 用户信息
 */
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

    private String uidEncrypted = "";   //加密的uid
    /**
     * Plain user id from UserIdentity; it is only displayed as the user's number, while every
     * network call uses uidEncrypted.
     */
    private int uid;
    /**
     * Created and shown in onCreate, and reused by Save; each network callback dismisses it
     * whatever the outcome.
     */
    private LoadingDialog loadingDialog;
    private UserIdentity userIdentity;
    /**
     * Holds the latest local copy of the cropped avatar in the app's files directory; only the
     * on-screen preview uses it.
     */
    private File fileAvatar;
    /**
     * One shared edit buffer: it stays null until the member request succeeds, every picker and
     * the nickname dialog write into it, and Save sends it as a whole.
     */
    private UserInfoBean mUserInfoBean;

    //时区索引
    private int selectTimeZoneIndex = 0;
    /**
     * Comes from the CacheManager in initData; each picker index for the province column points
     * into this list.
     */
    private ArrayList<ProvinceBean> provinceList = new ArrayList<>();   //省份列表
    /**
     * Parallel to provinceList: entry i holds the city names of province i, so the picker's second
     * column lines up with the province's own CityBean list.
     */
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();   //城市列表
    /**
     * Stays null until the member request succeeds; onClick checks for null, so tapping the row
     * earlier does nothing.
     */
    private OptionsPickerView pvCity;

    private OptionsPickerView pvGender;
    /**
     * Male sits at index 0 and female at index 1; initGenderPicker relies on this order to map the
     * boolean Sex onto a position.
     */
    private ArrayList<String> genderList = new ArrayList<>();   //性别列表

    // 出生日期时间选择器
    private TimePickerView pvBirthday;

    /**
     * Each of these value lists is filled once in initData with consecutive integers, so a picker
     * position maps back to its value by a fixed offset.
     */
    private ArrayList<Integer> heightList = new ArrayList<>();  // 身高列表
    private OptionsPickerView pvHeight;     // 身高选择器

    private ArrayList<Integer> weightList = new ArrayList<>(); // 体重列表
    private OptionsPickerView pvWeight; // 体重选择器

    private ArrayList<Integer> powerFtpList = new ArrayList<>();    // Power FTP 值列表
    private OptionsPickerView pvPowerFtp;   // Power FTP 选择器

    // 最大摄氧量值列表
    private ArrayList<Integer> maximumOxygenUptakeList = new ArrayList<>();
    private OptionsPickerView pvMaximumOxygenUptake;// 最大摄氧量选择器

    //当前选择的城市索引
    private int selectProvinceIndex = 0, selectCityIndex = 0;
    //身高索引
    private int selectHeightIndex = 0;
    //体重索引
    private int selectWeightIndex = 0;
    //功率 FTP
    private int selectPowerFtpIndex = 0;
    //最大摄氧量
    private int selectMaximumOxygenUptakeIndex = 0;

    /**
     * The order matters here: the lists must exist before the pickers are built, and the views
     * must be bound before initEvents attaches listeners. The member request is asynchronous, so
     * onCreate returns while the loading dialog is still showing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // 初始化数据
        initData();
        // 初始化Views
        initUIViews();
        loadingDialog = LoadingDialog.showDialog(this);
        loadingDialog.show();
        // 为控件设置事件
        initEvents();
        // 从网络获取用户信息
        getUserInfo();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Runs once per activity creation, and every list it fills is appended to. Calling it a
        // second time would double the entries and shift every index.
        userIdentity = new UserIdentity(UserInfoActivity.this);
        uid = userIdentity.getUserId();
        uidEncrypted = userIdentity.getUserIdEncrypted();
        LogUtils.i("uid = " + uid + " , uidEncrypted = " + uidEncrypted);

        // 从CacheManager中获取城市列表
        provinceList = (ArrayList<ProvinceBean>) CacheManager.getInstance().getProvinceBeanList();

        // Projects each province's CityBean list down to plain name strings, in the same order,
        // because the options picker shows the second level as List<String>.
        for (ProvinceBean provinceBean : provinceList) {
            ArrayList<String> cities = new ArrayList<>();
            for (CityBean cityBean : provinceBean.getCities()) {
                cities.add(cityBean.getCityName());
            }
            cityList.add(cities);
        }

        // 性别列表
        genderList.add(getString(R.string.male));
        // The two entries are the localized male and female strings. The gender callback later
        // compares the chosen text with the male string to set Sex.
        genderList.add(getString(R.string.female));

        // 身高
        for (int index = 120; index <= 250; index++) {
            // Heights run from 120 to 250 cm, which gives 131 entries. The index is the height
            // minus 120, so 175 cm sits at index 55.
            heightList.add(index);
        }

        // 体重
        for (int index = 30; index <= 200; index++) {
            // Weights run from 30 to 200 kg, which gives 171 entries. 70 kg sits at index 40.
            weightList.add(index);
        }

        // Power FTP
        for (int ftp = 100; ftp <= 500; ftp++) {
            // FTP runs from 100 to 500 W, which gives 401 entries. 250 W sits at index 150.
            powerFtpList.add(ftp);
        }

        // 最大摄氧量
        for (int maximum = 2; maximum <= 150; maximum++) {
            // VO2max runs from 2 to 150, which gives 149 entries. 50 sits at index 48.
            maximumOxygenUptakeList.add(maximum);
        }
    }

    /**
     * 初始化Views
     */
    private void initUIViews() {
        // Binds every field once. The ids must exist in activity_user_info, because initEvents and
        // renderData use these references without a null check.
        ivBack = findViewById(R.id.iv_back);
        tvSave = findViewById(R.id.tv_save);

        rlAvatar = findViewById(R.id.rl_avatar);
        civAvatar = findViewById(R.id.cv_avatar);

        rlNickname = findViewById(R.id.rl_nickname);
        tvNickname = findViewById(R.id.tv_nickname);
        tvNumbering = findViewById(R.id.tv_numbering);

        rlCity = findViewById(R.id.rl_city);
        tvCity = findViewById(R.id.tv_city);

        rlGender = findViewById(R.id.rl_gender);
        tvGender = findViewById(R.id.tv_gender);

        rlDateOfBirth = findViewById(R.id.rl_date_of_birth);
        tvDateOfBirth = findViewById(R.id.tv_date_of_birth);

        rlHeight = findViewById(R.id.rl_height);
        tvHeight = findViewById(R.id.tv_height);

        rlWeight = findViewById(R.id.rl_weight);
        tvWeight = findViewById(R.id.tv_weight);

        rlPowerFtp = findViewById(R.id.rl_power_ftp);
        tvPowerFtp = findViewById(R.id.tv_power_ftp);

        rlMaximumOxygenUptake = findViewById(R.id.rl_maximum_oxygen_uptake);
        tvMaximumOxygenUptake = findViewById(R.id.tv_maximum_oxygen_uptake);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // 获取会员信息
        NetSynchronizationHelper.getMemberInfo(UserInfoActivity.this, uidEncrypted, new NetSynchronizationHelper.GetMemberInfoCallback() {
            @Override
            public void onGetMemberInfoComplete(int responseCode, UserInfoBean userInfoBean, ErrorBean errorBean) {
                // A response code of 0 means success. The record is stored in UserIdentity and in
                // the CacheManager singleton, kept as the edit buffer, drawn on screen, and only
                // then are the pickers built, because they read their start values from
                // mUserInfoBean.
                if (responseCode == 0) {
                    Log.i(TAG, "onGetMemberInfoComplete: " + userInfoBean.toString());

                    // 缓存用户信息
                    userIdentity.setUserInfo(userInfoBean);

                    // 将用户信息，保存至CacheManager中
                    CacheManager.getInstance().setUserInfoBean(userInfoBean);
                    // This must be assigned before the init*Picker calls below, since each of them
                    // reads mUserInfoBean.
                    mUserInfoBean = userInfoBean;
                    // 渲染数据
                    renderData(userInfoBean);

                    // 根据从API网络获取到的省市名称，找到对应的索引
                    for (int i = 0; i < provinceList.size(); i++) {
                        // Matching is an exact string comparison on the province name. If nothing
                        // matches, selectProvinceIndex keeps its current value, which is 0 the
                        // first time, so the picker opens on the first province.
                        if (userInfoBean.ProvinceName.equals(provinceList.get(i).getProvinceName())) {
                            selectProvinceIndex = i;
                            break;
                        }
                    }
                    // The city is searched only within the chosen province's cities. With no
                    // match, selectCityIndex keeps its value, which is 0 at first.
                    ProvinceBean selectProvinceBean = provinceList.get(selectProvinceIndex);
                    for (int i = 0; i < selectProvinceBean.getCities().size(); i++) {
                        CityBean cityBean = selectProvinceBean.getCities().get(i);
                        if (userInfoBean.CityName.equals(cityBean.getCityName())) {
                            selectCityIndex = i;
                            break;
                        }
                    }

                    // All seven pickers are created only here, so rows stay inert until the first
                    // successful load.
                    initCityPicker(selectProvinceIndex, selectCityIndex);
                    initGenderPicker();
                    initBirthdayPicker();
                    initHeightPicker();
                    initWeightPicker();
                    initPowerFtpPicker();
                    initMaximumOxygenUptakePicker();

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } else if (-2 == responseCode) {    // 错误码
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // A code of -2 carries a server-side ErrorBean, and its message is shown to
                    // the user as is. No pickers are built in this case, so the edit rows do
                    // nothing.
                    int errcode = errorBean.getErrcode();
                    String errmsg = errorBean.getErrmsg();
                    Log.i(TAG, "onGetMemberInfoComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                    Toast.makeText(UserInfoActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                } else if (-1 == responseCode) {    // 访问失败
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // A code of -1 is a failed request. Only a generic network message is shown.
                    Toast.makeText(UserInfoActivity.this, R.string.netwo_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 渲染数据
     */
    @SuppressLint("SetTextI18n")
    private void renderData(UserInfoBean userInfoBean) {
        // Fills the text rows from the bean and loads the avatar. The user number comes from the
        // uid field rather than from the bean.
        Log.i(TAG, "UserInfoBean = " + userInfoBean.toString());

        String urlPath = StringUtil.spliceAvatarUrl("http://appapi.vendor.example", userInfoBean.Avatar);
        Log.i(TAG, "urlPath: " + urlPath);
        if (!"".equals(urlPath)) {
            // A timestamp query string is appended, so the URL is new on every call and Picasso
            // fetches the image again instead of showing a cached older avatar. An empty spliced
            // URL skips loading and leaves the default image.
            Picasso.get().load(urlPath + "?" + System.currentTimeMillis()).into(civAvatar);
        }
        // 用户昵称
        tvNickname.setText(userInfoBean.NickName);
        // 用户编号
        tvNumbering.setText(String.valueOf(uid));
        // 用户城市
        tvCity.setText(userInfoBean.ProvinceName + "/" + userInfoBean.CityName);
        // 用户性别
        tvGender.setText(userInfoBean.Sex ? getString(R.string.male) : getString(R.string.female));
        // 生日
        if (userInfoBean.BirthDate.length() <= 10) {
            // A value of up to 10 characters is taken as an already short date such as 1990/05/20
            // (10 characters) and shown as it is.
            tvDateOfBirth.setText(userInfoBean.BirthDate);
        } else {
            // A longer value is read as yyyy/MM/dd HH:mm:ss and cut to the date part, so
            // 1990/05/20 00:00:00 is shown as 1990/05/20.
            tvDateOfBirth.setText(ValueHelper.convertTime(userInfoBean.BirthDate, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"));
        }
        // 身高
        tvHeight.setText(userInfoBean.Height + "cm");
        // 体重
        tvWeight.setText(userInfoBean.Weight + "kg");
        // Power FTP
        tvPowerFtp.setText(userInfoBean.Ftp + "w");
        // 最大摄氧量
        tvMaximumOxygenUptake.setText(userInfoBean.VO2max + "mL/(kg·min)");
    }

    /**
     * 城市列表选择器
     *
     * @param selectProvinceIndex 选择的省份索引
     * @param selectCityIndex     选择的城市索引
     */
    private void initCityPicker(int selectProvinceIndex, int selectCityIndex) {
        // Builds a two-level picker with provinces and their cities, opened at the positions found
        // from the loaded names. Confirming a choice writes the province name, city name and
        // CityID into the edit buffer and updates the row text.
        pvCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是两个级别的选中位置
                ProvinceBean selectProvince = provinceList.get(options1);
                // options1 indexes provinceList and options2 indexes that province's city list.
                // This works because cityList was built in the same order, so the two levels
                // always line up.
                mUserInfoBean.ProvinceName = selectProvince.getProvinceName();
                CityBean selectCity = selectProvince.getCities().get(options2);
                mUserInfoBean.CityName = selectCity.getCityName();
                // CityID is copied together with the names. Without it the saved record would keep
                // the new names but the old city id.
                mUserInfoBean.CityID = selectCity.getCityID();

                Log.i(TAG, "onOptionsSelect: Province = " + selectProvince.getProvinceName() + " , City = " + selectCity.getCityName());
                tvCity.setText(selectProvince.getProvinceName() + "/" + selectCity.getCityName());
            }
        })
                .setTitleText(getString(R.string.choose_city))
                // 这是标题
                .setContentTextSize(16)
                // 设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)
                // 设置分割线的颜色
                .setSelectOptions(selectProvinceIndex, selectCityIndex)
                // 默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.BLACK)
                .setTitleColor(Color.WHITE)
                .setCancelText(getString(R.string.string_cancel)) // 取消按钮文字
                .setSubmitText(getString(R.string.string_ok)) // 确认按钮文字
                .setCancelColor(Color.GREEN) // 取消按钮文字颜色
                .setSubmitColor(Color.GREEN) // 确定按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                // 切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                // 是否只显示中间选中项的 label 文字，false 则每项 item 全部都带有 label。
                .setLabels("", "", "")
                // 设置选择的三级单位
                .setBackgroundId(0x00000000)
                // 设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        // The second level must be parallel to the first. Here cityList.get(i) holds the cities of
        // provinceList.get(i).
        pvCity.setPicker(provinceList, cityList);
    }

    /**
     * 性别列表选择器
     */
    private void initGenderPicker() {
        // The confirm callback shows the chosen label and derives Sex from it: true when the label
        // equals the male string.
        pvGender = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String gender = genderList.get(options1);
                assert tvGender != null;
                tvGender.setText(gender);
                mUserInfoBean.Sex = gender.equals(getString(R.string.male));
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setTitleText(getString(R.string.gender)) // 选框标题文字
                .setTitleColor(Color.BLACK)
                .build();
        pvGender.setPicker(genderList);
        // Sex true maps to index 0 (male) and false to index 1 (female), which matches the order
        // in genderList.
        pvGender.setSelectOptions(mUserInfoBean.Sex ? 0 : 1);
    }

    /**
     * 出生日期时间选择器
     */
    private void initBirthdayPicker() {
        // 开始时间
        Calendar selectedDate = Calendar.getInstance();
        Date date;
        // The start date is parsed from the stored BirthDate with the full pattern yyyy/MM/dd
        // HH:mm:ss. The current date is used only when no record has been loaded.
        if (mUserInfoBean == null) {
            date = new Date();
        } else {
            date = Util.getDate(mUserInfoBean.BirthDate, "yyyy/MM/dd HH:mm:ss");
        }
        selectedDate.setTime(date);
        // On confirm, only year, month and day are used. The row shows them without zero padding,
        // for example 1990/5/20.
        pvBirthday = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, so the 1 is added to get the calendar month,
                // for example May is 4 + 1 = 5.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                Log.i(TAG, "onTimeSelect: " + year + "-" + month + "-" + day);
                tvDateOfBirth.setText(year + "/" + month + "/" + day);
                // The date is turned from the yyyy/MM/dd form into the yyyy/MM/dd HH:mm:ss
                // pattern. That is the same pattern initBirthdayPicker parses when the picker is
                // built again.
                mUserInfoBean.BirthDate = ValueHelper.convertTime(year + "/" + month + "/" + day, "yyyy/MM/dd", "yyyy/MM/dd HH:mm:ss");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setTitleText(getString(R.string.birthday)) // 选框标题文字
                .setTitleColor(Color.BLACK)
                .setDate(selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false) // 默认设置false ，内部实现将DecorView 作为它的父控件。
                .build();

        // The boolean array sets the wheels to show year, month and day only. When the picker has
        // a dialog, its container is stretched to full width, anchored to the bottom, and given
        // the slide animation.
        Dialog mDialog = pvBirthday.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvBirthday.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
                // 改成Bottom,底部显示
            }
        }
    }

    /**
     * 身高列表选择器
     */
    private void initHeightPicker() {
        // 先获取选择项的索引
        for (int i = 0; i < heightList.size(); i++) {
            // Looks up the stored height in heightList. If no entry matches, for example a value
            // outside 120 to 250, selectHeightIndex keeps its earlier value, which starts at 0
            // (120 cm).
            if (mUserInfoBean.Height == heightList.get(i)) {
                selectHeightIndex = i;
                break;
            }
        }
        pvHeight = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                int height = heightList.get(options1);
                assert tvHeight != null;
                tvHeight.setText(height + "cm");
                // The chosen height is written into the buffer, and it is sent to the server only
                // when Save is pressed.
                mUserInfoBean.Height = height;
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setTitleText(getString(R.string.height)) // 选框标题文字
                .setTitleColor(Color.BLACK)
                .build();
        pvHeight.setPicker(heightList);
        // Must run after setPicker, so that the index refers to the items just set.
        pvHeight.setSelectOptions(selectHeightIndex);
    }

    /**
     * 体重列表选择器
     */
    private void initWeightPicker() {
        // 先获取选择项的索引
        for (int i = 0; i < weightList.size(); i++) {
            // Same lookup as for height. 70 kg finds index 40, and a weight outside 30 to 200
            // leaves selectWeightIndex as it was, which is 0 (30 kg) at first.
            if (mUserInfoBean.Weight == weightList.get(i)) {
                selectWeightIndex = i;
                break;
            }
        }
        pvWeight = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                int weight = weightList.get(options1);
                assert tvWeight != null;
                tvWeight.setText(weight + "kg");
                mUserInfoBean.Weight = weight;
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setTitleText(getString(R.string.weight)) // 选框标题文字
                .setTitleColor(Color.BLACK)
                .build();
        pvWeight.setPicker(weightList);
        pvWeight.setSelectOptions(selectWeightIndex);
    }

    /**
     * Power FTP 列表选择器
     */
    private void initPowerFtpPicker() {
        // 先获取选择项的索引
        for (int i = 0; i < powerFtpList.size(); i++) {
            // Same lookup for FTP. 250 W finds index 150, and a value outside 100 to 500 leaves
            // the earlier index, which is 0 (100 W) at first.
            if (mUserInfoBean.Ftp == powerFtpList.get(i)) {
                selectPowerFtpIndex = i;
                break;
            }
        }
        pvPowerFtp = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                int powerFtp = powerFtpList.get(options1);
                assert tvPowerFtp != null;
                tvPowerFtp.setText(powerFtp + "w");
                mUserInfoBean.Ftp = powerFtp;
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setTitleText(getString(R.string.power_ftp)) // 选框标题文字
                .setTitleColor(Color.BLACK)
                .build();
        pvPowerFtp.setPicker(powerFtpList);
        pvPowerFtp.setSelectOptions(selectPowerFtpIndex);
    }

    /**
     * 最大摄氧量列表选择器
     */
    private void initMaximumOxygenUptakePicker() {
        // 先获取选择项的索引
        for (int i = 0; i < maximumOxygenUptakeList.size(); i++) {
            // Same lookup for VO2max. 50 finds index 48, and a value outside 2 to 150 leaves the
            // earlier index, which is 0 (2) at first.
            if (mUserInfoBean.VO2max == maximumOxygenUptakeList.get(i)) {
                selectMaximumOxygenUptakeIndex = i;
                break;
            }
        }
        pvMaximumOxygenUptake = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                int vO2max = maximumOxygenUptakeList.get(options1);
                assert tvMaximumOxygenUptake != null;
                tvMaximumOxygenUptake.setText(vO2max + "mL/(kg·min)");
                mUserInfoBean.VO2max = vO2max;
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setTitleText(getString(R.string.maximum_oxygen_uptake)) // 选框标题文字
                .setTitleColor(Color.BLACK)
                .build();
        pvMaximumOxygenUptake.setPicker(maximumOxygenUptakeList);
        pvMaximumOxygenUptake.setSelectOptions(selectMaximumOxygenUptakeIndex);
    }

    /**
     * 为控件设置事件
     */
    private void initEvents() {
        // The activity itself is the one click listener for every row and button, and onClick
        // tells them apart by view id.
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
    public void onClick(View v) {
        // The picker rows only open pickers that already exist. The nickname, avatar and save rows
        // each start their own flow.
        switch (v.getId()) {
            case R.id.iv_back:
                // 关闭当前活动
                finish();
                break;
            case R.id.rl_city:
                // The null check keeps a tap made before the member request succeeds from
                // crashing; the tap is simply ignored.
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
            case R.id.rl_height:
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
            case R.id.rl_nickname:
                // 编辑昵称
                InLineEditDialog lineEditDialog = new InLineEditDialog(UserInfoActivity.this);
                // Opens an inline text dialog filled with the current nickname.
                lineEditDialog.show(getString(R.string.nickname), "", tvNickname.getText().toString(), null, InputType.TYPE_CLASS_TEXT, 0, new InLineEditDialog.EditDialogCallback() {
                    @Override
                    public void onEditComplete(int state, String newValue) {
                        // A name longer than 15 characters is rejected with a toast and nothing is
                        // changed. Exactly 15 characters is accepted.
                        if (newValue.length() > 15) {
                            Toast.makeText(UserInfoActivity.this, R.string.more_than_15_characters, Toast.LENGTH_SHORT).show();
                        } else {
                            tvNickname.setText(newValue);
                            // The text view always takes the new name. The buffer is updated only
                            // once a record has loaded, so an edit made before loading is not
                            // saved.
                            if (mUserInfoBean != null) {
                                mUserInfoBean.NickName = newValue;
                            }
                        }
                    }
                });
                break;
            // Opens the gallery for a single image, with a camera option, a 1:1 circular crop and
            // compression. The result comes back in onActivityResult under
            // PictureConfig.CHOOSE_REQUEST.
            case R.id.rl_avatar:
                // 编辑头像
                PictureSelector.create(UserInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)
                        // 最大图片选择数量 int
                        .minSelectNum(1)
                        // 最小选择数量 int
                        .imageSpanCount(4)
                        // 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)
                        // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .previewImage(true)
                        // 是否可预览图片 true or false
                        .previewVideo(false)
                        // 是否可预览视频 true or false
                        .enablePreviewAudio(false)
                        // 是否可播放音频 true or false
                        .compressGrade(3)
                        // luban压缩档次，默认3档 int
                        .isCamera(true)
                        // 是否显示拍照按钮 true or false
                        .isZoomAnim(true)
                        // 图片列表点击 缩放效果 默认true true or false
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效 float
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .compressMode(1)//系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE int
                        .cropWH(220, 220)// 裁剪宽高比，设置如果大于图片本身宽高则无效 int
                        .cropCompressQuality(80)// 裁剪压缩质量 默认100 int
                        .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义 int
                        .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                        .setOutputCameraPath(getCacheDir().getAbsolutePath())// 自定义拍照保存路径,可不填
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
            case R.id.tv_save:
                // Saving needs a loaded record, because the whole buffer is what gets sent. Before
                // a record loads, the tap only shows a toast.
                if (mUserInfoBean == null) {
                    Toast.makeText(UserInfoActivity.this, "请先获取用户信息", Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog.show();

                    // Sends the full edited buffer with the encrypted uid. Both callbacks dismiss
                    // the loading dialog that was shown above.
                    ApiHelper.updateUserInfo(getApplicationContext(), uidEncrypted, mUserInfoBean, new ApiHelper.ApiCallback<ApiErrorBean>() {
                        @Override
                        public void onCallSuccess(ApiErrorBean data) {
                            loadingDialog.dismiss();
                            if (data != null) {
                                // errcode 0 means the save worked. In that case the same buffer is
                                // cached in UserIdentity and CacheManager, so other screens see
                                // the new values without fetching them again. errcode -1 shows a
                                // generic server error, and any other value shows the server's own
                                // errmsg.
                                if (data.errcode == 0) {
                                    Toast.makeText(getApplicationContext(), R.string.update_success, Toast.LENGTH_SHORT).show();
                                    // 缓存用户信息
                                    userIdentity.setUserInfo(mUserInfoBean);

                                    // 将用户信息，保存至CacheManager中
                                    CacheManager.getInstance().setUserInfoBean(mUserInfoBean);
                                    Intent intent = new Intent();
                                    // Result code 4 is what the launching activity receives in its
                                    // onActivityResult before this screen closes.
                                    setResult(4, intent);
                                    finish();
                                } else if (data.errcode == -1) {
                                    Toast.makeText(getApplicationContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), data.errmsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            loadingDialog.dismiss();
                            // Any failure, such as a network error, leaves the buffer and the
                            // screen as they are, so the user can try Save again.
                            if (throwable != null) {
                                Toast.makeText(getApplicationContext(), R.string.save_fail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择器
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Only the first item is used, because the picker was set to a single selection.
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias.size() > 0) {
                // The crop output path is used twice: it is copied under a random UUID name for
                // the local preview, and the same original crop path is uploaded by editAvatars. A
                // failed copy only logs the error, and the upload still goes ahead.
                LocalMedia imgInfo = medias.get(0);
                Log.e(getClass().getName(), "头像位置: " + imgInfo.getCutPath() + "，线程" + Thread.currentThread().getId());

                // 显示头像
                try {
                    // The random name means each new pick writes a new file instead of replacing
                    // an earlier one.
                    fileAvatar = new File(getFilesDir(), UUID.randomUUID().toString() + ".jpg");
                    FileHelper.copyFile(new File(imgInfo.getCutPath()), fileAvatar);
                    civAvatar.setImageURI(Uri.fromFile(fileAvatar));
                } catch (Exception e) {
                    Log.e(getClass().getName(), "选择头像出错: ", e);
                }

                // 编辑头像
                NetSynchronizationHelper.editAvatars(UserInfoActivity.this, uidEncrypted, imgInfo.getCutPath(), new NetSynchronizationHelper.EditAvatarsCallback() {
                    @Override
                    public void onEditAvatarsComplete(int responseCode, EditAvatarResultBean editAvatarResultBean, ErrorBean errorBean) {
                        // A code of 0 means the request reached the server, but the result bean
                        // carries its own errcode. Only an errcode of 0 counts as a successful
                        // avatar change.
                        if (responseCode == 0) {
                            String avatars = editAvatarResultBean.getAvatars();
                            int errcode = editAvatarResultBean.getErrcode();
                            if (errcode == 0) {
                                // The new avatar path is stored and cached only when a record is
                                // loaded. The EventBus post of the path string and the success
                                // toast happen either way.
                                if (mUserInfoBean != null) {
                                    mUserInfoBean.Avatar = avatars;
                                    // 缓存用户信息
                                    userIdentity.setUserInfo(mUserInfoBean);
                                    // 将用户信息，保存至CacheManager中
                                    CacheManager.getInstance().setUserInfoBean(mUserInfoBean);
                                }
                                // 发送用户信息更新消息
                                EventBus.getDefault().post(avatars);
                                Toast.makeText(UserInfoActivity.this, R.string.update_avatar_success, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(UserInfoActivity.this, R.string.update_avatar_fail, Toast.LENGTH_SHORT).show();
                            }
                        } else if (-2 == responseCode) {    // 错误码
                            // A code of -2 shows the server's error message. The local preview
                            // still shows the new image even though the upload was rejected.
                            int errcode = errorBean.getErrcode();
                            String errmsg = errorBean.getErrmsg();
                            Log.i(TAG, "onEditAvatarsComplete: errcode = " + errcode + " , errmsg = " + errmsg);
                            Toast.makeText(UserInfoActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                        } else if (-1 == responseCode) {    // 访问失败
                            // A code of -1 is reported as a timeout. As with -2, the preview is
                            // not reverted.
                            Toast.makeText(UserInfoActivity.this, R.string.request_time_out, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * 友盟统计页面切换
     */
    @Override
    protected void onResume() {
        // MobclickAgent.onResume is paired with onPause below, and together they mark when this
        // page is visible.
        super.onResume();
        // Activity为终点，持续时长 当前Activity
        MobclickAgent.onResume(this);
    }

    /**
     * 友盟统计页面切换
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Must be paired with the onResume call, so that the page's visible time is closed each
        // time the activity leaves the foreground.
        MobclickAgent.onPause(this);
    }
}

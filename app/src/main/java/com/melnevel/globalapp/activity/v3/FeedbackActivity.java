/*
 * Shows a paged chat of feedback messages and lets the user send text and images into it. Pages
 * come from NetSynchronizationHelper.getProblem for currentPage and are put at the top of
 * feedbackShowBeanList, the list ChatAdapter draws. Pulling down asks for the next page until an
 * empty or short page sets isNoMoreData. Sent text and images go out through addProblemTxt and
 * addProblemImg and are also appended locally at once, without waiting for the reply. Unsent text
 * is kept as a draft in CacheManager when leaving by the back arrow or back key, and is restored
 * on the next open.
 */
package com.melnevel.globalapp.activity.v3;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.adapter.v3.ChatAdapter;
import com.melnevel.globalapp.bean.api.ErrorBean;
import com.melnevel.globalapp.bean.v3.FeedbackListBean;
import com.melnevel.globalapp.bean.v3.FeedbackShowBean;
import com.melnevel.globalapp.bean.v3.FullImageInfo;
import com.melnevel.globalapp.bean.v3.Letter;
import com.melnevel.globalapp.bean.v3.UserInfoBean;
import com.melnevel.globalapp.cache.CacheManager;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.LogUtils;
import com.melnevel.globalapp.common.NetSynchronizationHelper;
import com.melnevel.globalapp.common.StringUtil;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.melnevel.globalapp.core.UserIdentity;
import com.melnevel.globalapp.igs620.bean.UserInfo;
import com.melnevel.globalapp.util.Utils;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own pull-down listener and as the adapter's image-click listener; initEvent
 * registers both.
 */
public class FeedbackActivity extends AppCompatActivity implements OnRefreshListener, ChatAdapter.OnImageClickListener {
    private ImageView ivBack;

    private ListView chatList;
    private RefreshLayout refreshLayout;
    private EditText editText;
    private ChatAdapter chatAdapter;
    private ImageView ivTakePhoto;
    /**
     * These codes tell onActivityResult which picker returned. They are separate from request code
     * 100, which PermissionGen uses for the camera permission.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 272;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    /**
     * Set by takePhoto before the camera starts. onActivityResult reads the photo from this path,
     * not from the result Intent.
     */
    private String mCurrentPhotoPath;

    private UserIdentity userIdentity;
    /**
     * Stays empty until init runs; every network call in this class passes it as the user id.
     */
    private String uidEncrypted = "";


    /**
     * A fetched page with fewer letters than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Passed to getFeedbackList. A pull-down fetch ends the refresh animation and rolls back
     * currentPage on failure; the first load instead scrolls to the newest item.
     */
    private static final int TYPE_PULL_DOWN = 0;
    private static final int TYPE_OTHER = 1;


    private UserInfoBean userInfoBean;

    /**
     * ChatAdapter is given this same list, so each change here has to be followed by
     * notifyDataSetChanged. Index 0 is the top of the chat.
     */
    private List<FeedbackShowBean> feedbackShowBeanList = new ArrayList<>();

    /**
     * 1-based. It is raised before each pull-down fetch, rolled back when that fetch fails, and
     * not rolled back when it comes back empty.
     */
    private int currentPage = 1;

    /**
     * Nothing in this class clears it once set, so later pull-downs stop at once with a toast.
     */
    private boolean isNoMoreData = false;


    /**
     * init has to run before the first fetch because getFeedbackList sends uidEncrypted. initView
     * also has to run first because the fetch callback writes to chatAdapter and chatList. The
     * first fetch asks for page 1 with TYPE_OTHER.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_v3);
        init();
        initView();
        initEvent();
        getFeedbackList(TYPE_OTHER);
    }

    private void init() {
        userIdentity = new UserIdentity(this);
        userInfoBean = userIdentity.getUserInfo();
        uidEncrypted = userIdentity.getUserIdEncrypted();
    }

    private void initView() {
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
        chatList = findViewById(R.id.chat_list);
        chatAdapter = new ChatAdapter(this, feedbackShowBeanList);
        chatList.setAdapter(chatAdapter);
        refreshLayout = findViewById(com.melnevel.igpsportandroid.R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierCircleHeader(this));
        // Only pull-down paging is used, so older messages load from the top of the list.
        refreshLayout.setEnableLoadMore(false);
        editText = findViewById(R.id.edit_text);
        // Restores a draft saved by saveDraftMsg; a null or empty draft leaves the field blank.
        if (CacheManager.getInstance().getDraftMessage().getFeedbackDraftMessage() != null && !CacheManager.getInstance().getDraftMessage().getFeedbackDraftMessage().equals("")) {
            editText.setText(CacheManager.getInstance().getDraftMessage().getFeedbackDraftMessage());
        }

        ivTakePhoto = findViewById(R.id.iv_take_photo);
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDraftMsg();
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(this);

        chatAdapter.setOnImageClickListener(this);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done or an Enter key-down all count as sending. The handler returns true
                // for every action, so the editor's own handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {

                    String txt = editText.getText().toString().trim();
                    // Empty or whitespace-only input is dropped without sending.
                    if (!TextUtils.isEmpty(txt)) {
                        // The request is fired and the bubble is added straight away. The bubble
                        // does not depend on the send result.
                        sendTxt(txt);

                        UserInfo userInfo = CacheManager.getInstance().getUserInfo();

                        FeedbackShowBean feedbackShowBean = new FeedbackShowBean();
                        // Type 1 places the bubble on the user's side. msgType 1 is used for text
                        // here; onActivityResult uses 0 for images.
                        feedbackShowBean.setType(1);
                        feedbackShowBean.setMsgType(1);
                        feedbackShowBean.setContent(txt);
                        feedbackShowBean.setTime(Utils.getCurrentTimeByFormat("yyyy/MM/dd HH:mm:ss"));
                        feedbackShowBean.setHeader(userInfo.Avatar);
                        feedbackShowBean.setManuallySend(true);

                        feedbackShowBeanList.add(feedbackShowBean);
                        chatAdapter.notifyDataSetChanged();
                        // Scrolls to the end so the new bubble is visible.
                        chatList.setSelection(feedbackShowBeanList.size());
                        editText.setText("");
                    }

                }
                return true;
            }
        });

        ivTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseDialog();
            }
        });
    }

    private void showChooseDialog() {
        new AlertView(getString(R.string.send_pictures), null, getString(R.string.cancel), null,
                new String[]{getString(R.string.camera), getString(R.string.album)},
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                // Position 0 is the camera. It first asks for CAMERA permission under request code
                // 100, and the answer reaches requestPermissionsSuccess or requestPermissionsFail.
                // Position 1 opens the gallery without asking for any permission.
                if (position == 0) {
                    PermissionGen.with(FeedbackActivity.this)
                            .addRequestCode(100)
                            .permissions(Manifest.permission.CAMERA).request();
                } else if (position == 1) {
                    choosePhoto();
                }
            }
        }).show();
    }

    @PermissionSuccess(requestCode = 100)
    public void requestPermissionsSuccess() {
        Log.i("requestPermissionsSuccess", "111");
        takePhoto();
    }

    @PermissionFail(requestCode = 100)
    public void requestPermissionsFail() {
        Toast.makeText(FeedbackActivity.this, R.string.warn_enable_permission, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionGen, which calls the method annotated with the matching
        // request code. Without this call, the annotated methods never run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void takePhoto() {
        //使用隐式Intent，系统会找到与它对应的活动，即调用摄像头，并把它存储
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
        String timeStamp = sdf.format(new Date());
        String fileName = timeStamp + ".png";
        // When no app handles the capture intent, nothing happens and mCurrentPhotoPath keeps its
        // previous value.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // The file sits in the external storage root and is named by the current time to the
            // second. FileProvider7 turns it into a URI the camera app can write to.
            File photoFile = new File(Environment.getExternalStorageDirectory(), fileName);

            mCurrentPhotoPath = photoFile.getAbsolutePath();
            //官方解释：如果用户在此项操作中有指定输出文件的路径，则返回Unit的EXTRA值，此处的uri指定了存储的路径
            Uri uri = FileProvider7.getUriForFile(FeedbackActivity.this, photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            //开启Activity
            startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    private void choosePhoto() {
        // The picked image comes back in onActivityResult as a URI, which getRealPathFromURI turns
        // into a file path.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Example: the first load got 10 letters. A pull-down raises currentPage to 2 and fetches.
        // If page 2 holds 4 letters, they are shown and isNoMoreData is set, so the next pull-down
        // only ends the refresh and shows the toast.
        if (isNoMoreData) {
            refreshlayout.finishRefresh();
            Toast.makeText(this, R.string.no_more_chat_record, Toast.LENGTH_SHORT).show();
        } else {
            currentPage++;
            getFeedbackList(TYPE_PULL_DOWN);
        }

    }

    @Override
    public void onImageClick(View view, int position) {
        // The tapped view's screen position and size are sent to FullImageActivity as a sticky
        // FullImageInfo, posted before the activity starts; onDestroy removes it.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        FullImageInfo fullImageInfo = new FullImageInfo();
        fullImageInfo.setLocationX(location[0]);
        fullImageInfo.setLocationY(location[1]);
        fullImageInfo.setWidth(view.getWidth());
        fullImageInfo.setHeight(view.getHeight());
        fullImageInfo.setImageUrl(StringUtil.spliceAvatarUrl(Constants.APIHOST, feedbackShowBeanList.get(position).getContent()));
        EventBus.getDefault().postSticky(fullImageInfo);

        Intent intent = new Intent(this, FullImageActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    private void getFeedbackList(final int type) {
        NetSynchronizationHelper.getProblem(this, uidEncrypted, currentPage, new NetSynchronizationHelper.GetProblemCallback() {
            @Override
            public void onGetProblemComplete(int state, FeedbackListBean feedbackListBean, ErrorBean errorBean) {

                // A pull-down fetch always ends the refresh animation. Any non-zero state undoes
                // the page increment from onRefresh, so the same page is asked for next time.
                if (type == TYPE_PULL_DOWN) {
                    refreshLayout.finishRefresh();
                    if (state != 0) {
                        currentPage--;
                    }
                }

                if (state == 0) {
                    String uName = feedbackListBean.getMemberName();
                    String uId = feedbackListBean.getMemberId();
                    String avatar = feedbackListBean.getMemberAvatar();
                    List<Letter> letterList = feedbackListBean.getLetter();

                    // An empty page returns before the list or adapter is touched, and currentPage
                    // stays raised.
                    if (letterList.size() == 0) {
                        isNoMoreData = true;
                        Toast.makeText(FeedbackActivity.this, R.string.no_more_chat_record, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (letterList.size() > 0 && letterList.size() < PAGE_SIZE) {
                        isNoMoreData = true;
                    }


                    // The reverse, append, reverse sequence puts the new letters in front of the
                    // old items, in reverse order. Example: the list holds [A, B] and the letters
                    // are [x, y]. Reversing gives [B, A], appending gives [B, A, x, y], and
                    // reversing again gives [y, x, A, B].
                    Collections.reverse(feedbackShowBeanList);

                    for (Letter letter : letterList) {
                        FeedbackShowBean feedbackShowBean = new FeedbackShowBean();
                        // A letter whose sender id matches the member id in the response goes on
                        // the user's side (type 1) with the member avatar. Any other letter gets
                        // type 0 and an empty header.
                        feedbackShowBean.setType(uId.equals(String.valueOf(letter.getSendMemberId())) ? 1 : 0);
                        feedbackShowBean.setMsgType(letter.getType());
                        feedbackShowBean.setContent(letter.getContent());
                        feedbackShowBean.setTime(letter.getSendTime());
                        feedbackShowBean.setHeader(uId.equals(String.valueOf(letter.getSendMemberId())) ? avatar : "");
                        feedbackShowBean.setManuallySend(false);

                        feedbackShowBeanList.add(feedbackShowBean);
                    }
                    Collections.reverse(feedbackShowBeanList);
                    chatAdapter.notifyDataSetChanged();
                    // Only the first load jumps to the last item; a pull-down leaves the scroll
                    // position alone.
                    if (TYPE_OTHER == type) {
                        chatList.setSelection(feedbackShowBeanList.size() - 1);
                    }
                } else if (-2 == state) {
                    Toast.makeText(FeedbackActivity.this, R.string.loading_fail, Toast.LENGTH_SHORT).show();

                } else if (-1 == state) {
                    Toast.makeText(FeedbackActivity.this, R.string.loading_fail, Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    /**
     * Logs only when both the call state and errcode are 0. The bubble the caller already added
     * stays as it is either way.
     */
    private void sendTxt(String txt) {
        NetSynchronizationHelper.addProblemTxt(this, uidEncrypted, txt, new NetSynchronizationHelper.AddProblemTxtCallback() {

            @Override
            public void onAddProblemTxtComplete(int state, ErrorBean errorBean) {
                if (state == 0 && errorBean.getErrcode() == 0) {
                    LogUtils.i("发送文字成功");
                }
            }
        });
    }

    /**
     * Same pattern as sendTxt: success is only logged, and the local bubble is not updated.
     */
    private void sendImg(File img) {
        NetSynchronizationHelper.addProblemImg(this, uidEncrypted, img, new NetSynchronizationHelper.AddProblemImgCallback() {
            @Override
            public void onAddProblemImgComplete(int state, ErrorBean errorBean) {
                if (state == 0 && errorBean.getErrcode() == 0) {
                    LogUtils.i("发送图片成功");

                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sticky FullImageInfo posted by onImageClick so it does not stay on the bus
        // after this screen is gone.
        EventBus.getDefault().removeStickyEvent(FullImageInfo.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is read from mCurrentPhotoPath, set in takePhoto. The bubble's content is the
        // local file path, and msgType 0 marks it as an image.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO) {
            try {
                File photoFile = new File(mCurrentPhotoPath);
                sendImg(photoFile);

                FeedbackShowBean feedbackShowBean = new FeedbackShowBean();
                feedbackShowBean.setType(1);
                feedbackShowBean.setMsgType(0);
                feedbackShowBean.setContent(mCurrentPhotoPath);
                feedbackShowBean.setTime(Utils.getCurrentTimeByFormat("yyyy/MM/dd HH:mm:ss"));
                feedbackShowBean.setHeader(userInfoBean.Avatar);
                feedbackShowBean.setManuallySend(true);

                feedbackShowBeanList.add(feedbackShowBean);
                chatAdapter.notifyDataSetChanged();
                chatList.setSelection(feedbackShowBeanList.size());


            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(FeedbackActivity.this, R.string.loading_fail, Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
            try {
                // A null path, or a null cursor in getRealPathFromURI, makes this block throw. The
                // catch below absorbs it and shows a failure toast; nothing is sent or shown.
                String path = getRealPathFromURI(data.getData());
                File photoFile = new File(path);

                sendImg(photoFile);

                FeedbackShowBean feedbackShowBean = new FeedbackShowBean();
                feedbackShowBean.setType(1);
                feedbackShowBean.setMsgType(0);
                feedbackShowBean.setContent(path);
                feedbackShowBean.setTime(Utils.getCurrentTimeByFormat("yyyy/MM/dd HH:mm:ss"));
                feedbackShowBean.setHeader(userInfoBean.Avatar);
                feedbackShowBean.setManuallySend(true);

                feedbackShowBeanList.add(feedbackShowBean);
                chatAdapter.notifyDataSetChanged();
                chatList.setSelection(feedbackShowBeanList.size());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(FeedbackActivity.this, R.string.loading_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null)) {
            // Returns null when the query has no row. The DATA column is read directly; the cursor
            // is closed however the read ends.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        MotionEvent event = ev;
        // Only the finger-down of a gesture is checked, and the event always goes on to super, so
        // the tap still reaches its view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, event)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /*
    去判断是否需要隐藏键盘
    如果是EditText的话，则需要隐藏再次点击EditText不需要隐藏
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        // Only a focused EditText qualifies. Example: a field at left 20, top 1500, width 800,
        // height 120 spans x between 20 and 820 and y between 1500 and 1620, both bounds
        // exclusive. A tap at (400, 1550) keeps the keyboard open, while a tap at (400, 900) hides
        // it.
        if (view != null && view instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            }
            // Focus is cleared here, inside the check, before the caller hides the keyboard.
            view.clearFocus();
            return true;

        }
        return false;
    }

    //强制隐藏键盘
    private void hideKeyboard(IBinder token) {
        // A view that is not attached to a window has a null token, and then nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * Stores the trimmed text, or an empty string when it is blank, so an erased message leaves no
     * old draft behind. The back arrow and onKeyDown are the only callers.
     */
    private void saveDraftMsg() {
        String txt = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(txt)) {
            CacheManager.getInstance().getDraftMessage().setFeedbackDraftMessage(txt);
        } else {
            CacheManager.getInstance().getDraftMessage().setFeedbackDraftMessage("");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key saves the draft, the same way the back arrow does. Other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveDraftMsg();
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below for Umeng session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        int lang = 0;
        try {
            // When the preference is unset it reads as 1. Any exception in this block is
            // swallowed, which leaves lang at 0.
            int langValue = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE).getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    lang = i;
                    break;
                }
            }
        } catch (Exception e) {
        }
        if (lang >= 0) {
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }


    }


}

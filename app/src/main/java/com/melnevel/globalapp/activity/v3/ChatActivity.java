/*
 * Shows a one-to-one message thread with another user and lets the signed-in user send text and
 * pictures into it. onCreate reads the signed-in user and the partner's id and name, builds the
 * views, wires the listeners and loads page 1. Each pull-down advances currentPage, and
 * getChatList puts the older messages ahead of the ones already shown. A sent message is appended
 * to the shared list at once while its upload runs separately, so a failed send only shows a
 * toast. Unsent text is stored as a draft in the shared cache on leaving and restored when the
 * view is built.
 */
package com.melnevel.globalapp.activity.v3;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.melnevel.globalapp.adapter.v3.FriendChatAdapter;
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
 * Registers itself as the pull-to-refresh listener and as the adapter's image-click listener, so
 * both callbacks arrive in this activity.
 */
public class ChatActivity extends AppCompatActivity implements OnRefreshListener, FriendChatAdapter.OnImageClickListener {

    private ListView chatList;
    private FriendChatAdapter chatAdapter;

    /**
     * Backing list shared with chatAdapter, so every change must be followed by
     * notifyDataSetChanged. Locally sent messages are appended at the end, which is where the list
     * scrolls after a send.
     */
    private List<FeedbackShowBean> feedbackShowBeanList = new ArrayList<>();

    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x110;
    private static final int REQUEST_CODE_PICK_IMAGE = 0x003;

    private ImageView ivBack;
    private TextView tvTitle;
    private RefreshLayout refreshLayout;
    private EditText editText;
    private ImageView ivTakePhoto;

    private UserInfoBean userInfoBean;
    private UserIdentity userIdentity;

    /**
     * Encrypted id of the signed-in user, passed with every fetch and send request.
     */
    private String uidEncrypted = "";

    /**
     * Set by takePhoto before the camera starts and read back in onActivityResult, because the
     * camera result intent is not used to find the file.
     */
    private String mCurrentPhotoPath;
    /**
     * Own avatar taken from the last successful fetch. While it is still empty, text sends fall
     * back to the cached profile avatar.
     */
    String lastUserAvatar = "";

    private String userName;
    /**
     * Partner's id from the launching intent, or -1 when absent, in which case getChatList refuses
     * to load.
     */
    private int userId;

    /**
     * The first load asks for page 1, and each accepted pull-down asks for the next page.
     */
    private int currentPage = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Becomes true once a page returns fewer than PAGE_SIZE letters or none. After that,
     * pull-downs make no request, and nothing in this class resets it.
     */
    private boolean isNoMoreData = false;

    /**
     * Load types for getChatList. TYPE_OTHER is also used as the bean type for messages from the
     * signed-in member, and 0 marks the partner's messages.
     */
    private static final int TYPE_PULL_DOWN = 0;
    private static final int TYPE_OTHER = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_v3);
        // The order matters: init fills userName before initView sets the title, initView creates
        // the views that initEvent attaches listeners to, and getChatList needs the adapter and
        // uidEncrypted.
        init();
        initView();
        initEvent();
        getChatList(TYPE_OTHER);
    }

    private void init() {
        // 获得用户信息
        userIdentity = new UserIdentity(this);
        userInfoBean = userIdentity.getUserInfo();
        uidEncrypted = userIdentity.getUserIdEncrypted();
        userName = getIntent().getStringExtra("userName");
        userId = getIntent().getIntExtra("userId", -1);
    }

    private void initView() {
        // These three ids are resolved through a different package's R class than the rest of the
        // layout.
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back);
        tvTitle = findViewById(com.melnevel.igpsportandroid.R.id.tv_title);

        tvTitle.setText(userName == null ? "Unknown" : userName);

        chatList = findViewById(R.id.chat_list);
        chatAdapter = new FriendChatAdapter(this, feedbackShowBeanList);
        chatList.setAdapter(chatAdapter);
        refreshLayout = findViewById(com.melnevel.igpsportandroid.R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierCircleHeader(this));
        // Only pull-down refresh is enabled, and it loads older pages. Load-more stays off.
        refreshLayout.setEnableLoadMore(false);

        editText = findViewById(R.id.edit_text);
        // The saved draft is restored only when it is neither null nor empty.
        if (CacheManager.getInstance().getDraftMessage().getFriendChatDraftMessage() != null && !CacheManager.getInstance().getDraftMessage().getFriendChatDraftMessage().equals("")) {
            editText.setText(CacheManager.getInstance().getDraftMessage().getFriendChatDraftMessage());
        }

        ivTakePhoto = findViewById(R.id.iv_take_photo);
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The draft is saved before finishing, so the text survives leaving by the back
                // arrow.
                saveDraftMsg();
                ChatActivity.this.finish();
            }
        });

        refreshLayout.setOnRefreshListener(this);

        //设置图片点击事件
        chatAdapter.setOnImageClickListener(this);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                try {
                    // Because && binds tighter than ||, Enter counts only when an event is present
                    // and it is ACTION_DOWN. Send or Done actions count even when event is null.
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || event != null
                            && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                            && KeyEvent.ACTION_DOWN == event.getAction()) {


                        String txtStr = editText.getText().toString().trim();


                        if (!TextUtils.isEmpty(txtStr)) {

                            // The upload starts before the bubble is added. The bubble stays
                            // whatever the outcome, which arrives later in sendTxt's callback.
                            sendTxt(txtStr);

                            UserInfo userInfo = CacheManager.getInstance().getUserInfo();
                            FeedbackShowBean feedbackBean = new FeedbackShowBean();
                            feedbackBean.setType(TYPE_OTHER);
                            feedbackBean.setMsgType(0);
                            feedbackBean.setContent(txtStr);
                            feedbackBean.setTime(Utils.getCurrentTimeByFormat("yyyy/MM/dd HH:mm:ss"));
                            // Prefers the avatar from the latest fetch and falls back to the
                            // cached profile's Avatar.
                            feedbackBean.setHeader(lastUserAvatar.isEmpty() ? userInfo.Avatar : lastUserAvatar);
                            feedbackBean.setManuallySend(true);
                            feedbackShowBeanList.add(feedbackBean);
                            chatAdapter.notifyDataSetChanged();
                            chatList.setSelection(feedbackShowBeanList.size());
                            editText.setText("");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ChatActivity.this, R.string.send_failed, Toast.LENGTH_SHORT).show();
                }

                // Returns true on every path, so the editor action is always consumed, even when
                // nothing was sent.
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
        // Action sheet with two items: position 0 opens the camera and position 1 opens the
        // gallery.
        AlertView alertView = new AlertView(
                getString(R.string.send_pictures),
                null,
                getString(R.string.cancel),
                null,
                new String[]{getString(R.string.camera), getString(R.string.album)},
                this,
                AlertView.Style.ActionSheet,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The camera opens only after the CAMERA permission is requested. Its
                        // result reaches the methods annotated with request code 100.
                        if (position == 0) {
                            // 相机
                            PermissionGen.with(ChatActivity.this)
                                    .addRequestCode(100)
                                    .permissions(
                                            Manifest.permission.CAMERA)
                                    .request();
                        } else if (position == 1) {
                            // 相册
                            choosePhoto();

                        }
                    }
                }
        );
        alertView.show();
    }

    /**
     * Called through PermissionGen when request code 100 is granted.
     */
    @PermissionSuccess(requestCode = 100)
    public void requestPermissionsSuccess() {
        Log.i("requestPermissionsSuccess", "111");
        takePhoto();
    }

    @PermissionFail(requestCode = 100)
    public void requestPermissionsFail() {
        Toast.makeText(this, R.string.warn_enable_permission, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result to PermissionGen, which dispatches it to the annotated success or
        // fail method. Without this call neither would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
    }


    /**
     * 拍照
     */
    private void takePhoto() {
        // 打开拍照
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the capture intent, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
            // Named by the current time to the second, so two shots taken in the same second get
            // the same name.
            String fileName = timeStampFormat.format(new Date()) + ".png";

            File pictureFile = new File(Environment.getExternalStorageDirectory(), fileName);
            // 保存本次绝对路径
            mCurrentPhotoPath = pictureFile.getAbsolutePath();

            // FileProvider7 supplies a Uri the camera app can write the picture to.
            Uri fileUri = FileProvider7.getUriForFile(this, pictureFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    /**
     * 选择图库
     */
    private void choosePhoto() {
        // Opens the gallery filtered to images. The chosen item's Uri comes back in
        // onActivityResult.
        Intent intent1 = new Intent("android.intent.action.PICK");
        intent1.setType("image/*");//相片类型
        startActivityForResult(intent1, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (isNoMoreData) {
            refreshLayout.finishRefresh();
            Toast.makeText(this, R.string.no_more_chat_record, Toast.LENGTH_SHORT).show();
            return;
        }

        // The page number advances before the request. A failed fetch rolls it back, while an
        // empty fetch still leaves it advanced.
        currentPage = currentPage + 1;
        getChatList(TYPE_PULL_DOWN);
    }

    /**
     * Hands the tapped image's on-screen bounds and URL to FullImageActivity as a sticky EventBus
     * event, so the new activity can read it after it starts. onDestroy removes it.
     */
    @Override
    public void onImageClick(View v, int p) {
        //全屏显示
        int[] locations = new int[2];
        v.getLocationOnScreen(locations);

        FullImageInfo fullImageInfo = new FullImageInfo();
        fullImageInfo.setLocationX(locations[0]);
        fullImageInfo.setLocationY(locations[1]);
        fullImageInfo.setWidth(v.getWidth());
        fullImageInfo.setHeight(v.getHeight());
        // Locally sent images hold a file path in content and use it as is. Fetched messages hold
        // a path that is joined to Constants.APIHOST.
        fullImageInfo.setImageUrl(feedbackShowBeanList.get(p).isManuallySend() ? feedbackShowBeanList.get(p).getContent() : StringUtil.spliceAvatarUrl(Constants.APIHOST, feedbackShowBeanList.get(p).getContent()));
        EventBus.getDefault().postSticky(fullImageInfo);

        //跳转到全屏
        goToActivity();

        // 进入和退出界面去掉动画和过渡
        overridePendingTransition(0, 0);
    }

    private void goToActivity() {
        Intent intent = new Intent(this, FullImageActivity.class);
        startActivity(intent);
    }


    /**
     * 获取聊天记录
     *
     * @param type 上拉加载，下拉刷新
     */
    private void getChatList(int type) {
        // -1 means the intent carried no partner id. An error toast is shown and no request is
        // made.
        if (userId == -1) {
            Toast.makeText(ChatActivity.this, ChatActivity.this.getString(R.string.system_error), Toast.LENGTH_SHORT).show();
            return;
        }

        NetSynchronizationHelper.getLetter(ChatActivity.this
                , uidEncrypted, userId, currentPage
                , ((status, response, errorBean) -> {
                    // 0 is TYPE_PULL_DOWN, so the refresh spinner is stopped whatever the status
                    // is.
                    if (type == 0) refreshLayout.finishRefresh();
                    // Undoes the page advance made in onRefresh when the fetch did not succeed.
                    if (type == TYPE_PULL_DOWN && 0 != status) currentPage = currentPage - 1;
                    if (0 == status) {
                        String memberId = response.getMemberId();
                        response.getMemberName();
                        String memberAvatar = response.getMemberAvatar();
                        response.getUserId();
                        response.getUserName();
                        String friendAvatar = response.getUserAvatar();

                        // Remembered so that later text bubbles use the avatar returned by the
                        // server.
                        lastUserAvatar = memberAvatar;

                        List<Letter> letterList = response.getLetter();

                        // An empty page marks the end of the history and shows the no-more-records
                        // toast, with the list left unchanged.
                        if (letterList.size() == 0) {
                            isNoMoreData = true;
                            Toast.makeText(this, R.string.no_more_chat_record, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // A short page is still shown but ends paging. With 7 letters the flag is
                        // set; with exactly 10, one more pull is allowed, and it may come back
                        // empty.
                        if (letterList.size() > 0 && letterList.size() < PAGE_SIZE) {
                            isNoMoreData = true;
                        }

                        // Reverse, append, reverse places the fetched page ahead of the existing
                        // rows with its own order flipped. Existing [a,b] becomes [b,a], then
                        // [b,a,x,y], and finally [y,x,a,b].
                        Collections.reverse(feedbackShowBeanList);
                        //数据处理
                        for (Letter letter : letterList) {
                            FeedbackShowBean feedbackBean = new FeedbackShowBean();
                            // The sender id is compared as a string with the member id; a match
                            // marks the signed-in member's own message and takes their avatar.
                            feedbackBean.setType(memberId.equals(String.valueOf(letter.getSendMemberId())) ? TYPE_OTHER : 0);
                            feedbackBean.setMsgType(letter.getType());
                            feedbackBean.setContent(letter.getContent());
                            feedbackBean.setTime(letter.getSendTime());
                            feedbackBean.setHeader(memberId.equals(String.valueOf(letter.getSendMemberId())) ? memberAvatar : friendAvatar);
                            feedbackBean.setManuallySend(false);
                            feedbackShowBeanList.add(feedbackBean);
                        }
                        Collections.reverse(feedbackShowBeanList);
                        chatAdapter.notifyDataSetChanged();
                        // Only the initial load jumps to the last row. A pull-down leaves the
                        // scroll position to the list.
                        if (TYPE_OTHER == type) {
                            chatList.setSelection(feedbackShowBeanList.size() - 1);
                        }

                    } else if (-2 == status) {
                        // Status -2 with error status 201 is shown as the end of the history, but
                        // unlike an empty page it does not set isNoMoreData.
                        if (errorBean.getStatus() == 201) {
                            Toast.makeText(this, R.string.no_more_chat_record, Toast.LENGTH_SHORT).show();
                        }

                    } else if (-1 == status) {
                        Toast.makeText(this, R.string.loading_fail, Toast.LENGTH_SHORT).show();
                    }

                }));

    }

    /**
     * 发送文字
     *
     * @param txt
     */
    private void sendTxt(String txt) {
        // The outcome is only logged or toasted. The bubble already added to the list is left in
        // place.
        NetSynchronizationHelper.addLetterTxt(this, uidEncrypted, userId, txt, ((status, response) -> {
            if (0 == status && response.getStatus() == 200) {
                LogUtils.i("发送文字成功");

            } else {
                Toast.makeText(ChatActivity.this, R.string.send_failed, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 发送图片
     *
     * @param file
     */
    private void sendImg(File file) {
        // Same handling as sendTxt: a failure shows a toast and leaves the image bubble in the
        // list.
        NetSynchronizationHelper.addLetterImg(this, uidEncrypted, userId, file, ((status, response) -> {
            if (0 == status && response.getStatus() == 200) {
                LogUtils.i("发送图片成功");

            } else {
                Toast.makeText(ChatActivity.this, R.string.send_failed, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除粘性事件
        EventBus.getDefault().removeStickyEvent(FullImageInfo.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 拍照
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO) {
            try {
                // Sends the file written at the path chosen in takePhoto. Exceptions here are only
                // printed, with no toast.
                sendImg(new File(mCurrentPhotoPath));

                FeedbackShowBean feedbackBean = new FeedbackShowBean();
                feedbackBean.setType(TYPE_OTHER);
                feedbackBean.setMsgType(1);
                feedbackBean.setContent(mCurrentPhotoPath);
                feedbackBean.setTime(Utils.getCurrentTimeByFormat("yyyy/MM/dd HH:mm:ss"));
                // Uses the cached profile avatar, unlike text sends, which prefer lastUserAvatar.
                feedbackBean.setHeader(CacheManager.getInstance().getUserInfo().Avatar);
                feedbackBean.setManuallySend(true);
                feedbackShowBeanList.add(feedbackBean);
                chatAdapter.notifyDataSetChanged();
                chatList.setSelection(feedbackShowBeanList.size());

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
            //相册
            try {
                // If the lookup yields null, new File throws, and the catch shows the send-failed
                // toast.
                String realPathFromUri = getRealPathFromURI(data.getData());
                sendImg(new File(realPathFromUri));

                FeedbackShowBean feedbackBean = new FeedbackShowBean();
                feedbackBean.setType(TYPE_OTHER);
                feedbackBean.setMsgType(1);
                feedbackBean.setContent(realPathFromUri);
                feedbackBean.setTime(Utils.getCurrentTimeByFormat("yyyy/MM/dd HH:mm:ss"));
                feedbackBean.setHeader(CacheManager.getInstance().getUserInfo().Avatar);
                feedbackBean.setManuallySend(true);
                feedbackShowBeanList.add(feedbackBean);
                chatAdapter.notifyDataSetChanged();
                chatList.setSelection(feedbackShowBeanList.size());

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ChatActivity.this, R.string.send_failed, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 根据相册选择的照片所在的URI获取照片的绝对路径
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        // Asks the content resolver only for the image's file-path column.
        String[] proj = {MediaStore.Images.Media.DATA}; // 选择图片数据的列名
        // 获取游标
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null,
                null);
        // A null cursor, for example from an unresolvable Uri, gives a null path.
        if (cursor == null) {
            return null;
        }
        // The finally block closes the cursor even when getColumnIndexOrThrow throws.
        try {
            // 根据列名获取对应列的索引值
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // 获取图片路径
                res = cursor.getString(columnIndex);
            }
        } finally {
            // 关闭游标
            cursor.close();
        }

        return res;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN. The event always continues to super, so taps still reach
        // the views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 点击EditText之外的空白区域，应该隐藏软键盘
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only an EditText that has focus can trigger hiding. Example: with the box at left 0, top
        // 1500, width 900 and height 120, a touch at (450,1550) keeps the keyboard, while
        // (450,1400) clears focus and hides it. A touch exactly on an edge counts as outside
        // because the comparisons are strict.
        if (v != null && (v instanceof EditText)) {
            /**
             * 这里得到了当前界面的所有子View的坐标位置，
             * 现在想要知道你当前点击的位置是否是EditText，所以 要计算出当前View的上下左右位置，
             * 然后把当前位置的x,y坐标和这4个属性位置做比较，如果右，
             * 则代表点击的是当前的View，则不让隐藏
             */
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                // Focus is cleared before returning true, so the caller then hides the keyboard.
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // With a null token there is no window to hide the keyboard from, so nothing happens.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Trimmed text is stored, and whitespace-only text clears the draft. The slot is not keyed by
     * userId here, so every chat reads and writes the same draft.
     */
    private void saveDraftMsg() {
        //Edittext处理
        String editStr = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(editStr)) {
            CacheManager.getInstance().getDraftMessage().setFriendChatDraftMessage(editStr);
        } else {
            //置空草稿箱
            CacheManager.getInstance().getDraftMessage().setFriendChatDraftMessage("");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the draft before finishing and is reported as handled. Other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Uses the same save-then-finish sequence as the back arrow.
            saveDraftMsg();
            ChatActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to the analytics agent. It is paired with the onPause call.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Finds the index of the saved language value (default 1) in LANG_VALUE_LIST. lValue stays
        // 0 when there is no match or when reading fails, because the catch ignores the error.
        int lValue = 0;
        try {
            SharedPreferences sharedPreferences = newBase.getSharedPreferences("langConfig", MODE_PRIVATE);
            int langValue = sharedPreferences.getInt("langValue", 1);
            for (int i = 0; i < Constants.LANG_VALUE_LIST.length; i++) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    lValue = i;
                    break;
                }
            }
        } catch (Exception e) {

        }

        if (lValue >= 0) {
            // The wrapped context uses the LANG_LIST entry at index 5, not the entry at lValue.
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }

    }
}

/*
 * Shows a private-message conversation with one user, whose name and id arrive as intent extras,
 * in a pull-to-refresh list backed by feedbackShowBeanList. onCreate loads page 1 of letters. Each
 * pull-down asks for the next page and puts its letters in front of those already shown, so older
 * messages appear above. Text sent from the keyboard, and photos taken with the camera or picked
 * from the gallery, are posted through NetSynchronizationHelper and appended at once as local
 * bubbles, without waiting for the reply. Unsent text is saved as a draft in CacheManager when the
 * back icon or Back key closes the screen, and it is restored into the input on the next open.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.igpsportandroidapp.util.Utils;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.igpsportandroidapp.v2.common.StringUtil;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.v4.adapter.FriendChatAdapter;
import com.melnevel.igpsportandroidapp.v4.bean.ErrorBean;
import com.melnevel.igpsportandroidapp.v4.bean.FeedbackShowBean;
import com.melnevel.igpsportandroidapp.v4.bean.FullImageInfo;
import com.melnevel.globalapp.bean.v3.Letter;
import com.melnevel.globalapp.bean.v3.PrivateLetterListBean;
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

import org.greenrobot.eventbus.EventBus;

public class ChatActivity extends AppCompatActivity implements OnRefreshListener, FriendChatAdapter.OnImageClickListener {
    /**
     * Value 0 has two roles: the getChatList mode for a pull-down page load, and the bean type for
     * fetched letters whose sender id is not memberId.
     */
    private static final int TYPE_PULL_DOWN = 0;
    /**
     * Value 1 has two roles as well: the getChatList mode for the initial load, which scrolls to
     * the bottom afterwards, and the bean type for locally sent bubbles and for fetched letters
     * sent by memberId.
     */
    private static final int TYPE_OTHER = 1;
    /**
     * A page with fewer letters than this is treated as the last one, so later pulls stop sending
     * requests.
     */
    private static final int PAGE_SIZE = 10;
    private static final int REQUEST_CODE_TAKE_PHOTO = 272;
    private static final int REQUEST_CODE_PICK_IMAGE = 0x00000003;
    private ListView chatList;
    private FriendChatAdapter chatAdapter;
    private RefreshLayout refreshLayout;
    private String userName;
    private ImageView ivBack;
    private EditText editText;
    private ImageView ivTakePhoto;
    private String uidEncrypted = "";
    private UserInfoBean userInfoBean;
    private UserIdentity userIdentity;
    /**
     * Absolute path the camera app is told to write to. onActivityResult rebuilds the File from
     * it, because this is the only place the path is kept.
     */
    private String mCurrentPhotoPath;
    /**
     * Holds -1 when the intent has no userId extra, and getChatList then refuses to load.
     */
    private int userId;
    /**
     * Shared with the adapter, so every add or reorder must be followed by notifyDataSetChanged.
     * After each load the oldest message sits at index 0.
     */
    private List<FeedbackShowBean> feedbackShowBeanList = new ArrayList<>();
    /**
     * The 1-based page that getChatList requests. onRefresh raises it before each pull-down, and a
     * failed pull-down lowers it back.
     */
    private int currentPage = 1;
    /**
     * Set once a page comes back empty or short. From then on onRefresh only shows a toast and
     * sends nothing.
     */
    private boolean isNoMoreData = false;
    private TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // init must run first, because initView reads userName and getChatList needs userId and
        // the encrypted id that init sets.
        init();
        initView();
        initEvent();
        getChatList(TYPE_OTHER);
    }

    private void init() {
        userIdentity = new UserIdentity(this);
        userInfoBean = userIdentity.getUserInfo();
        uidEncrypted = userIdentity.getUserIdEncrypted();
        userName = getIntent().getStringExtra("userName");
        userId = getIntent().getIntExtra("userId", -1);


    }

    private void initView() {
        ivBack = (ImageView)findViewById(R.id.iv_back);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        // Falls back to a fixed label when the intent carries no userName.
        tvTitle.setText(null != userName?userName:"未知");
        chatList = (ListView)findViewById(R.id.chat_list);
        chatAdapter = new FriendChatAdapter(this, feedbackShowBeanList);
        chatList.setAdapter(chatAdapter);
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierCircleHeader(this));
        // Only pull-down refresh is used, and it loads older pages. Load-more at the bottom is
        // turned off.
        refreshLayout.setEnableLoadMore(false);
        editText = (EditText)findViewById(R.id.edit_text);
        // Restores the draft written by saveDraftMsg, and a null or empty draft leaves the field
        // blank. The draft slot is a single string and is not keyed by userId.
        if (null != CacheManager.getInstance().getDraftMessage().getFriendChatDraftMessage() &&
                !CacheManager.getInstance().getDraftMessage().getFriendChatDraftMessage().equals("")) {
            editText.setText(CacheManager.getInstance().getDraftMessage().getFriendChatDraftMessage());

        }
        ivTakePhoto = (ImageView)findViewById(R.id.iv_take_photo);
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
                // Reacts to the Send or Done IME action or to a hardware Enter press-down. The
                // listener returns true for every action, so the default editor handling never
                // runs, even for blank input.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String content = editText.getText().toString().trim();
                    // Input made only of whitespace trims to empty and is ignored.
                    if (TextUtils.isEmpty(content)) {

                    } else {
                        sendTxt(content);
                        FeedbackShowBean feedbackShowBean = new FeedbackShowBean();
                        feedbackShowBean.setType(TYPE_OTHER);
                        // msgType 0 marks a text bubble, and the photo branches of
                        // onActivityResult use 1.
                        feedbackShowBean.setMsgType(0);
                        feedbackShowBean.setContent(content);
                        feedbackShowBean.setTime(Utils.getCurrentTimeByFormat("yyyy/MM/dd HH:mm:ss"));
                        feedbackShowBean.setHeader(userInfoBean.Avatar);
                        // Marks the bubble as created on this device. getChatList sets false for
                        // letters fetched from the server.
                        feedbackShowBean.setManuallySend(true);
                        feedbackShowBeanList.add(feedbackShowBean);
                        chatAdapter.notifyDataSetChanged();
                        chatList.setSelection(feedbackShowBeanList.size());

                        // The text was already copied into content, so clearing the field here
                        // does not lose what was sent.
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

    private void showChooseDialog(){
        // Item index 0 starts the camera and index 1 the gallery picker. The cancel button adds no
        // other action.
        AlertView mAlertView = new AlertView("发送图片", null, "取消", null,
                new String[]{"拍照", "相册"},
                this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    takePhoto();
                } else if(position == 1) {
                    choosePhoto();
                }
            }
        });
        mAlertView.show();
    }

    private void takePhoto() {
        // If no app can handle the capture intent, nothing happens and the user gets no feedback.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
            // The file name is the capture time to the second plus .png, placed at the root of
            // external storage.
            String imageFileName = timeStamp + ".png";
            File file = new File(Environment.getExternalStorageDirectory(), imageFileName);
            mCurrentPhotoPath = file.getAbsolutePath();
            // The camera app receives a content URI from the FileProvider helper in place of a raw
            // file path.
            Uri imageUri = FileProvider7.getUriForFile(this, file);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to image types. The chosen item comes back as a content URI that
        // onActivityResult resolves to a path.
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (isNoMoreData) {
            // The spinner must be stopped here because no request will be sent to stop it.
            refreshLayout.finishRefresh();
            Toast.makeText(this,R.string.no_more_chat_record, Toast.LENGTH_SHORT).show();
        } else {
            // The page number advances before the request. A failed fetch rolls it back; an empty
            // result leaves it advanced and sets isNoMoreData.
            currentPage++;
            getChatList(TYPE_PULL_DOWN);
        }

    }

    @Override
    public void onImageClick(View view, int position) {
        //获取点击的图片的 左上角坐标
        int[] location = new int[2];
        // Screen position, size and image URL reach FullImageActivity as a sticky EventBus event,
        // which stays readable after that activity starts. onDestroy removes the event.
        view.getLocationOnScreen(location);
        FullImageInfo fullImageInfo = new FullImageInfo();
        fullImageInfo.setLocationX(location[0]);
        fullImageInfo.setLocationY(location[1]);
        fullImageInfo.setWidth(view.getWidth());
        fullImageInfo.setHeight(view.getHeight());
        // The tapped bean's content is joined onto the API host to form the full image URL.
        String url = StringUtil.spliceAvatarUrl("http://appapi.example", feedbackShowBeanList.get(position).getContent());
        fullImageInfo.setImageUrl(url);
        EventBus.getDefault().postSticky(fullImageInfo);
        //启动图片浏览器
        startActivity(new Intent(this, FullImageActivity.class));
        // Turns off the window transition for the viewer.
        overridePendingTransition(0, 0);
    }

    private void getChatList(final int type) {
        // With no userId extra no request is made and currentPage is left as it is.
        if (userId == -1) {
            Toast.makeText(this, "无效用户ID",Toast.LENGTH_SHORT).show();
        } else {
            NetSynchronizationHelper.getLetter(this, uidEncrypted, userId, currentPage, new NetSynchronizationHelper.GetLetterCallback() {
                @Override
                public void onGetLetterComplete(int statusCode, PrivateLetterListBean privateLetterListBean, ErrorBean errorBean) {
                    // Only pull-down loads stop the spinner and roll the page back on failure. The
                    // initial load never started a spinner.
                    if (type == TYPE_PULL_DOWN) {
                        refreshLayout.finishRefresh();
                        if (statusCode != 0) currentPage--;
                    }
                    if (statusCode == 0) {

                        String memberId = privateLetterListBean.getMemberId();
                        privateLetterListBean.getMemberName();
                        String memberAvatar = privateLetterListBean.getMemberAvatar();
                        privateLetterListBean.getUserId();
                        privateLetterListBean.getUserName();
                        String userAvatar = privateLetterListBean.getUserAvatar();

                        List<Letter> letters = privateLetterListBean.getLetter();

                        // An empty page marks the end of history and shows a toast, and nothing is
                        // added to the list.
                        if (letters.size() == 0) {
                            isNoMoreData = true;
                            Toast.makeText(ChatActivity.this,R.string.no_more_chat_record, Toast.LENGTH_SHORT).show();
                        } else {
                            // A page of 1 to 9 letters is the last one: the flag is set, but these
                            // letters are still shown. A full page of 10 leaves more to fetch.
                            if (letters.size() > 0 && letters.size() < PAGE_SIZE) {
                                isNoMoreData = true;
                            } else if (letters.size() == PAGE_SIZE) {

                            }
                            // Reverse, append, then reverse again puts the new page in front, in
                            // reverse of server order. Example: the list shows [C,D] and the
                            // server returns [B,A]. Reversing gives [D,C], appending gives
                            // [D,C,B,A], and reversing again gives [A,B,C,D].
                            Collections.reverse(feedbackShowBeanList);
                            for (Letter letter : letters) {
                                FeedbackShowBean feedbackShowBean = new FeedbackShowBean();
                                // A letter whose sender id, as a string, equals memberId gets type
                                // 1 and memberAvatar. Any other sender gets type 0 and userAvatar.
                                feedbackShowBean.setType(memberId.equals(String.valueOf(letter.getSendMemberId())) ? TYPE_OTHER : TYPE_PULL_DOWN);
                                feedbackShowBean.setMsgType(letter.getType());
                                feedbackShowBean.setContent(letter.getContent());
                                feedbackShowBean.setTime(letter.getSendTime());
                                feedbackShowBean.setHeader(memberId.equals(String.valueOf(letter.getSendMemberId())) ? memberAvatar : userAvatar);
                                feedbackShowBean.setManuallySend(false);
                                feedbackShowBeanList.add(feedbackShowBean);
                            }
                            Collections.reverse(feedbackShowBeanList);
                            chatAdapter.notifyDataSetChanged();
                            // Only the initial load jumps to the last item, and a pull-down keeps
                            // the current scroll position.
                            if (TYPE_OTHER == type) {
                                chatList.setSelection(feedbackShowBeanList.size() - 1);
                            }
                        }
                    } else if (-2 == statusCode) {
                        // Status -2 and -1 show the same failure toast, and any other nonzero code
                        // shows nothing.
                        Toast.makeText(ChatActivity.this,R.string.loading_fail, Toast.LENGTH_SHORT).show();
                    } else if(-1 == statusCode) {
                        Toast.makeText(ChatActivity.this,R.string.loading_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Success is only logged; a failure shows a toast. The bubble added by the caller stays
     * whatever the outcome.
     */
    private void sendTxt(String content) {
        NetSynchronizationHelper.addLetterTxt(this, uidEncrypted, userId, content, new NetSynchronizationHelper.AddLetterTxtCallback() {
            @Override
            public void onAddLetterTxtComplete(int statusCode, ErrorBean errorBean) {
                if (statusCode == 0) {
                    // The message counts as sent only when the transport status and the server
                    // errcode are both 0.
                    if (errorBean.getErrcode() == 0) {
                        LogUtils.i("发送文字成功");
                        return;
                    }
                }
                Toast.makeText(ChatActivity.this, R.string.send_fail, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Handles the outcome the same way as sendTxt, but uploads an image file.
     */
    private void sendImg(File file) {
        NetSynchronizationHelper.addLetterImg(this, uidEncrypted, userId, file, new NetSynchronizationHelper.AddLetterImgCallback() {
            @Override
            public void onAddLetterImgComplete(int statusCode, ErrorBean errorBean) {
                if (statusCode == 0) {
                    if (errorBean.getErrcode() == 0) {
                        LogUtils.i("发送图片成功");
                        return;
                    }
                }
                Toast.makeText(ChatActivity.this, R.string.send_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sticky events stay posted until removed, so the image event is dropped here along with
        // the screen.
        EventBus.getDefault().removeStickyEvent(FullImageInfo.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker does not return RESULT_OK, and the list is left untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO) {
            try {
                // The camera wrote to the path chosen in takePhoto. That local path becomes the
                // bubble content, with msgType 1 marking an image.
                File file = new File(mCurrentPhotoPath);
                sendImg(file);
                FeedbackShowBean feedbackShowBean = new FeedbackShowBean();
                feedbackShowBean.setType(TYPE_OTHER);
                feedbackShowBean.setMsgType(1);
                feedbackShowBean.setContent(mCurrentPhotoPath);
                feedbackShowBean.setTime(Utils.getCurrentTimeByFormat("yyyy/MM/dd HH:mm:ss"));
                feedbackShowBean.setHeader(userInfoBean.Avatar);
                feedbackShowBean.setManuallySend(true);
                feedbackShowBeanList.add(feedbackShowBean);
                chatAdapter.notifyDataSetChanged();
                chatList.setSelection(feedbackShowBeanList.size());

            } catch (Exception e) {
                // Unlike the gallery branch, a failure here is only printed and shows no toast.
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
            try {
                Uri uri = data.getData();
                // This can be null when the content query returns no row. new File(null) then
                // throws, and the catch below tells the user the send failed.
                String img_path = getRealPathFromURI(uri);
                File file = new File(img_path);
                sendImg(file);
                FeedbackShowBean feedbackShowBean = new FeedbackShowBean();
                feedbackShowBean.setType(TYPE_OTHER);
                feedbackShowBean.setMsgType(1);
                feedbackShowBean.setContent(img_path);
                feedbackShowBean.setTime(Utils.getCurrentTimeByFormat("yyyy/MM/dd HH:mm:ss"));
                feedbackShowBean.setHeader(userInfoBean.Avatar);
                feedbackShowBean.setManuallySend(true);
                feedbackShowBeanList.add(feedbackShowBean);
                chatAdapter.notifyDataSetChanged();
                chatList.setSelection(feedbackShowBeanList.size());

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ChatActivity.this, R.string.send_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the DATA column of the first row. Returns null when there is no cursor or no row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if(cursor.moveToFirst()){
                // getColumnIndexOrThrow throws if the provider lacks the DATA column. The finally
                // block still closes the cursor, and the exception reaches the caller's catch.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            }
        } finally {
            cursor.close();
        }
        return res;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event of a gesture is checked. The event is then always passed to the
        // default dispatch, so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN ) {
            View v = getCurrentFocus();
            if ( isShouldHideKeyboard(v, ev) ) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent( ev );
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds, and then it also clears focus. Example: a field at left 0, top 1000, 1080 wide and
     * 120 high. A touch at y 1050 is inside and returns false, while y 900 is outside and returns
     * true. The comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard( View v, MotionEvent event ) {
        if ( v != null && ( v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow( l );
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if ( event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom ) {
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token ) {
        // A view that is not attached to a window gives a null token, and then nothing is done.
        if ( token != null ) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow( token, InputMethodManager.HIDE_NOT_ALWAYS );
        }
    }

    private void saveDraftMsg() {
        String draftMessage = editText.getText().toString().trim();
        // A blank field stores an empty string over any earlier draft, so closing with an empty
        // input clears the saved draft.
        if (!TextUtils.isEmpty(draftMessage)) {
            CacheManager.getInstance().getDraftMessage().setFriendChatDraftMessage(draftMessage);
        } else {
            CacheManager.getInstance().getDraftMessage().setFriendChatDraftMessage("");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the draft before finishing, like the back icon, and is reported as handled.
        // Other keys go to the default handling.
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
        // Session reporting to the analytics agent, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

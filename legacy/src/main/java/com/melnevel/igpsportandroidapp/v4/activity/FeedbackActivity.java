/*
 * Runs a chat between the signed-in user and customer service. Pages of earlier letters load from
 * the server and are prepended to one messages list that backs ChatAdapter. Typed text or gallery
 * images are uploaded and also appended locally at once. Tapping an image hands its on-screen
 * bounds to FullImageActivity through a sticky EventBus event. Leaving by either back route stores
 * the unsent text as a draft, which onCreate restores.
 */
package com.melnevel.igpsportandroidapp.v4.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.NetSynchronizationHelper;
import com.melnevel.igpsportandroidapp.common.cache.CacheManager;
import com.melnevel.igpsportandroidapp.v2.beans.UserInfoBean;
import com.melnevel.igpsportandroidapp.v2.core.UserIdentity;
import com.melnevel.igpsportandroidapp.util.Utils;
import com.melnevel.igpsportandroidapp.v4.adapter.ChatAdapter;
import com.melnevel.igpsportandroidapp.v4.bean.FeedbackShowBean;
import com.melnevel.igpsportandroidapp.v4.bean.FullImageInfo;
import com.melnevel.globalapp.bean.v3.Letter;
import com.melnevel.igpsportandroidapp.v2.common.StringUtil;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 意见反馈：与客服的对话，分页下拉加载更早的记录；发送文字或相册中的图片；点击图片全屏查看
 */
public class FeedbackActivity extends AppCompatActivity implements OnRefreshListener, ChatAdapter.OnImageClickListener {
    /**
     * A reply with fewer letters than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    private static final int SIDE_SERVICE = 0, SIDE_SELF = 1;

    private final List<FeedbackShowBean> messages = new ArrayList<>();
    private ChatAdapter chatAdapter;
    private ListView chatList;
    private RefreshLayout refreshLayout;
    private EditText editText;
    private UserInfoBean userInfoBean;
    private String uidEncrypted;
    /**
     * Page last requested; onRefresh raises it before the request, and loadPage lowers it again if
     * that request fails.
     */
    private int currentPage = 1;
    /**
     * Once set, further pull-downs only show a toast and send no request.
     */
    private boolean isNoMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        UserIdentity userIdentity = new UserIdentity(this);
        userInfoBean = userIdentity.getUserInfo();
        uidEncrypted = userIdentity.getUserIdEncrypted();

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.feedback);
        findViewById(R.id.iv_back).setOnClickListener(v -> leave());
        chatList = (ListView) findViewById(R.id.chat_list);
        chatAdapter = new ChatAdapter(this, messages);
        chatAdapter.setOnImageClickListener(this);
        chatList.setAdapter(chatAdapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierCircleHeader(this));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        editText = (EditText) findViewById(R.id.edit_text);
        editText.setText(CacheManager.getInstance().getDraftMessage().getFeedbackDraftMessage());
        editText.setOnEditorActionListener((v, actionId, event) -> {
            String content = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                // The row is appended without waiting for the upload; a failed send only shows a
                // toast and the row stays.
                NetSynchronizationHelper.addProblemTxt(this, uidEncrypted, content, (statusCode, result) -> {
                    if (statusCode != 0) Toast.makeText(this, R.string.send_fail, Toast.LENGTH_SHORT).show();
                });
                addOwn(0, content);
                editText.setText("");
            }
            // Any editor action with non-empty text sends, but only send and done report the
            // action as handled.
            return actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE;
        });
        findViewById(R.id.iv_take_photo).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_CODE_PICK_IMAGE));
        loadPage(false);
    }

    /** Loads page currentPage; older pages go above what is shown. */
    private void loadPage(boolean pullDown) {
        NetSynchronizationHelper.getProblem(this, uidEncrypted, currentPage, (statusCode, result, error) -> {
            // The header is stopped before the status check, so it also stops spinning on failure.
            if (pullDown) refreshLayout.finishRefresh();
            if (statusCode != 0 || result == null) {
                // Undoes the increment from onRefresh so the next pull asks for the same page
                // again; the first load, with pullDown false, leaves page 1 as it is.
                if (pullDown) currentPage--;
                Toast.makeText(this, R.string.loading_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            List<Letter> letters = result.getLetter() == null ? new ArrayList<>() : result.getLetter();
            // With PAGE_SIZE 10, a reply of 7 letters marks the end; an exactly full last page is
            // only detected on the next, empty reply.
            if (letters.size() < PAGE_SIZE) isNoMoreData = true;
            List<FeedbackShowBean> page = new ArrayList<>();
            for (Letter letter : letters) {
                // The sender ID is compared as a string with the reply's member ID to pick the
                // side; only the user's own rows get the avatar.
                boolean self = String.valueOf(letter.getSendMemberId()).equals(result.getMemberId());
                FeedbackShowBean bean = new FeedbackShowBean();
                bean.setType(self ? SIDE_SELF : SIDE_SERVICE);
                bean.setMsgType(letter.getType());
                bean.setContent(letter.getContent());
                bean.setTime(letter.getSendTime());
                bean.setHeader(self ? result.getMemberAvatar() : null);
                page.add(bean);
            }
            // Reversing and then inserting at index 0 puts each new page above what is shown: page
            // 1 letters [A, B, C] show as C, B, A, and a later page [D, E] makes the list E, D, C,
            // B, A.
            Collections.reverse(page);
            messages.addAll(0, page);
            chatAdapter.notifyDataSetChanged();
            // Only the first load scrolls to the bottom; a pull-down skips the scroll.
            if (!pullDown) chatList.setSelection(messages.size() - 1);
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (isNoMoreData) {
            refreshLayout.finishRefresh();
            Toast.makeText(this, R.string.no_more_chat_record, Toast.LENGTH_SHORT).show();
        } else {
            currentPage++;
            loadPage(true);
        }
    }

    /** Shows what the user sent at once (msgType 0 text, 1 image path). */
    private void addOwn(int msgType, String content) {
        FeedbackShowBean bean = new FeedbackShowBean();
        bean.setType(SIDE_SELF);
        bean.setMsgType(msgType);
        bean.setContent(content);
        bean.setTime(Utils.getCurrentTimeByFormat("yyyy/MM/dd HH:mm:ss"));
        bean.setHeader(userInfoBean.Avatar);
        // Marks the row as local, so onImageClick uses its content as a file path and does not
        // splice it into a server address.
        bean.setManuallySend(true);
        messages.add(bean);
        chatAdapter.notifyDataSetChanged();
        chatList.setSelection(messages.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a null intent all stop here without uploading.
        if (resultCode != RESULT_OK || requestCode != REQUEST_CODE_PICK_IMAGE || data == null) return;
        String path = imagePath(data.getData());
        // If the URI does not resolve to a file path, nothing is uploaded and no row is added.
        if (path == null) return;
        NetSynchronizationHelper.addProblemImg(this, uidEncrypted, new File(path), (statusCode, result) -> {
            if (statusCode != 0) Toast.makeText(this, R.string.send_fail, Toast.LENGTH_SHORT).show();
        });
        addOwn(1, path);
    }

    private String imagePath(Uri uri) {
        if (uri == null) return null;
        // Reads the MediaStore data column of the picked item; try-with-resources closes the
        // cursor, and a null cursor or no row gives null.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public void onImageClick(View view, int position) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        FullImageInfo info = new FullImageInfo();
        info.setLocationX(location[0]);
        info.setLocationY(location[1]);
        info.setWidth(view.getWidth());
        info.setHeight(view.getHeight());
        FeedbackShowBean bean = messages.get(position);
        info.setImageUrl(bean.isManuallySend() ? bean.getContent() : StringUtil.spliceAvatarUrl("http://appapi.example", bean.getContent()));
        // The event is sticky because FullImageActivity does not exist yet; it gets the event when
        // it registers in onCreate.
        EventBus.getDefault().postSticky(info);
        startActivity(new Intent(this, FullImageActivity.class));
        // Turns off the window transition so the zoom animation is the only one seen.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    /** Keeps the unsent text as the draft, then closes. */
    private void leave() {
        // Both the back icon and system back pass through here, so the draft is saved however the
        // screen is left.
        CacheManager.getInstance().getDraftMessage().setFeedbackDraftMessage(editText.getText().toString().trim());
        finish();
    }
}

/*
 * Renders private chat records (FeedbackShowBean) as list rows, using the received-message layout
 * when the type is 0 and the sent layout otherwise. Each bind turns the record's time string,
 * which must use the pattern yyyy/MM/dd HH:mm:ss, into a label. It loads the sender avatar with
 * Glide and shows either the text bubble or the image bubble according to the message type. Image
 * taps are passed with the row position to the OnImageClickListener set by
 * setOnImageClickListener, and refresh swaps the list and redraws.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.v2.common.StringUtil;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.igpsportandroidapp.v4.bean.FeedbackShowBean;
import com.melnevel.igpsportandroidapp.v4.uic.BubbleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 私聊会话记录
 */

public class FriendChatAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; the position indexes it in getItemViewType, getItem and getView, and
     * refresh replaces it.
     */
    private List<FeedbackShowBean> list;
    private OnImageClickListener listener;

    public FriendChatAdapter(Context context, List<FeedbackShowBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FeedbackShowBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        FeedbackShowBean feedbackShowBean = list.get(position);
        // The bean's type doubles as the view type, so it has to lie between 0 and
        // getViewTypeCount() - 1, that is 0 or 1; the ListView only hands back a convertView from
        // the pool of the same type.
        return feedbackShowBean.getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled convertView already carries a ViewHolder for the matching layout, so only new
        // views need the per-type inflation below.
        if (convertView == null) {
            // type 0: received message, otherwise sent message
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_accept, null);
                viewHolder = new ViewHolder();
                viewHolder.chatItemDate = (TextView) convertView.findViewById(R.id.chat_item_date);
                viewHolder.chatItemHeader = (CircleImageView) convertView.findViewById(R.id.chat_item_header);
                viewHolder.chatItemContentText = (TextView) convertView.findViewById(R.id.chat_item_content_text);
                viewHolder.chatItemContentImage = (BubbleImageView) convertView.findViewById(R.id.chat_item_content_image);
                viewHolder.chatItemLayoutContent = (LinearLayout) convertView.findViewById(R.id.chat_item_layout_content);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_send, null);
                viewHolder = new ViewHolder();
                viewHolder.chatItemDate = (TextView) convertView.findViewById(R.id.chat_item_date);
                viewHolder.chatItemHeader = (CircleImageView) convertView.findViewById(R.id.chat_item_header);
                viewHolder.chatItemContentText = (TextView) convertView.findViewById(R.id.chat_item_content_text);
                viewHolder.chatItemContentImage = (BubbleImageView) convertView.findViewById(R.id.chat_item_content_image);
                viewHolder.chatItemLayoutContent = (LinearLayout) convertView.findViewById(R.id.chat_item_layout_content);
            }
            // Both layouts must define the same view ids, since one ViewHolder class serves either
            // of them.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final FeedbackShowBean feedbackShowBean = list.get(position);

        // Stays -1 if the time string cannot be parsed, and -1 matches neither date branch below.
        int differentDays = -1;

        try {
            String dateStr = feedbackShowBean.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = simpleDateFormat.parse(dateStr);

            differentDays = Util.differentDays(date, new Date());
        } catch (ParseException e) {
            LogUtils.e(e.toString());
        }

        // Today's messages show only HH:mm. Otherwise, a differentDays of 1 shows the 昨天 prefix
        // plus HH:mm, anything above 1 shows yyyy-MM-dd HH:mm, and 0 or -1 set no text in this
        // branch.
        if (!Util.isToday(ValueHelper.convertTime(feedbackShowBean.getTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
            if (differentDays == 1) {
                viewHolder.chatItemDate.setText("昨天" + ValueHelper.convertTime(feedbackShowBean.getTime(), "yyyy/MM/dd HH:mm:ss",
                        "HH:mm"));
            } else if (differentDays > 1) {
                viewHolder.chatItemDate.setText(ValueHelper.convertTime(feedbackShowBean.getTime(), "yyyy/MM/dd HH:mm:ss",
                        "yyyy-MM-dd HH:mm"));
            }
        } else {
            viewHolder.chatItemDate.setText(ValueHelper.convertTime(feedbackShowBean.getTime(), "yyyy/MM/dd HH:mm:ss",
                    "HH:mm"));
        }

        // Glide clears any earlier request on the same target view, so a recycled row does not
        // keep loading the previous sender's avatar.
        Glide.with(context)
                .load(StringUtil.spliceAvatarUrl("http://api.fitness.example", feedbackShowBean.getHeader())).into(viewHolder.chatItemHeader);

        // msg type 0: text, 1: image
        if (feedbackShowBean.getMsgType() == 0) {
            // Text messages show the text and its surrounding layout and hide the image bubble;
            // each visibility is set because the recycled row may have shown an image before.
            viewHolder.chatItemContentText.setText(feedbackShowBean.getContent());
            viewHolder.chatItemContentText.setVisibility(View.VISIBLE);
            viewHolder.chatItemLayoutContent.setVisibility(View.VISIBLE);
            viewHolder.chatItemContentImage.setVisibility(View.GONE);
        } else if (feedbackShowBean.getMsgType() == 1) {
            viewHolder.chatItemLayoutContent.setVisibility(View.GONE);
            viewHolder.chatItemContentText.setVisibility(View.GONE);
            viewHolder.chatItemContentImage.setVisibility(View.VISIBLE);
            // The content of a manually sent image is loaded as given; otherwise it is passed
            // through spliceAvatarUrl with the server base first.
            String content = feedbackShowBean.isManuallySend() ? feedbackShowBean.getContent() : StringUtil.spliceAvatarUrl("http://api.fitness.example", feedbackShowBean.getContent());
            LogUtils.i("URL = " + content);
            Glide.with(context)
                    .load(content).into(viewHolder.chatItemContentImage);

            // The listener is set only for image messages; it reports the tapped view and this
            // row's position.
            viewHolder.chatItemContentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    assert listener != null;
                    listener.onImageClick(v, position);
                }
            });
        }
        return convertView;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so the ListView rebinds every visible row.
     */
    public void refresh(List<FeedbackShowBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView chatItemDate;
        CircleImageView chatItemHeader;
        TextView chatItemContentText;
        BubbleImageView chatItemContentImage;
        LinearLayout chatItemLayoutContent;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        public void onImageClick(View v, int pos);
    }
}

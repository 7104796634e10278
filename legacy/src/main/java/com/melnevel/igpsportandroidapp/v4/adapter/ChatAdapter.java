/*
 * Backs a feedback chat list in which each message is drawn with one of two row layouts, chosen by
 * its type. getItemViewType reports the type to the framework, which then hands back only recycled
 * rows of the same type, so the holder built at inflation can be reused. Each bind fills a date
 * label, loads the sender avatar with Glide for type 1, and shows either a text bubble or an
 * image. Image taps go, with the row position, to the listener set through
 * setOnImageClickListener, and refresh swaps the backing list.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.annotation.SuppressLint;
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
 * 聊天界面显示的ListView适配器，朝左朝右不同字段列表不同，要能动态的变换列表
 */

public class ChatAdapter extends BaseAdapter {
    private Context context;
    private List<FeedbackShowBean> list;
    /**
     * Receives image taps; it stays null until setOnImageClickListener is called.
     */
    private OnImageClickListener listener;

    public ChatAdapter(Context context, List<FeedbackShowBean> list) {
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
        final FeedbackShowBean feedbackShowBean = list.get(position);
        // The returned type must be 0 or 1, because getViewTypeCount reports two types and the
        // framework keeps a recycle pool per type value.
        return feedbackShowBean.getType();
    }

    @Override
    public int getViewTypeCount() {
        // There are two row layouts: type 0 uses item_chat_accept and any other type uses
        // item_chat_send.
        return 2;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A non-null convertView comes from the pool for this item's type, so its tag already
        // holds a holder with the matching child views.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Both branches look up the same five ids and differ only in the inflated layout, so
            // the holder fields work for either side.
            if (getItemViewType(position) == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_accept, null);
                viewHolder = new ViewHolder();
                viewHolder.chatItemDate = view.findViewById(R.id.chat_item_date);
                viewHolder.chatItemHeader = view.findViewById(R.id.chat_item_header);
                viewHolder.chatItemContentText = view.findViewById(R.id.chat_item_content_text);
                viewHolder.chatItemContentImage = view.findViewById(R.id.chat_item_content_image);
                viewHolder.chatItemLayoutContent = view.findViewById(R.id.chat_item_layout_content);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_send, null);
                viewHolder = new ViewHolder();
                viewHolder.chatItemDate = view.findViewById(R.id.chat_item_date);
                viewHolder.chatItemHeader = view.findViewById(R.id.chat_item_header);
                viewHolder.chatItemContentText = view.findViewById(R.id.chat_item_content_text);
                viewHolder.chatItemContentImage = view.findViewById(R.id.chat_item_content_image);
                viewHolder.chatItemLayoutContent = view.findViewById(R.id.chat_item_layout_content);
            }
            view.setTag(viewHolder);
        }
        final FeedbackShowBean feedbackShowBean = list.get(position);
        // 设置内容
        int differentDays = -1;
        try {
            String dateStr = feedbackShowBean.getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = format.parse(dateStr);
            differentDays = Util.differentDays(date, new Date());
        } catch (ParseException p) {
            LogUtils.e(p.toString());
        }
        // Date label, checked in order: a same-day time shows HH:mm. A one-day gap shows a fixed
        // prefix followed by HH:mm, and a larger gap shows yyyy-MM-dd HH:mm. Any other value, such
        // as -1, leaves the label text the row already had.
        if (Util.isToday(ValueHelper.convertTime(feedbackShowBean.getTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
            viewHolder.chatItemDate.setText(ValueHelper.convertTime(feedbackShowBean.getTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
        } else if (differentDays == 1) {
            viewHolder.chatItemDate.setText("昨天" + ValueHelper.convertTime(feedbackShowBean.getTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
        } else if (differentDays > 1) {
            viewHolder.chatItemDate.setText(ValueHelper.convertTime(feedbackShowBean.getTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        }
        // Only type 1 rows load an avatar, from a URL that StringUtil.spliceAvatarUrl builds from
        // the header value.
        if (feedbackShowBean.getType() == 1) {
            Glide.with(context)
                    .load(StringUtil.spliceAvatarUrl("http://api.vendor.example", feedbackShowBean.getHeader()))
                    .into(viewHolder.chatItemHeader);
        }
        // Message type 1 shows the text bubble and hides the image, and type 0 does the reverse;
        // any other value keeps the visibility the recycled row had.
        if (feedbackShowBean.getMsgType() == 1) {
            viewHolder.chatItemContentText.setText(feedbackShowBean.getContent());
            viewHolder.chatItemContentText.setVisibility(View.VISIBLE);
            viewHolder.chatItemLayoutContent.setVisibility(View.VISIBLE);
            viewHolder.chatItemContentImage.setVisibility(View.GONE);
        } else if (feedbackShowBean.getMsgType() == 0) {
            viewHolder.chatItemLayoutContent.setVisibility(View.GONE);
            viewHolder.chatItemContentText.setVisibility(View.GONE);
            viewHolder.chatItemContentImage.setVisibility(View.VISIBLE);
            String URL;
            // A manually sent message already holds a full image address in its content; other
            // messages hold a value that spliceAvatarUrl joins onto the base address.
            if (feedbackShowBean.isManuallySend()) {
                URL = feedbackShowBean.getContent();
            } else {
                URL = StringUtil.spliceAvatarUrl("http://api.vendor.example", feedbackShowBean.getContent());
            }
            LogUtils.i("URL = " + URL);
            Glide.with(context).load(URL).into(viewHolder.chatItemContentImage);
            // A new listener is attached on every bind, so the captured position matches the
            // current item; a tap passes the clicked view and that position to the listener.
            viewHolder.chatItemContentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    assert listener != null;
                    listener.onImageClick(v, position);
                }
            });
        }
        return view;
    }

    /**
     * Replaces the list reference and notifies observers, which makes the framework call
     * getItemViewType and getView for the new items.
     */
    public void refresh(List<FeedbackShowBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        BubbleImageView chatItemContentImage;
        TextView chatItemContentText;
        TextView chatItemDate;
        CircleImageView chatItemHeader;
        LinearLayout chatItemLayoutContent;
    }

    public interface OnImageClickListener {
        void onImageClick(View view, int position);
    }
}

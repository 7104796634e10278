/*
 * Binds FeedbackShowBean chat messages to ListView rows. Each row uses an accept or send layout
 * chosen by the message's type, and its child views are cached in a ViewHolder stored as the row
 * tag. getView formats the message time relative to today and loads the avatar through Glide. It
 * then shows either the text bubble or an image, depending on the message kind. Image taps go to
 * the OnImageClickListener registered through setOnImageClickListener, together with the row
 * position.
 */
package com.melnevel.globalapp.adapter.v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.v3.FeedbackShowBean;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.LogUtils;
import com.melnevel.globalapp.common.StringUtil;
import com.melnevel.globalapp.common.Util;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.uic.BubbleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 聊天记录的adapter类
 */

public class FriendChatAdapter extends BaseAdapter {
    /**
     * Backing data read by getCount, getItem and getView, so it must not be null; refresh replaces
     * it as a whole.
     */
    private List<FeedbackShowBean> list;
    private Context context;
    /**
     * Called from each image row's click handler with no null check, so it should be set before
     * image messages can be tapped.
     */
    private OnImageClickListener listener;

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public FriendChatAdapter(Context context, List<FeedbackShowBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list reference without copying items, then notifyDataSetChanged makes the ListView
     * call getCount and getView again.
     */
    public void refresh(List<FeedbackShowBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
        // The position doubles as the id, so ids of items move when the list is replaced.
        return position;
    }

    /**
     * 获取聊天记录中不同项的类型（接受或者发送）的个数
     * 这里只有接受发送消息和发送消息两种
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * 根据position获得当前项的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The bean's type is returned as is, so it must be 0 (accept layout) or 1 (send layout) to
        // fit the two view types declared above.
        return list.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // ListView keeps a separate recycle pool per view type, so a non-null convertView already
        // carries a ViewHolder for the matching layout.
        if (convertView == null) {
            //通过getItemViewType获得不同的type，从而通过不同的type来获得不同的View
            if (getItemViewType(position) == 0) {
                /**
                 * 0为用户回复的内容；1发出的内容
                 */
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_accept, null);
                holder = new ViewHolder();
                holder.chatItemDate = (TextView) convertView.findViewById(R.id.chat_item_date);
                holder.chatItemHeader = (CircleImageView) convertView.findViewById(R.id.chat_item_header);
                holder.chatItemContentText = (TextView) convertView.findViewById(R.id.chat_item_content_text);
                holder.chatItemContentImage = (BubbleImageView) convertView.findViewById(R.id.chat_item_content_image);
                holder.chatItemLayoutContent = (LinearLayout) convertView.findViewById(R.id.chat_item_layout_content);
            } else{
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_send, null);
                holder = new ViewHolder();
                holder.chatItemDate = (TextView) convertView.findViewById(R.id.chat_item_date);
                holder.chatItemHeader = (CircleImageView) convertView.findViewById(R.id.chat_item_header);
                holder.chatItemContentText = (TextView) convertView.findViewById(R.id.chat_item_content_text);
                holder.chatItemContentImage = (BubbleImageView) convertView.findViewById(R.id.chat_item_content_image);
                holder.chatItemLayoutContent = (LinearLayout) convertView.findViewById(R.id.chat_item_layout_content);
            }
            // Keeping the holder as the tag lets later binds of this row skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //获得holder完成，设置值
        FeedbackShowBean bean = list.get(position);
        // Stays -1 when the time string fails to parse, which matches neither day branch below.
        int betweenDays = -1;//时间间隔
        try {
            String firstTimeStr = bean.getTime();
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date1 = format1.parse(firstTimeStr);
            // Whole-day gap between the message time and now, for example 1 for a message from the
            // previous day, used to pick the label format.
            betweenDays = Util.differentDays(date1, new Date());
        } catch (ParseException e) {
            LogUtils.e(e.toString());
        }
        // Reduces the time to its date part so Util.isToday can compare it with the current day.
        String today = ValueHelper.convertTime(bean.getTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
        boolean isToday = Util.isToday(today);
        // Today is tested first, so it wins over betweenDays. Example: betweenDays 1 gives the
        // yesterday string plus HH:mm, and betweenDays 3 falls to the last branch with year,
        // month, day and time.
        if (isToday) {      //在一天内发送的，只显示时间
            holder.chatItemDate.setText(ValueHelper.convertTime(bean.getTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
        } else if (betweenDays == 1) {  //隔日发送，显示 昨天 + 时间
            holder.chatItemDate.setText(context.getString(R.string.yesterday) + ValueHelper.convertTime(bean.getTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
        } else if (betweenDays > 1) {   //一天前发送
            holder.chatItemDate.setText(ValueHelper.convertTime(bean.getTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        }

        // The avatar path from the bean is joined to the API host before Glide loads it.
        Glide.with(context).load(StringUtil.spliceAvatarUrl(Constants.APIHOST, bean.getHeader())).into(holder.chatItemHeader);

        //文本消息
        if (bean.getMsgType() == 0) {
            holder.chatItemContentText.setText(bean.getContent());
            holder.chatItemContentText.setVisibility(View.VISIBLE);
            holder.chatItemLayoutContent.setVisibility(View.VISIBLE);
            // Each message kind sets all three visibilities because a recycled row keeps whatever
            // the previous message left.
            holder.chatItemContentImage.setVisibility(View.GONE);
        } else {
            //图片消息
            if (bean.getMsgType() == 1) {
                holder.chatItemLayoutContent.setVisibility(View.GONE);
                holder.chatItemContentText.setVisibility(View.GONE);
                holder.chatItemContentImage.setVisibility(View.VISIBLE);
                String url = "";
                if (bean.isManuallySend()) {    //手动发送，返回数据的url有全路径
                    url = bean.getContent();
                } else {
                    // Messages loaded from the server hold a relative path that must be joined to
                    // the API host.
                    url = StringUtil.spliceAvatarUrl(Constants.APIHOST, bean.getContent());
                }
                LogUtils.i("URL = " + url);
                Glide.with(context).load(url).into(holder.chatItemContentImage);
                // The listener is attached again on every bind so the captured position belongs to
                // the message shown now, not the one the recycled row held before.
                holder.chatItemContentImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onImageClick(v, position);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * 点击图像，返回对应图片在adapter中的位置
     */
    public interface OnImageClickListener{
        void onImageClick(View v, int position);
    }

    /**
     * Caches the row's child views; both chat layouts must contain all five ids.
     */
    static class ViewHolder {
        TextView chatItemDate;
        CircleImageView chatItemHeader;
        TextView chatItemContentText;
        BubbleImageView chatItemContentImage;
        LinearLayout chatItemLayoutContent;
    }
}

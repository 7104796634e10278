/*
 * Shows a chat thread in a ListView from a list of FeedbackShowBean messages. Each message's type
 * picks one of two row layouts, and rows are reused through a ViewHolder stored in the view tag.
 * For every row, getView turns the message time string into a relative date label and loads the
 * sender avatar for type 1 rows. It then shows either a text bubble or an image loaded with Glide.
 * Image taps go, with the row position, to the listener given to setOnImageClickListener; that
 * listener must be set before an image row is tapped, since the handler calls it directly. refresh
 * swaps in a new list and redraws.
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

public class ChatAdapter extends BaseAdapter {

    private Context context;
    private List<FeedbackShowBean> list;
    private OnImageClickListener listener;

    /**
     * Caches the child views found after inflation so recycled rows skip findViewById; both row
     * layouts must contain all five ids.
     */
    static class ViewHolder {
        TextView chatItemDate;
        CircleImageView chatItemHeader;
        TextView chatItemContentText;
        BubbleImageView chatItemContentImage;
        LinearLayout chatItemLayoutContent;
    }

    public ChatAdapter(Context context, List<FeedbackShowBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Two layouts are used, so getItemViewType must return only 0 or 1, because ListView requires
     * view types from 0 up to this count minus one.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FeedbackShowBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The message type picks the layout: 0 inflates the accept layout and any other value the send
     * layout. ListView only hands back a recycled view of the same type, so the holder in its tag
     * matches its layout.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                // Inflating with a null parent means the root's layout params from the XML are not
                // applied, and the list gives the row default ones.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_accept, null);
                holder = new ViewHolder();
                holder.chatItemDate = (TextView) convertView.findViewById(R.id.chat_item_date);
                holder.chatItemHeader = (CircleImageView) convertView.findViewById(R.id.chat_item_header);
                holder.chatItemContentText = (TextView) convertView.findViewById(R.id.chat_item_content_text);
                holder.chatItemContentImage = (BubbleImageView) convertView.findViewById(R.id.chat_item_content_image);
                holder.chatItemLayoutContent = (LinearLayout) convertView.findViewById(R.id.chat_item_layout_content);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_send, null);
                holder = new ViewHolder();
                holder.chatItemDate = (TextView) convertView.findViewById(R.id.chat_item_date);
                holder.chatItemHeader = (CircleImageView) convertView.findViewById(R.id.chat_item_header);
                holder.chatItemContentText = (TextView) convertView.findViewById(R.id.chat_item_content_text);
                holder.chatItemContentImage = (BubbleImageView) convertView.findViewById(R.id.chat_item_content_image);
                holder.chatItemLayoutContent = (LinearLayout) convertView.findViewById(R.id.chat_item_layout_content);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FeedbackShowBean bean = list.get(position);

        // days stays -1 when the time string cannot be parsed, which sends the label below to the
        // empty branch unless the today check passes.
        int days = -1;
        try {
            String date = bean.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date target = simpleDateFormat.parse(date);
            days = Util.differentDays(target, new Date());
        } catch (ParseException e) {
            LogUtils.e(e.toString());
        }

        // Today shows only HH:mm, a difference of 1 shows the yesterday string followed by HH:mm,
        // and larger differences show yyyy-MM-dd HH:mm. Anything else clears the label so a
        // recycled row keeps no stale date. For example, with days equal to 1 a time ending in
        // 08:05:00 reads as the yesterday text plus 08:05.
        if (Util.isToday(ValueHelper.convertTime(bean.getTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
            holder.chatItemDate.setText(ValueHelper.convertTime(bean.getTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
        } else if (days == 1) {
            holder.chatItemDate.setText(context.getString(R.string.yesterday) + ValueHelper.convertTime(bean.getTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
        } else if (days > 1) {
            holder.chatItemDate.setText(ValueHelper.convertTime(bean.getTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        } else {
            holder.chatItemDate.setText("");
        }

        // Only type 1 rows load an avatar, built by joining the header path onto the API host.
        if (bean.getType() == 1) {
            Glide.with(context).load(StringUtil.spliceAvatarUrl(Constants.APIHOST, bean.getHeader())).into(holder.chatItemHeader);
        }

        // msgType 1 is text and 0 is an image. Each branch sets the visibility of every content
        // view so a recycled row does not keep the other kind showing; other values leave the
        // row's content as it was.
        if (bean.getMsgType() == 1) {
            holder.chatItemContentText.setText(bean.getContent());
            holder.chatItemContentText.setVisibility(View.VISIBLE);
            holder.chatItemLayoutContent.setVisibility(View.VISIBLE);
            holder.chatItemContentImage.setVisibility(View.GONE);
        } else if (bean.getMsgType() == 0) {
            holder.chatItemLayoutContent.setVisibility(View.GONE);
            holder.chatItemContentText.setVisibility(View.GONE);
            holder.chatItemContentImage.setVisibility(View.VISIBLE);

            String URL = "";
            // When isManuallySend is true the content is used as the image address unchanged;
            // otherwise it is joined onto the API host.
            if (bean.isManuallySend()) {
                URL = bean.getContent();
            } else {
                URL = StringUtil.spliceAvatarUrl(Constants.APIHOST, bean.getContent());
            }

            LogUtils.i("URL = " + URL);

            Glide.with(context).load(URL).into(holder.chatItemContentImage);

            // position is captured at each bind, so a recycled row's fresh listener reports the
            // row it now shows.
            holder.chatItemContentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(v, position);
                }
            });
        }


        return convertView;
    }


    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list appear on the
     * next redraw.
     */
    public void refresh(List<FeedbackShowBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnImageClickListener {

        void onImageClick(View view, int position);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }


}

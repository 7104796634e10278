/*
 * Lists notification entries (MsgCenterBean) with an icon loaded by Picasso, a title coloured by
 * read state, a description, and a send time shown relative to today. Rows are recycled through a
 * ViewHolder in the view tag, and nothing in the row handles clicks; refresh swaps the list and
 * redraws.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.LogUtils;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.igpsportandroidapp.v2.common.StringUtil;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.igpsportandroidapp.v4.bean.MsgCenterBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 通知公告
 */

public class FriendsNotificationAdapter extends BaseAdapter {

    /**
     * Held by reference and replaced by refresh; every count and position lookup reads it.
     */
    private List<MsgCenterBean> list;
    private Context context;
    private static final String TAG = FriendsNotificationAdapter.class.getSimpleName();

    public FriendsNotificationAdapter(Context context, List<MsgCenterBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MsgCenterBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n", "SimpleDateFormat"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bulletin, parent, false);
            holder.cvAvatar = (CircleImageView) convertView.findViewById(R.id.cv_avatar);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvDescr = (TextView) convertView.findViewById(R.id.tv_descr);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgCenterBean msgCenterBean = list.get(position);
        String urlPath = StringUtil.spliceAvatarUrl("http://api.fitness.example", msgCenterBean.getImg());
        Log.i(TAG, "getView: urlPath = " + urlPath);
        // An empty URL cancels any pending load on the recycled icon view before clearing it, so a
        // previous entry's icon cannot land here later.
        if (!"".equals(urlPath)) {
            Picasso.get().load(urlPath).into(holder.cvAvatar);
        } else {
            Picasso.get().cancelRequest(holder.cvAvatar);
            holder.cvAvatar.setImageDrawable(null);
        }
        holder.tvTitle.setText(msgCenterBean.getTitle());
        // isRead 0 gives the black title colour and 1 the gray one; other values set no colour.
        if (msgCenterBean.getIsRead() == 0) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.bg_black));
        } else if (msgCenterBean.getIsRead() == 1) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.bg_gray));
        }
        holder.tvDescr.setText(msgCenterBean.getDescr());

        // -1 marks a send time that failed to parse and selects the unknown label below.
        int differentDays = -1;

        try {
            String dateStr = msgCenterBean.getSendTime();
            // This pattern must match both the stored send time and the source pattern given to
            // ValueHelper.convertTime below.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = simpleDateFormat.parse(dateStr);

            differentDays = Util.differentDays(date, new Date());
        } catch (ParseException e) {
            LogUtils.e(e.toString());
        }

        if (!Util.isToday(ValueHelper.convertTime(msgCenterBean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))) {
            // Outside today, 1 to 9 days shows the count followed by the before_day string (3
            // gives "3" plus that text). 10 or more shows the date as yyyy/MM/dd, -1 shows the
            // unknown string, and 0 sets nothing.
            if (differentDays >= 1 && differentDays <= 9) {
                holder.tvTime.setText(differentDays + context.getString(R.string.before_day));
            } else if (differentDays >= 10) {
                holder.tvTime.setText(ValueHelper.convertTime(msgCenterBean.getSendTime(), "yyyy/MM/dd HH:mm:ss",
                        "yyyy/MM/dd"));
            } else if (differentDays == -1) {
                holder.tvTime.setText(context.getString(R.string.unknown));
            }
        } else {
            // Entries sent today show only HH:mm.
            holder.tvTime.setText(ValueHelper.convertTime(msgCenterBean.getSendTime(), "yyyy/MM/dd HH:mm:ss",
                    "HH:mm"));
        }
        return convertView;
    }

    private static class ViewHolder {
        private CircleImageView cvAvatar;
        private TextView tvTitle;
        private TextView tvDescr;
        private TextView tvTime;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so visible rows are rebound.
     */
    public void refresh(List<MsgCenterBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}

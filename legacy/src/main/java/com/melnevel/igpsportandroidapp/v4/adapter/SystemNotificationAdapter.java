/*
 * Binds message-center entries to bulletin rows, each showing an avatar loaded with Picasso, a
 * title coloured by read state, a description and a send time rendered relative to today. Rows are
 * recycled through a ViewHolder kept in the view's tag, so a value set on a row stays there unless
 * the next bind overwrites it; that is why the avatar is cleared when no URL is built. refresh
 * swaps the backing list and asks the list view to redraw.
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
 * @detail 系统公告的适配器
 */
public class SystemNotificationAdapter extends BaseAdapter{
    private static final String TAG = SystemNotificationAdapter.class.getSimpleName();
    /**
     * The caller's list is stored as the backing data, and getCount, getItem and getView read it
     * directly; a null list makes getCount throw NullPointerException.
     */
    private List<MsgCenterBean> list;
    private Context context;

    public SystemNotificationAdapter(Context context, List<MsgCenterBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() { return list.size(); }

    @Override
    public MsgCenterBean getItem(int position) { return list.get(position); }

    /**
     * The id is just the position, so it names a slot rather than a message and changes after
     * refresh reorders the list.
     */
    @Override
    public long getItemId(int position) { return position; }

    @SuppressLint({"ResourceAsColor", "SetTextI18n", "SimpleDateFormat"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            // Inflating with the parent but attachToRoot false keeps the parent's layout params
            // while leaving attachment to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bulletin, parent, false);
            holder.cvAvatar = convertView.findViewById(R.id.cv_avatar);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvDescr = convertView.findViewById(R.id.tv_descr);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        MsgCenterBean msgCenterBean = list.get(position);
        // The avatar address comes from the fixed API host joined with the entry's img field; the
        // result is compared with the empty string below.
        String urlPath = StringUtil.spliceAvatarUrl("http://api.rideapp.example", msgCenterBean.getImg());
        Log.i(TAG, "getView: urlPath = " + urlPath);
        // An empty URL skips the load and clears the avatar.
        if (!"".equals(urlPath)) Picasso.get().load(urlPath).into(holder.cvAvatar);
        else {
            Picasso.get().cancelRequest(holder.cvAvatar);
            holder.cvAvatar.setImageDrawable(null);
        }
        holder.tvTitle.setText(msgCenterBean.getTitle());
        // isRead 0 shows the title in black and 1 in gray; other values keep the recycled row's
        // colour.
        if (msgCenterBean.getIsRead() == 0){
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.bg_black));
        }else if (msgCenterBean.getIsRead() == 1){
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.bg_gray));
        }
        holder.tvDescr.setText(msgCenterBean.getDescr());
        // -1 marks a send time that could not be parsed.
        int differentDays = -1;
        try {
            String dateStr = msgCenterBean.getSendTime();
            // Send time must be in "yyyy/MM/dd HH:mm:ss"; a ParseException leaves differentDays at
            // -1.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = formatter.parse(dateStr);
            differentDays = Util.differentDays(date, new Date());
        }catch (ParseException e){
            LogUtils.e(e.toString());
        }
        // The checks run in order. Today shows HH:mm, 1 to 9 days shows the count plus before_day
        // (3 days gives "3" followed by that string), 10 or more shows the full date, and -1 shows
        // unknown. Any other value leaves the text unchanged.
        if (Util.isToday(ValueHelper.convertTime(msgCenterBean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"))){
            // The today test runs before any differentDays check, so a same-day message shows its
            // clock time even when differentDays is -1 or 0.
            holder.tvTime.setText(ValueHelper.convertTime(msgCenterBean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
        }else if (differentDays >= 1 && differentDays <= 9){
            holder.tvTime.setText(differentDays + context.getString(R.string.before_day));
        }else if (differentDays >= 10){
            holder.tvTime.setText(ValueHelper.convertTime(msgCenterBean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"));
        }else if (differentDays == -1){
            holder.tvTime.setText(context.getString(R.string.unknown));
        }
        return convertView;
    }

    /**
     * Holds the four views found at inflation, so binding a recycled row needs no findViewById
     * lookups.
     */
    private static class ViewHolder{
        private CircleImageView cvAvatar;
        private TextView tvTitle;
        private TextView tvDescr;
        private TextView tvTime;
    }

    /**
     * The given list becomes the backing data by reference; later changes to it reach the screen
     * only after another notifyDataSetChanged.
     */
    public void refresh(List<MsgCenterBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
}

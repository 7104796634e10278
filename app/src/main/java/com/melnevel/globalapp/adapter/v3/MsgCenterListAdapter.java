/*
 * Binds a list of message-center entries to rows that show an avatar, a title colored by read
 * state, a description and a relative send time. The adapter keeps the caller's list by reference,
 * and refresh swaps it and asks the attached list view to redraw. getView reuses rows by storing
 * their child views in a ViewHolder set as the row's tag, so the view lookups run only when a row
 * is first inflated.
 */
package com.melnevel.globalapp.adapter.v3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.LogUtils;
import com.melnevel.globalapp.common.StringUtil;
import com.melnevel.globalapp.common.Util;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.core.MsgCenterBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MsgCenterListAdapter extends BaseAdapter {

    private static final String TAG = MsgCenterListAdapter.class.getSimpleName();
    private Context context;
    /**
     * The count and positions come straight from this list, so it must not be null and must not
     * change without refresh or a redraw.
     */
    private List<MsgCenterBean> list;

    public MsgCenterListAdapter(Context context, List<MsgCenterBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list by reference and redraws the rows.
     */
    public void refresh(List<MsgCenterBean> list){
        this.list = list;
        notifyDataSetChanged();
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
        // The position is the id, so ids are not stable across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its holder as its tag, so only new rows are
        // inflated and looked up.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing the parent with attachToRoot false lets the root's layout params apply
            // without attaching the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bulletin, parent, false);
            holder.cvAvatar = convertView.findViewById(com.melnevel.igpsportandroid.R.id.cv_avatar);
            holder.tvTitle = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_title);
            holder.tvDescr = convertView.findViewById(R.id.tv_descr);
            holder.tvTime = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MsgCenterBean bean = list.get(position);
        String urlPath = StringUtil.spliceAvatarUrl(Constants.APIHOST, bean.getImg());
        Log.i(TAG, "getView: urlPath = " + urlPath);
        // An empty URL skips the load, because Picasso rejects an empty path.
        if(!"".equals(urlPath)){
            Picasso.get().load(urlPath).into(holder.cvAvatar);
        }else{
            // Cancelling matters on a recycled row: a pending load for the row's previous entry
            // could otherwise finish later and show the wrong avatar.
            Picasso.get().cancelRequest(holder.cvAvatar);
            holder.cvAvatar.setImageDrawable(null);
        }
        holder.tvTitle.setText(bean.getTitle());
        // isRead 0 (unread) shows a black title and 1 (read) a gray one. Other values leave the
        // color unchanged.
        if(bean.isRead() == 0){
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.bg_black));
        }else if(bean.isRead() == 1){    //已读，标题显示为灰色
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.bg_gray));
        }
        holder.tvDescr.setText(bean.getDescr());
        // Stays -1 when sendTime fails to parse, which leads to the unknown label below.
        int betweenDays = -1;//时间间隔
        try {
            String firstTimeStr = bean.getSendTime();
            // The pattern must match sendTime exactly. For example, "2019/01/01 08:30:00" parses,
            // but a dash-separated date throws ParseException.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date firstTime = format1.parse(firstTimeStr);
            betweenDays = Util.differentDays(firstTime, new Date());
        } catch (ParseException e) {
            LogUtils.e(e.toString());
        }
        // Reformats the send date, for example "2019/01/01 08:30:00" to "2019-01-01", so
        // Util.isToday can check it.
        String today = ValueHelper.convertTime(bean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd");
        boolean isToday = Util.isToday(today);

        //在一天内显示接收到的数据的时间，1-9天显示几天前；超过10天，显示日期如2019/01/01
        if(isToday){    //当天内
            // Today's entries show only the clock time, for example "08:30".
            holder.tvTime.setText(ValueHelper.convertTime(bean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
        }else if(betweenDays >= 1 && betweenDays <= 9){     //1-9天前
            // The day count is placed directly before the localized suffix.
            holder.tvTime.setText(betweenDays + context.getString(R.string.before_day));
        }else if(betweenDays >= 10){
            // Entries ten or more days old show the date, for example "2019/01/01".
            holder.tvTime.setText(ValueHelper.convertTime(bean.getSendTime(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"));
        }else if(betweenDays == -1){
            holder.tvTime.setText(context.getString(R.string.unknown));
        }
        return convertView;
    }

    /**
     * Caches the four child views of one row so a recycled row skips findViewById.
     */
    private static class ViewHolder{
        private CircleImageView cvAvatar;
        private TextView tvTitle;
        private TextView tvDescr;
        private TextView tvTime;
    }
}

/*
 * Binds activities to list rows, one row per entry, showing a static route map, the author's
 * nickname and avatar, start time, title, ascent, ride time rounded up to whole hours, and
 * distance. Route maps load through Glide and avatars through Picasso. When a URL comes back
 * empty, its loader is cancelled and the image cleared, so a recycled row does not keep another
 * entry's picture. Avatar taps go to the listener set with
 * setOnAttentionActivityItemClickListener; onClick calls it without a null check, so it has to be
 * set before any row can be tapped.
 */
package com.melnevel.globalapp.adapter.v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.bean.v3.AttentionActivityBean;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.StringUtil;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.core.BaiduMapStaticMapAPI;
import com.melnevel.globalapp.util.UnitType;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttentionActivityAdapter extends BaseAdapter {

    private static final String TAG = AttentionActivityAdapter.class.getSimpleName();

    private Context context;

    private List<AttentionActivityBean> list;//骑行活动

    private UnitType unitTypeLength;
    private UnitType unitTypeHeight;

    /**
     * Receives avatar taps; it stays null until setOnAttentionActivityItemClickListener is called.
     */
    private OnAttentionActivityItemClickListener listener;

    public AttentionActivityAdapter(Context context, List<AttentionActivityBean> list, UnitType unitTypeLength, UnitType unitTypeHeight) {
        this.context = context;
        this.list = list;
        this.unitTypeLength = unitTypeLength;
        this.unitTypeHeight = unitTypeHeight;
    }

    /**
     * Callback for avatar taps, carrying the bean of the tapped row.
     */
    public interface OnAttentionActivityItemClickListener {
        void onAvatarClick(AttentionActivityBean bean);
    }

    @Override
    public int getCount() {
        // Unlike the week adapter, every entry in the list gets a row, and an empty list gives no
        // rows.
        return list.size();
    }

    @Override
    public AttentionActivityBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views looked up once; a recycled row reuses the ViewHolder
        // from its tag, so each field below is rewritten on every bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_attention_activity, parent, false);
            viewHolder.ivRideMap = convertView.findViewById(com.melnevel.igpsportandroid.R.id.iv_ride_map);
            viewHolder.tvNickName = convertView.findViewById(R.id.tv_nick_name);
            viewHolder.tvStartTime = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_start_time);
            viewHolder.tvTitle = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_title);
            viewHolder.tvAscent = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_ascent);
            viewHolder.tvRecordTime = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_record_time);
            viewHolder.tvRideDistance = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_ride_distance);
            viewHolder.cvAvatar = convertView.findViewById(com.melnevel.igpsportandroid.R.id.cv_avatar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AttentionActivityBean bean = list.get(position);
        //拼接到地图
        String mapUrl = BaiduMapStaticMapAPI.INSTANCE.getStaticPolylineMapUrl(bean.getGPSCoords(), "FF0030", 4, 100, 100);
        if (!"".equals(mapUrl)) {
            Glide.with(context).load(mapUrl).into(viewHolder.ivRideMap);
        } else {
            // Glide's clear cancels any map load still bound to this reused ImageView before the
            // drawable is removed. Without it, a late response could fill the row with another
            // entry's map.
            Glide.with(context).clear(viewHolder.ivRideMap);
            viewHolder.ivRideMap.setImageDrawable(null);
        }
        viewHolder.tvNickName.setText(bean.getNickName());
        // The start time keeps the year but drops the seconds.
        viewHolder.tvStartTime.setText(ValueHelper.convertTime(bean.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        viewHolder.tvTitle.setText(bean.getTitle());

        //显示的上升
        viewHolder.tvAscent.setText(ValueUnitConverter.getAltitudeWithUnit(bean.getTotalAscent(), unitTypeHeight));
        // Seconds are divided by 3600.0 so the division is floating point, then rounded up: 5400 s
        // gives 1.5 and shows 2h, 3600 s shows 1h, and 0 s shows 0h. Integer division would cut
        // 5400 down to 1.
        int recordTime = (int) Math.ceil(bean.getRecordTime() / 3600.0);//单位：小时
        viewHolder.tvRecordTime.setText(recordTime + "h");
        viewHolder.tvRideDistance.setText(ValueUnitConverter.getDistanceKmWithUnit(bean.getRideDistance(), unitTypeLength));
        // The avatar URL is built from the API host and the bean's avatar value; an empty result
        // means there is no avatar to load.
        String avatarUrl = StringUtil.spliceAvatarUrl(Constants.APIHOST, bean.getAvatar());
        if (!"".equals(avatarUrl)) {
            Picasso.get().load(avatarUrl).into(viewHolder.cvAvatar);
        } else {
            // Cancelling first stops an earlier Picasso request from landing in this reused view
            // after it has been blanked.
            Picasso.get().cancelRequest(viewHolder.cvAvatar);
            viewHolder.cvAvatar.setImageDrawable(null);
        }

        // A new listener is attached on every bind so that a recycled row reports the bean of its
        // current position, captured through the final local variable.
        viewHolder.cvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAvatarClick(bean);
            }
        });
        return convertView;
    }

    /**
     * 刷新列表数据
     *
     * @param list 刷新后的数据源
     */
    public void refresh(List<AttentionActivityBean> list) {
        // The list is kept by reference, and notifyDataSetChanged makes the list view rebind every
        // visible row from it.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 设置列表Item子项监听
     *
     * @param listener 监听事件
     */
    public void setOnAttentionActivityItemClickListener(OnAttentionActivityItemClickListener listener) {
        // Replaces any earlier listener; only one receives avatar taps at a time.
        this.listener = listener;
    }

    private static class ViewHolder {
        private ImageView ivRideMap;
        private TextView tvNickName;
        private TextView tvStartTime;
        private TextView tvTitle;
        private TextView tvAscent;
        private TextView tvRecordTime;
        private TextView tvRideDistance;
        private CircleImageView cvAvatar;
    }
}

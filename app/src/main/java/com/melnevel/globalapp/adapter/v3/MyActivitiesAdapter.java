/*
 * Binds RideActivityBean ride records to ListView rows built from one layout, caching child views
 * in a ViewHolder kept as the row tag. For each row, getView asks BaiduMapStaticMapAPI for a
 * static map URL built from the ride's GPS coordinates and loads it through Glide. It then fills
 * in the title, distance, recorded time, total ascent and start time. Distance and ascent use the
 * unit types given to the constructor, which refresh does not change.
 */
package com.melnevel.globalapp.adapter.v3;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.bean.v3.RideActivityBean;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.core.BaiduMapStaticMapAPI;
import com.melnevel.globalapp.util.UnitType;

import java.util.List;

public class MyActivitiesAdapter extends BaseAdapter {

    private static final String TAG = MyActivitiesAdapter.class.getSimpleName();
    private Context context;
    private List<RideActivityBean> list;
    /**
     * Unit types that ValueUnitConverter applies to distance and total ascent respectively.
     */
    private UnitType unitTypeLength, unitTypeHeight;

    public MyActivitiesAdapter(Context context, List<RideActivityBean> list, UnitType unitTypeLength,
                               UnitType unitTypeHeight) {
        this.context = context;
        this.list = list;
        this.unitTypeLength = unitTypeLength;
        this.unitTypeHeight = unitTypeHeight;
    }

    /**
     * Replaces the list reference, then makes the ListView rebind every visible row.
     */
    public void refresh(List<RideActivityBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RideActivityBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing the parent without attaching keeps the layout's own LayoutParams for the
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_normal, parent, false);
            holder.ivRideMap = convertView.findViewById(com.melnevel.igpsportandroid.R.id.iv_ride_map);
            holder.tvTitle = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_title);
            holder.tvRideDistance = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_ride_distance);
            holder.tvRecordTime = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_record_time);
            holder.tvTotalAscent = convertView.findViewById(R.id.tv_total_ascent);
            holder.tvStartTime = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_start_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RideActivityBean bean = list.get(position);
        // Requests a 100 by 100 map image; an empty string means no URL could be built for these
        // coordinates.
        String mapUrl = BaiduMapStaticMapAPI.INSTANCE.getStaticPolylineMapUrl(bean.getGPSCoords(),
                "FF0030", 4, 100, 100);
        if(position == 0){
            Log.e(TAG, "mapUrl = " + mapUrl);
        }

        // Loading null when there is no URL makes Glide clear the recycled ImageView instead of
        // leaving the previous ride's map in place.
        if(!"".equals(mapUrl)){
            Glide.with(context).load(mapUrl).into(holder.ivRideMap);
        } else {
            Glide.with(context).load((String) null).into(holder.ivRideMap);
        }
        holder.tvTitle.setText(bean.getTitle());
        holder.tvRideDistance.setText(context.getString(R.string.distance_no_unit) + ":" +
                ValueUnitConverter.getDistanceKmWithUnit(bean.getRideDistance(), unitTypeLength));
        int recordTime = bean.getRecordTime();
        holder.tvRecordTime.setText(context.getString(R.string.time1) + ValueHelper.getTimeString(recordTime));
        holder.tvTotalAscent.setText(context.getString(R.string.climb)
                + ValueUnitConverter.getAltitudeWithUnit(bean.getTotalAscent(), unitTypeHeight));
        // Start time is parsed as "yyyy-MM-dd HH:mm:ss" and shown as month.day hour:minute,
        // dropping the year and seconds.
        holder.tvStartTime.setText(ValueHelper.convertTime(bean.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM.dd HH:mm"));
        return convertView;
    }

    private static class ViewHolder{
        private ImageView ivRideMap;
        private TextView tvTitle;
        private TextView tvRideDistance;
        private TextView tvRecordTime;
        private TextView tvTotalAscent;
        private TextView tvStartTime;
    }
}

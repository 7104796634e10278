/*
 * Binds ride activity records to list rows, showing at most the first four entries of the list.
 * Each row gets a static route map built from the record's GPS coordinates and loaded through
 * Glide, plus title, distance, recorded time, total ascent and a shortened start time. Distance
 * and ascent use the length and height unit types fixed at construction, so showing other units
 * needs a new adapter. The list given at construction or through refresh is read directly on every
 * getCount and getView call.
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
import com.melnevel.globalapp.bean.v3.RideActivityBean;
import com.melnevel.globalapp.common.LogUtils;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.core.BaiduMapStaticMapAPI;
import com.melnevel.globalapp.util.UnitType;

import java.util.List;

public class ActivitiesNearlyAWeekAdapter extends BaseAdapter {

    private static final String TAG = ActivitiesNearlyAWeekAdapter.class.getSimpleName();

    private Context context;

    private List<RideActivityBean> list;

    /**
     * Unit choices handed to ValueUnitConverter when formatting distance (length) and ascent
     * (height); they are never changed after construction.
     */
    private UnitType unitTypeLength;
    private UnitType unitTypeHeight;

    public ActivitiesNearlyAWeekAdapter(Context context, List<RideActivityBean> list, UnitType unitTypeLength, UnitType unitTypeHeight) {
        this.context = context;
        this.list = list;
        this.unitTypeLength = unitTypeLength;
        this.unitTypeHeight = unitTypeHeight;
    }

    @Override
    public int getCount() {
        // Caps the row count at four: a list of 7 records shows rows for positions 0 to 3 only,
        // while a list of 2 shows both. The list view only asks getView for positions below this
        // count, so later entries are never bound.
        return list.size() <= 4 ? list.size() : 4;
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
        ViewHolder viewHolder;
        // Row views are inflated and looked up once per new row; a recycled row brings back the
        // ViewHolder stored in its tag, so every field below must be rewritten for each position
        // or it would show the previous entry's values.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_normal, parent, false);
            viewHolder.ivRideMap = convertView.findViewById(com.melnevel.igpsportandroid.R.id.iv_ride_map);
            viewHolder.tvTitle = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_title);
            viewHolder.tvRideDistance = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_ride_distance);
            viewHolder.tvRecordTime = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_record_time);
            viewHolder.tvTotalAscent = convertView.findViewById(R.id.tv_total_ascent);
            viewHolder.tvStartTime = convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_start_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final RideActivityBean bean = list.get(position);
        // 拼接到地图
        String mapUrl = BaiduMapStaticMapAPI.INSTANCE.getStaticPolylineMapUrl(bean.getGPSCoords(), "FF0030", 4, 100, 100);
        LogUtils.i("mapUrl = " + mapUrl);
        // The map image is loaded only when a non-empty URL comes back for the route coordinates;
        // otherwise the row's previous image and any pending load are cleared.
        if (!"".equals(mapUrl)) {
            Glide.with(context).load(mapUrl).into(viewHolder.ivRideMap);
        } else {
            Glide.with(context).load((String) null).into(viewHolder.ivRideMap);
        }
        viewHolder.tvTitle.setText(bean.getTitle());
        // The label and the converted distance are joined with a colon; the unit suffix comes from
        // unitTypeLength.
        viewHolder.tvRideDistance.setText(context.getString(R.string.distance_no_unit) + ":" + ValueUnitConverter.getDistanceKmWithUnit(bean.getRideDistance(), unitTypeLength));
        int recordTime = bean.getRecordTime();// 单位：秒
        String totalRecordTime = ValueHelper.getTimeString(recordTime);// 时间描述
        viewHolder.tvRecordTime.setText(context.getString(R.string.time1) + totalRecordTime);
        // Ascent is converted with unitTypeHeight, not the length unit, so distance and altitude
        // can use different units.
        viewHolder.tvTotalAscent.setText(context.getString(R.string.climb) + ValueUnitConverter.getAltitudeWithUnit(bean.getTotalAscent(), unitTypeHeight));
        // Reformats the start time from the full date-time pattern to month.day hour:minute,
        // dropping the year and the seconds.
        viewHolder.tvStartTime.setText(ValueHelper.convertTime(bean.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM.dd HH:mm"));
        return convertView;
    }

    /**
     * 刷新列表数据
     *
     * @param list 刷新后的数据源
     */
    public void refresh(List<RideActivityBean> list) {
        // The caller's list is kept by reference, not copied. notifyDataSetChanged makes the list
        // view call getCount and getView again against it, so a list longer than four is still cut
        // to four rows.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        private ImageView ivRideMap;
        private TextView tvTitle;
        private TextView tvRideDistance;
        private TextView tvRecordTime;
        private TextView tvTotalAscent;
        private TextView tvStartTime;
    }
}

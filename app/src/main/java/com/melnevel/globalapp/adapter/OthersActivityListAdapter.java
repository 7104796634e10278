/*
 * Fills ListView rows for a list of ride beans. Each row shows a static route map, title,
 * distance, recorded time, climb and start clock time. Row views are reused through a ViewHolder
 * kept as the view tag. The unit types passed to the constructor decide how distance and climb are
 * formatted. refresh swaps the whole list and redraws it.
 */
package com.melnevel.globalapp.adapter;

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

public class OthersActivityListAdapter extends BaseAdapter {
    private static final String TAG = OthersActivityListAdapter.class.getSimpleName();
    private Context context;
    private List<RideActivityBean> list;

    private UnitType unitTypeLength;
    private UnitType unitTypeHeight;

    public OthersActivityListAdapter(Context context, List<RideActivityBean> list, UnitType unitTypeLength, UnitType unitTypeHeight) {
        this.context = context;
        this.list = list;
        this.unitTypeLength = unitTypeLength;
        this.unitTypeHeight = unitTypeHeight;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * The position is used as the id, so an item's id changes whenever the list is refreshed or
     * reordered.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public RideActivityBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are looked up once; a recycled row takes the
        // same holder back from its tag, so findViewById is not repeated.
        if (view == null) {
            holder = new ViewHolder();
            // Passing the parent with false applies the parent's layout params without attaching
            // the view, because the ListView adds it itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_activity_normal, viewGroup, false);
            holder.ivRideMap = (ImageView) view.findViewById(R.id.iv_ride_map);
            holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            holder.tvRideDistance = (TextView) view.findViewById(R.id.tv_ride_distance);
            holder.tvRecordTime = (TextView) view.findViewById(R.id.tv_record_time);
            holder.tvTotalAscent = (TextView) view.findViewById(R.id.tv_total_ascent);
            holder.tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        RideActivityBean activity = list.get(i);
        // The last two arguments are the requested map width and height, here 100 by 100 pixels.
        String mapUrl = BaiduMapStaticMapAPI.INSTANCE.getStaticPolylineMapUrl(activity.getGPSCoords(), "FF0030", 4, 100, 100);
        Log.e(TAG, "getView: 加载地图 " + mapUrl);
        // With an empty URL, loading a null model ends any earlier request, so a recycled row does
        // not keep another ride's map.
        if (!"".equals(mapUrl)) {
            Glide.with(context).load(mapUrl).into(holder.ivRideMap);
        } else {
            Glide.with(context).load((String) null).into(holder.ivRideMap);
        }
        holder.tvTitle.setText(activity.getTitle());
        holder.tvRideDistance.setText(context.getString(R.string.distance_no_unit) + ":" + ValueUnitConverter.getDistanceKmWithUnit(activity.getRideDistance(), unitTypeLength));
        int time = activity.getRecordTime();
        holder.tvRecordTime.setText(context.getString(R.string.time1) + ValueHelper.getTimeString(time));
        holder.tvTotalAscent.setText(context.getString(R.string.climb) + ValueUnitConverter.getAltitudeWithUnit(activity.getTotalAscent(), unitTypeHeight));
        // Only the clock part is shown, so a stored time of 08:30:15 appears as "08:30".
        holder.tvStartTime.setText(ValueHelper.convertTime(activity.getStartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        return view;
    }

    /**
     * Holds the six child views of a row, so getView only binds data to them.
     */
    private static class ViewHolder {
        private ImageView ivRideMap;
        private TextView tvTitle;
        private TextView tvRideDistance;
        private TextView tvRecordTime;
        private TextView tvTotalAscent;
        private TextView tvStartTime;
    }

    /**
     * Replaces the list reference and tells the ListView to redraw every row.
     */
    public void refresh(List<RideActivityBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


}

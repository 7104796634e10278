/*
 * Fills a swipeable ListView with one day's ride activities. Each row shows a static route map,
 * title, distance, recorded time, total ascent and start time, with a delete button behind a swipe
 * menu. getView decodes the activity's GPS coordinate string with convertCoords, thins the points
 * with getCompressed and builds an AMap static-map request that Picasso loads into the row. Row
 * taps and delete taps report only the list position, each to its own registered listener, and
 * refresh swaps the backing list and then redraws.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.melnevel.fitwrapper.GpsMath;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.globalapp.bean.api.SingleDayActivityBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SingleDayActivityListAdapter extends BaseAdapter {
    private static final String TAG = SingleDayActivityListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Backing list for every position-based call. The positions passed to the listeners index into
     * this list as it stood when the row was bound.
     */
    private List<SingleDayActivityBean> list;
    private OnBtnDelClickListener onBtnDelClickListener;
    private OnItemClickListener onItemClickListener;

    public SingleDayActivityListAdapter(Context context, List<SingleDayActivityBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SingleDayActivityBean getItem(int position){
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated once and its views are cached in a ViewHolder stored as the tag.
        // Recycled rows reuse that holder.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_single_day_activity, parent, false);
            holder.llContent = convertView.findViewById(R.id.ll_ride_day_activity);
            holder.ivRideMap = convertView.findViewById(R.id.iv_ride_map);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvRideDistance = convertView.findViewById(R.id.tv_ride_distance);
            holder.tvRecordTime = convertView.findViewById(R.id.tv_record_time);
            holder.tvTotalAscent = convertView.findViewById(R.id.tv_total_ascent);
            holder.tvStartTime = convertView.findViewById(R.id.tv_start_time);
            holder.btnDelete = convertView.findViewById(R.id.btnDelete);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        SingleDayActivityBean activityBean = list.get(position);

        // An empty result means no static map is requested, and the image view is cleared.
        List<LatLng> latLngs = convertCoords(activityBean.getGPSCoords());

        // The request marks the first and last decoded points with start and stop icons, joined
        // into one markers value by a pipe, then draws the thinned route as a path. Every
        // coordinate is written longitude first, then latitude.
        if (latLngs.size() > 0){
            LatLng start = latLngs.get(0);
            LatLng end = latLngs.get(latLngs.size() - 1);
            String startCoord = "markers=-1,http://www.rideapp.example/images/ic_map_start.png,0:" + start.longitude + "," + start.latitude;
            String stopCoord = "|-1,http://www.rideapp.example/images/ic_map_stop.png,0:" + end.longitude + "," + end.latitude;
            // At most 51 points go into the URL (50 samples plus the appended end point), which
            // keeps the request string bounded for long rides.
            List<LatLng> compressed = getCompressed(latLngs, 50);
            StringBuilder stringBuilder = new StringBuilder();
            // Points are joined with semicolons and no separator follows the last one, so three
            // points give lng,lat;lng,lat;lng,lat.
            for (int i = 0; i < compressed.size(); i++) {
                LatLng l = compressed.get(i);
                if (i == compressed.size() - 1) stringBuilder.append(l.longitude + "," + l.latitude);
                else stringBuilder.append(l.longitude + "," + l.latitude + ";");
            }
            String coordString = stringBuilder.toString();
            String polyline = "8,0xff0030,1,,:" + coordString;
            Picasso.get().load("http://restapi.amap.com/v3/staticmap?" + startCoord + stopCoord + "&size=300*300&paths=" + polyline + "&key=YOUR_AMAP_KEY").into(holder.ivRideMap);
        } else {
            // Cancelling stops a map requested for the row's previous activity from finishing into
            // this recycled view.
            Picasso.get().cancelRequest(holder.ivRideMap);
            holder.ivRideMap.setImageDrawable(null);
        }

        holder.tvTitle.setText(activityBean.getTitle());

        // Distance is divided by 1000 to match the km suffix, so 12345 becomes 12.345 before
        // ValueHelper formats it with 1 as its digits argument.
        double rideDistance = activityBean.getRideDistance() / 1000.0F;
        holder.tvRideDistance.setText(context.getString(R.string.distance) + ValueHelper.getDoubleNumString(rideDistance,1) + "km");

        int recordTime = activityBean.getRecordTime();

        holder.tvRecordTime.setText(context.getString(R.string.time1) + ValueHelper.getTimeString(recordTime));
        holder.tvTotalAscent.setText(context.getString(R.string.climb) + activityBean.getTotalAscent() + "m");
        // The stored start time is parsed with the full date-time pattern and reformatted to hour
        // and minute only.
        holder.tvStartTime.setText(ValueHelper.convertTime(activityBean.getStartTime(),"yyyy-MM-dd HH:mm:ss","HH:mm"));

        // position is captured from this bind, so the callback gets the index this row shows now,
        // even after the view is recycled.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert onItemClickListener != null;
                onItemClickListener.onItemClick(position);
            }
        });

        // The cast requires the root of the inflated row to be a SwipeMenuLayout. Closing the menu
        // before the callback keeps the row from being reused while still swiped open.
        final View finalConvertView = convertView;
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先封闭菜单
                ((SwipeMenuLayout) finalConvertView).quickClose();
                assert onBtnDelClickListener != null;
                onBtnDelClickListener.onDelClick(position);
            }
        });

        return convertView;
    }

    /**
     * 通过ViewHolder优化ListView数据加载
     */
    private static class ViewHolder{
        private LinearLayout llContent;
        private ImageView ivRideMap;
        private TextView tvTitle;
        private TextView tvRideDistance;
        private TextView tvRecordTime;
        private TextView tvTotalAscent;
        private TextView tvStartTime;
        private Button btnDelete;
    }

    /**
     * 列表数据刷新
     */
    public void refresh(List<SingleDayActivityBean> list){
        // Keeps the passed list itself, not a copy.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 坐标字符串转LatLng集合
     */
    private List<LatLng> convertCoords(String src) {
        List<LatLng> list;
        Log.e(TAG, "convertCoords: " + src);
        // A null string or one shorter than 10 characters gives an empty list, which makes getView
        // clear the map. Otherwise the string is split into entries on semicolons, and each entry
        // must hold exactly two comma-separated parts, longitude then latitude; any other entry is
        // skipped.
        if (src == null || src.length() < 10) list = new ArrayList<>();
        else {
            list = new ArrayList<>();
            double minlng = 180;
            double minlat = 90;
            double maxlng = 0;
            double maxlat = 0;
            String[] oarr = src.split(";");
            for (String po : oarr) {
                String[] poarr = po.split(",");
                if (poarr.length != 2) continue;
                double lat = Double.parseDouble(poarr[1]);
                double lng = Double.parseDouble(poarr[0]);
                // Points that GpsMath.outOfChina flags are dropped. A part that is not a number
                // makes Double.parseDouble throw NumberFormatException, which is not caught here.
                if (GpsMath.outOfChina(lat, lng)) continue;
                LatLng latLng = new LatLng(lat, lng);
                list.add(latLng);
                if (lat < minlat) minlat = lat;
                if (lat > maxlat) maxlat = lat;
                if (lng < minlng) minlng = lng;
                if (lng > maxlng) maxlng = lng;
            }
        }
        return list;
    }

    /**
     * Returns src itself when it has max points or fewer. Otherwise it steps a fractional index by
     * size/max and takes each index's integer part, so the samples spread evenly. For 100 points
     * and max 50 the step is 2.0, giving indices 0, 2, ..., 98. Because 99 was not sampled, it is
     * appended, giving 51 points.
     */
    private List<LatLng> getCompressed(List<LatLng> src, int max) {
        if (src.size() <= max) return src;
        List<LatLng> tlist = new ArrayList<>();
        double bl = (double) src.size() / max;
        List<Integer> idxputed = new ArrayList<>();
        // Records only whether the most recently added index was the final one, so the end point
        // is appended exactly when the loop missed it.
        boolean isendPuted = false;
        for (double i = 0; i < src.size(); i += bl) {
            int idx = (int) i;
            if (!idxputed.contains(idx)) {
                tlist.add(src.get(idx));
                idxputed.add(idx);
                if(idx == src.size()-1)isendPuted=true;
                else isendPuted=false;
            }
        }
        if(!isendPuted)tlist.add(src.get(src.size()-1));
        return tlist;
    }

    /**
     * Read only when delete is tapped, so a listener registered after the rows are shown still
     * takes effect.
     */
    public void setOnBtnDelClickListener(OnBtnDelClickListener listener){
        this.onBtnDelClickListener = listener;
    }

    /**
     * Read only when a row is tapped, so a listener registered later still applies to rows already
     * shown.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public interface OnBtnDelClickListener{
        void onDelClick(int position);
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}

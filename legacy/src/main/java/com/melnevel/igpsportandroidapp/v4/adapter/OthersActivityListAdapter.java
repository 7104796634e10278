/*
 * Lists another rider's activities in a BaseAdapter with the same row layout and map thumbnail
 * logic as MyActivitiesAdapter; only the start time is shown as hour:minute alone. For each row,
 * getView turns the bean's coordinate string into points, keeps roughly 50 of them, and has
 * Picasso fetch an AMap static map drawn from them, then fills the text fields. Each recycled row
 * keeps a ViewHolder in its tag, so every field and the image are set or cleared on every bind.
 * refresh replaces the list and asks the list view to redraw.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.melnevel.fitwrapper.GpsMath;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.globalapp.bean.v3.RideActivityBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OthersActivityListAdapter extends BaseAdapter {
    private Context context;
    private List<RideActivityBean> list;
    private static final String TAG = OthersActivityListAdapter.class.getSimpleName();

    public OthersActivityListAdapter(Context context, List<RideActivityBean> list) {
        this.context = context;
        this.list = list;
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_normal, parent, false);
            holder.ivRideMap = convertView.findViewById(R.id.iv_ride_map);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvRideDistance = convertView.findViewById(R.id.tv_ride_distance);
            holder.tvRecordTime = convertView.findViewById(R.id.tv_record_time);
            holder.tvTotalAscent = convertView.findViewById(R.id.tv_total_ascent);
            holder.tvStartTime = convertView.findViewById(R.id.tv_start_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RideActivityBean rideActivityBean = list.get(position);

        //轨迹图
        List<LatLng> latLngs = convertCoords(rideActivityBean.getGPSCoords());
        // With no usable points no map is requested, and ivRideMap is cleared.
        if (latLngs.size() > 0) {
            //添加起始位置
            LatLng start = latLngs.get(0);
            // Start and end markers come from the full point list before thinning, in
            // longitude,latitude order like the path.
            LatLng end = latLngs.get(latLngs.size() - 1);
            String StartStr = "markers=-1,http://cdn.example/images/ic_map_start.png,0:" + start.longitude + "," + start.latitude;
            String StopStr = "|-1,http://cdn.example/images/ic_map_stop.png,0:" + end.longitude + "," + end.latitude;

            // 压缩
            List<LatLng> compressed = getCompressed(latLngs, 50);
            // 构造轨迹数据
            StringBuilder stringBuilder = new StringBuilder();
            LatLng l;
            // Builds the path string with ";" only between points, e.g. three points give
            // "a,b;c,d;e,f" with no trailing separator.
            for (int i = 0; i < compressed.size(); i++) {
                l = compressed.get(i);
                if (i == compressed.size() - 1) {
                    stringBuilder.append(l.longitude).append(",").append(l.latitude);
                } else {
                    stringBuilder.append(l.longitude).append(",").append(l.latitude).append(";");
                }
            }
            String coordString = stringBuilder.toString();
            // One query string holds both markers, a 300 by 300 image size and the thinned path.
            Picasso.get()
                    .load("http://restapi.amap.com/v3/staticmap?" + StartStr + StopStr + "&size=300*300&paths=8,0xff0030,1,,:" + coordString + "&key=YOUR_AMAP_KEY")
                    .into(holder.ivRideMap);
        } else {
            // Stops any map still loading from an earlier use of this recycled row, so it cannot
            // appear over the cleared image.
            Picasso.get().cancelRequest(holder.ivRideMap);
            holder.ivRideMap.setImageDrawable(null);
        }

        holder.tvTitle.setText(rideActivityBean.getTitle());
        // Metres to kilometres, e.g. 8200 becomes 8.2, then handed to ValueHelper with one digit
        // requested.
        float rideDistanceFloat = rideActivityBean.getRideDistance() / 1000f;
        holder.tvRideDistance.setText(context.getString(R.string.distance) +
                ValueHelper.getDoubleNumString(rideDistanceFloat, 1) + "km");
        int recordTimeint = rideActivityBean.getRecordTime();
        holder.tvRecordTime.setText(context.getString(R.string.time1)
                + ValueHelper.getTimeString(recordTimeint));

        holder.tvTotalAscent.setText(context.getString(R.string.climb) +
                rideActivityBean.getTotalAscent() + "m");

        // Only hour and minute are kept from the "yyyy-MM-dd HH:mm:ss" start time text, so the row
        // shows no date.
        holder.tvStartTime.setText(ValueHelper.convertTime(rideActivityBean.getStartTime(),
                "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        return convertView;
    }

    private static class ViewHolder {
        private ImageView ivRideMap;
        private TextView tvTitle, tvRideDistance, tvRecordTime, tvTotalAscent, tvStartTime;
    }

    public void refresh(List<RideActivityBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 转换坐标
     *
     * @param GPSCoords 坐标
     * @return 坐标
     */
    private List<LatLng> convertCoords(String GPSCoords) {
        Log.e(TAG, "convertCoords: " + GPSCoords);
        List<LatLng> latLngs;

        // A null string or one shorter than 10 characters returns an empty list, and getView then
        // clears the map instead of requesting one.
        if (GPSCoords == null || GPSCoords.length() < 10) {
            latLngs = new ArrayList<>();
            return latLngs;
        }

        latLngs = new ArrayList<>();
        // Each ";"-separated pair is "longitude,latitude"; pairs that do not split into exactly
        // two parts are skipped, and a non-numeric part makes Double.parseDouble throw
        // NumberFormatException up through getView.
        String[] oarr = GPSCoords.split(";");
        String[] poarr;
        double latitude, longitude, minLatitude = 90, minLongitude = 180, maxLatitude = 0, maxLongitude = 0;
        LatLng latLng;
        for (String po : oarr) {
            poarr = po.split(",");
            if (poarr.length != 2) {
                continue;
            }
            latitude = Double.parseDouble(poarr[1]);
            longitude = Double.parseDouble(poarr[0]);
            // Points flagged by GpsMath.outOfChina are skipped, so a route lying entirely outside
            // that area yields no points and no map.
            if (GpsMath.outOfChina(latitude, longitude)) {
                continue;
            }

            latLng = new LatLng(latitude, longitude);
            latLngs.add(latLng);
            if (latitude < minLatitude) {
                minLatitude = latitude;
            }
            if (latitude > maxLatitude) {
                maxLatitude = latitude;
            }
            if (longitude < minLongitude) {
                minLongitude = longitude;
            }
            if (longitude > maxLongitude) {
                maxLongitude = longitude;
            }
        }
        return latLngs;
    }

    /**
     * 压缩点集
     *
     * @param src  坐标数组
     * @param size 要放入的坐标数量
     * @return 坐标数组
     */
    private List<LatLng> getCompressed(List<LatLng> src, int size) {
        // A list of at most size points comes back unchanged, as the same list object.
        if (src.size() > size) {
            List<LatLng> tlist = new ArrayList<>();
            double step = ((double) src.size()) / ((double) size);
            List<Integer> idxPuted = new ArrayList<>();
            boolean isLastIncluded = false;
            // The position advances by step and is floored to an index: 75 points with size 50
            // give step 1.5 and indices 0, 1, 3, 4, 6, 7 and so on up to 73.
            for (double i = 0; i < src.size(); i += step) {
                int indx = (int) i;
                if (idxPuted.contains(indx)) {
                    continue;
                }
                tlist.add(src.get(indx));
                idxPuted.add(indx);
                isLastIncluded = indx == src.size() - 1;
            }
            // Adds the final point when the sampling stopped short of it, as with index 74 above,
            // so the path meets the end marker; the result can reach size + 1 points.
            if (!isLastIncluded) {
                tlist.add(src.get(src.size() - 1));
            }
            src = tlist;
        }
        return src;
    }
}

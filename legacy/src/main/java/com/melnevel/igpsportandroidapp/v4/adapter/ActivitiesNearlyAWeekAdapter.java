/*
 * Binds at most four ride activities into list rows, each showing a static route-map image plus
 * the title, distance, recorded time, ascent and start time. getView reuses row views through a
 * ViewHolder stored as the view's tag. It turns the ride's GPS string into points with
 * convertCoords, thins them with getCompressed, and has Picasso load a map image whose request
 * carries those points. refresh swaps the backing list reference and tells the attached list view
 * to rebind; the adapter keeps the caller's list as passed rather than copying it.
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

public class ActivitiesNearlyAWeekAdapter extends BaseAdapter {
    private static final String TAG = ActivitiesNearlyAWeekAdapter.class.getSimpleName();

    private Context context;
    private List<RideActivityBean> list;

    public ActivitiesNearlyAWeekAdapter(Context context, List<RideActivityBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Caps the visible rows at four. With seven rides only positions 0 to 3 are shown; with
        // two rides both are shown. getItem is not capped, so callers must stay within the counted
        // positions.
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The first bind of a row inflates the layout and caches its child views in a holder kept
        // as the view tag. Later binds of a recycled view read that holder back, so every field
        // below must be overwritten on each call or stale data shows.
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
        List<LatLng> latLngs = convertCoords(rideActivityBean.getGPSCoords());
        if (latLngs.size() > 0) {
            // Start and end markers are taken from the full point list before compression, so they
            // sit on the true first and last fixes.
            LatLng start = latLngs.get(0);
            LatLng end = latLngs.get(latLngs.size() - 1);
            String startCoord = "markers=-1,http://www.bike-maker.example/images/ic_map_start.png,0:" + start.longitude + "," + start.latitude;
            String stopCoord = "|-1,http://www.bike-maker.example/images/ic_map_stop.png,0:" + end.longitude + "," + end.latitude;
            // Thins the route to keep the map request short. For example, 120 points become 51,
            // while 50 or fewer pass through unchanged.
            latLngs = getCompressed(latLngs, 50);
            StringBuilder stringBuilder = new StringBuilder();
            // Joins points as longitude,latitude pairs separated by semicolons, with no separator
            // after the last pair.
            for (int i = 0; i < latLngs.size(); i++) {
                LatLng l = latLngs.get(i);
                if (i == latLngs.size() - 1) {
                    stringBuilder.append(l.longitude).append(",").append(l.latitude);
                } else {
                    stringBuilder.append(l.longitude).append(",").append(l.latitude).append(";");
                }
            }
            String coordString = stringBuilder.toString();
            Picasso.get().load("http://restapi.amap.com/v3/staticmap?"+ startCoord + stopCoord  + "&size=300*300&paths=8,0xff0030,1,," + ":" + coordString+"&key=YOUR_AMAP_KEY").into(holder.ivRideMap);
        } else {
            // With no usable points this row may be a recycled view, so any pending load into it
            // is cancelled and the old image cleared; otherwise a late load could paint another
            // ride's map here.
            Picasso.get().cancelRequest(holder.ivRideMap);
            holder.ivRideMap.setImageDrawable(null);
        }

        holder.tvTitle.setText(rideActivityBean.getTitle());

        // The ride distance is divided by 1000 to show km, e.g. 12345 becomes 12.345, which
        // ValueHelper then formats before the km suffix is added.
        double rideDistance = rideActivityBean.getRideDistance() / 1000f;
        holder.tvRideDistance.setText(context.getString(R.string.distance) + ValueHelper.getDoubleNumString(rideDistance, 1) + "km");

        int recordTime = rideActivityBean.getRecordTime();
        holder.tvRecordTime.setText(context.getString(R.string.time1) + ValueHelper.getTimeString(recordTime));

        holder.tvTotalAscent.setText(context.getString(R.string.climb) + rideActivityBean.getTotalAscent() + "m");
        // The server sends the start time as full date and time; the row shows only month.day and
        // hour:minute, dropping the year and seconds.
        holder.tvStartTime.setText(ValueHelper.convertTime(rideActivityBean.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM.dd HH:mm"));

        return convertView;
    }

    /**
     * Replaces the list outright rather than merging, then triggers a rebind; getCount applies the
     * four-row cap again to the new list.
     */
    public void refresh(List<RideActivityBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 转换坐标格式
     */
    private List<LatLng> convertCoords(String coords) {
        // Parses semicolon-separated longitude,latitude pairs into points. Null or strings shorter
        // than ten characters yield an empty list. Entries without exactly two comma parts are
        // skipped, a non-numeric part throws NumberFormatException, and points that GpsMath
        // reports as outside China are dropped. An empty result makes getView clear the map.
        Log.e(TAG, "convertCoords: " + coords);
        List<LatLng> latLngs;
        if (coords == null || coords.length() < 10) {  //坐标太少直接判为无效坐标
            latLngs = new ArrayList<>();
        } else {
            latLngs = new ArrayList<>();
            double min_lat = 90;
            double max_lat = 0D;
            double min_lon = 180;
            double max_lon = 0D;
            String[] oarr = coords.split(";");
            for (String po : oarr) {
                String[] poarr = po.split(",");
                if (poarr.length == 2) {
                    // The first part is longitude and the second latitude, the reverse of the
                    // LatLng constructor's argument order.
                    double lat = Double.parseDouble(poarr[1]);
                    double lon = Double.parseDouble(poarr[0]);

                    if (GpsMath.outOfChina(lat, lon)) {
                        //如果是国外坐标就忽略
                        continue;
                    }

                    LatLng latLng = new LatLng(lat, lon);
                    latLngs.add(latLng);

                    if (lat < min_lat) min_lat = lat;
                    if (lat > max_lat) max_lat = lat;
                    if (lon < min_lon) min_lon = lon;
                    if (lon > max_lon) max_lon = lon;
                }
            }
        }
        return latLngs;
    }

    /**
     * 压缩坐标数
     */
    private List<LatLng> getCompressed(List<LatLng> src, int maxCount) {
        // Samples src at fractional steps of size/maxCount, using the floor of each step as an
        // index, then appends the last point if sampling missed it. For 120 points with maxCount
        // 50 the step is 2.4, giving indexes 0, 2, 4, 7, 9 … 117 (50 picks), after which index 119
        // is added, for 51 points. Lists at or under maxCount come back as the same instance.
        if (src.size() > maxCount) {
            List<LatLng> tlist = new ArrayList<>();
            double step = (double) src.size() / (double) maxCount;
            List<Integer> idxPuted = new ArrayList<>();
            boolean isLastAdded = false;
            for (double i = 0; i < src.size(); i += step) {
                int index = (int) i;
                if (!idxPuted.contains(index)) {
                    tlist.add(src.get(index));
                    idxPuted.add(index);
                    // Records whether the latest pick was the final point, so the tail is not
                    // appended a second time below.
                    isLastAdded = index == src.size() - 1;
                }
            }
            if (!isLastAdded) {
                tlist.add(src.get(src.size() - 1));
            }
            return tlist;
        } else {
            return src;
        }
    }

    /**
     * Child views of one row, cached in the row's tag so findViewById runs only when a row is
     * first inflated.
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

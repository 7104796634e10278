/*
 * Binds the rides of followed users into list rows showing a static route map, the rider's
 * nickname and avatar, and the title, start time, ascent, rounded-up hours and distance. getView
 * recycles rows through a ViewHolder kept in the view tag, parses the ride's GPS string with
 * convertCoords, thins the points with getCompressed and loads the map and avatar with Picasso.
 * Avatar taps are forwarded to the listener set through setOnAttentionActivityItemClickListener.
 * refresh swaps the whole list and rebinds.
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
import com.melnevel.igpsportandroidapp.v2.common.StringUtil;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.globalapp.bean.v3.AttentionActivityBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivityAdapter extends BaseAdapter {
    private static final String TAG = AttentionActivityAdapter.class.getSimpleName();

    private Context context;
    private List<AttentionActivityBean> list;
    /**
     * Read only when an avatar is tapped, so it may be set before or after rows are bound.
     */
    private OnAttentionActivityItemClickListener listener;

    public AttentionActivityAdapter(Context context, List<AttentionActivityBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Unlike the recent-rides adapter, every item in the list gets a row.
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the cached holder, so each field and click handler below is rebound
        // on every call.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_attention_activity, parent, false);
            holder.ivRideMap = convertView.findViewById(R.id.iv_ride_map);
            holder.tvNickName = convertView.findViewById(R.id.tv_nick_name);
            holder.tvStartTime = convertView.findViewById(R.id.tv_start_time);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvAscent = convertView.findViewById(R.id.tv_ascent);
            holder.tvRecordTime = convertView.findViewById(R.id.tv_record_time);
            holder.tvRideDistance = convertView.findViewById(R.id.tv_ride_distance);
            holder.cvAvatar = convertView.findViewById(R.id.cv_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AttentionActivityBean bean = list.get(position);
        List<LatLng> latLngs = convertCoords(bean.getGPSCoords());
        if (latLngs.size() > 0) {
            // Markers use the first and last points of the full list, taken before the route is
            // thinned.
            LatLng start = latLngs.get(0);
            LatLng end = latLngs.get(latLngs.size() - 1);
            String startCoord = "markers=-1,http://www.bike-maker.example/images/ic_map_start.png,0:" + start.longitude + "," + start.latitude;
            String stopCoord = "|-1,http://www.bike-maker.example/images/ic_map_stop.png,0:" + end.longitude + "," + end.latitude;
            // Keeps the map request short: above 50 points, the route is cut to about 50 evenly
            // spaced picks plus the last point.
            latLngs = getCompressed(latLngs, 50);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < latLngs.size(); i++) {
                LatLng l = latLngs.get(i);
                if (i == latLngs.size() - 1) {
                    stringBuilder.append(l.longitude).append(",").append(l.latitude);
                } else {
                    stringBuilder.append(l.longitude).append(",").append(l.latitude).append(";");
                }
            }
            String coordString = stringBuilder.toString();
            Picasso.get().load("http://restapi.amap.com/v3/staticmap?" + startCoord + stopCoord + "&size=300*300&paths=8,0xff0030,1,," + ":" + coordString + "&key=YOUR_AMAP_KEY").into(holder.ivRideMap);
        } else {
            // With no usable points, any pending map load for this recycled row is cancelled and
            // the image cleared, so another ride's map cannot appear here.
            Picasso.get().cancelRequest(holder.ivRideMap);
            holder.ivRideMap.setImageDrawable(null);
        }
        holder.tvNickName.setText(bean.getNickName());
        // Converts the full server date-time into a year/month/day form with Chinese date unit
        // characters, dropping the seconds.
        holder.tvStartTime.setText(ValueHelper.convertTime(bean.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
        holder.tvTitle.setText(bean.getTitle());
        int totalAscent = bean.getTotalAscent();
        holder.tvAscent.setText(totalAscent + "m");

        // Record time is in seconds and always rounds up to whole hours: 3601 seconds shows as 2h,
        // 3600 as 1h and 0 as 0h.
        int recordTimeOfHour = (int) Math.ceil(bean.getRecordTime() / 3600D);

        holder.tvRecordTime.setText(recordTimeOfHour + "h");

        double rideDistanceOfMeter = bean.getRideDistance();
        // Distance in meters is shown in km with one decimal using the default locale's
        // formatting, e.g. 12345 becomes 12.3.
        String rideDistanceOfKm = String.format("%.1f", rideDistanceOfMeter / 1000);
        holder.tvRideDistance.setText(rideDistanceOfKm + "km");

        // An empty result from spliceAvatarUrl means there is no avatar to load, so the recycled
        // image view is cancelled and cleared instead.
        String urlPath = StringUtil.spliceAvatarUrl("http://appapi.bike-maker.example", bean.getAvatar());
        if (!"".equals(urlPath)) {
            Picasso.get().load(urlPath).into(holder.cvAvatar);
        } else {
            Picasso.get().cancelRequest(holder.cvAvatar);
            holder.cvAvatar.setImageDrawable(null);
        }

        // A new handler is set on each bind so it captures this row's bean; reusing the old one
        // would report the previous item.
        holder.cvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert listener != null;
                listener.onAvatarClick(bean);
            }
        });

        return convertView;
    }

    /**
     * Replaces the list reference and tells the list view to rebind all rows.
     */
    public void refresh(List<AttentionActivityBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 转换坐标
     */
    private List<LatLng> convertCoords(String coords) {
        // Turns semicolon-separated longitude,latitude pairs into points. Null or strings shorter
        // than ten characters give an empty list; entries without exactly two comma parts are
        // skipped; non-numeric parts throw NumberFormatException; points GpsMath reports as
        // outside China are dropped.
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
                    // The first part is longitude and the second latitude.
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
        // Samples src at steps of size/maxCount, flooring each step to an index, and appends the
        // last point if it was not picked. With 100 points and maxCount 50 the step is 2, giving
        // indexes 0, 2 … 98, and then 99 is added, for 51 points. Short lists are returned
        // unchanged as the same instance.
        if (src.size() > maxCount) {
            List<LatLng> tlist = new ArrayList<>();
            double step = (double) src.size() / (double) maxCount;
            List<Integer> idxPuted = new ArrayList<>();
            boolean isLastAdded = false;
            // The loop stops once the running position reaches size, so each floored index stays
            // inside src.
            for (double i = 0; i < src.size(); i += step) {
                int index = (int) i;
                if (!idxPuted.contains(index)) {
                    tlist.add(src.get(index));
                    idxPuted.add(index);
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
     * Sets the target of avatar taps; rows already bound pick it up because the handlers read this
     * field when clicked.
     */
    public void setOnAttentionActivityItemClickListener(OnAttentionActivityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for avatar taps, receiving the bean of the tapped row.
     */
    public interface OnAttentionActivityItemClickListener {
        void onAvatarClick(AttentionActivityBean bean);
    }

    private static class ViewHolder {
        private CircleImageView cvAvatar;
        private ImageView ivRideMap;
        private TextView tvNickName;
        private TextView tvStartTime;
        private TextView tvTitle;

        private TextView tvRideDistance;
        private TextView tvRecordTime;
        private TextView tvAscent;
    }
}

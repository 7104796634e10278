/*
 * Feeds a RecyclerView with a mixed list of MixRideActivityBean items: header items show a title,
 * total distance and record count, and data items show one ride activity. For an activity,
 * convertCoords parses its GPS string into points and getCompressed thins them. The start point,
 * end point and thinned path then go into an AMap static map URL that Picasso loads into the row.
 * Tapping the activity row hands its RideActivityRecord to the SumItemClickListener, which must be
 * set before rows are tapped.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.fitwrapper.GpsMath;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;
import com.melnevel.globalapp.bean.MixRideActivityBean;
import com.melnevel.globalapp.bean.api.RideActivityRecord;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行活动
 */

public class MixDataRideActivityAdapter extends BaseMultiItemQuickAdapter<MixRideActivityBean, BaseViewHolder> {

    private SumItemClickListener sumItemClickListener;
    private static final String TAG = MixDataRideActivityAdapter.class.getSimpleName();

    public SumItemClickListener getSumItemClickListener() {
        return sumItemClickListener;
    }

    public void setSumItemClickListener(SumItemClickListener sumItemClickListener) {
        this.sumItemClickListener = sumItemClickListener;
    }

    public MixDataRideActivityAdapter(List<MixRideActivityBean> data) {
        super(data);

        // 1: section header, 2: activity item
        addItemType(MixRideActivityBean.TYPE_HEADER, R.layout.item_header_maindata_rideactivity);
        // Each item type is mapped to its layout here, and convert switches on the same
        // getItemType value to fill that layout.
        addItemType(MixRideActivityBean.TYPE_DATA, R.layout.item_activity_normal);
    }


    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, MixRideActivityBean item) {
        switch (item.getItemType()) {
            case MixRideActivityBean.TYPE_HEADER:
                helper.setText(R.id.tv_title_header_maindata_rideactivity, item.pinnedHeaderName);
                // %.1f keeps one decimal under the default locale, so 12.34 shows as 12.3, and
                // some locales use a comma as the separator.
                helper.setText(R.id.tv_kms_header_maindata_rideactivity, String.format("%.1f", item.getTotalDistance()));
                helper.setText(R.id.tv_count_header_maindata_rideactivity, String.valueOf(item.getTotalRecordsCount()));
                break;
            case MixRideActivityBean.TYPE_DATA:
                final RideActivityRecord activity = item.getCurrentActivity();
                ImageView ivRideMap = helper.getView(R.id.iv_ride_map);
                // Points that fail the filters in convertCoords are dropped; with none left, no
                // map image is requested and ivRideMap is cleared.
                List<LatLng> latLngs = convertCoords(activity.getGPSCoords());
                if (latLngs.size() > 0) {
                    LatLng start = latLngs.get(0);
                    LatLng end = latLngs.get(latLngs.size() - 1);

                    // Points are written longitude first, as in the path below; this opens the
                    // markers parameter with the start marker.
                    String startCoord = "markers=-1,http://www.fitness.example/images/ic_map_start.png,0:" + start.longitude + "," + start.latitude;
                    // The leading | appends the stop marker to the same markers parameter.
                    String stopCoord = "|-1,http://www.fitness.example/images/ic_map_stop.png,0:" + end.longitude + "," + end.latitude;
                    // Caps the path at about 50 points, which bounds the length of the request
                    // URL.
                    List<LatLng> compressed = getCompressed(latLngs, 50);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins the points as lng,lat separated by ;, with no separator after the last
                    // one.
                    for (int i = 0; i < compressed.size(); i++) {
                        LatLng l = compressed.get(i);
                        if (i == compressed.size() - 1) {
                            stringBuilder.append(l.longitude).append(",").append(l.latitude);
                        } else {
                            stringBuilder.append(l.longitude).append(",").append(l.latitude).append(";");
                        }
                    }
                    String coordString = stringBuilder.toString();
                    Picasso.get().load("http://restapi.amap.com/v3/staticmap?" +
                            startCoord +
                            stopCoord +
                            "&size=300*300&paths=8,0xff0030,1,,:" +
                            coordString +
                            "&key=" + "YOUR_AMAP_KEY").into(ivRideMap);
                } else {
                    // Cancelling the pending request stops a map loaded for the view's previous
                    // activity from appearing in this row.
                    Picasso.get().cancelRequest(ivRideMap);
                    ivRideMap.setImageDrawable(null);
                }
                helper.setText(R.id.tv_title, activity.getTitle());
                // Divided by 1000 before formatting, so 12345 becomes 12.345 and is shown with the
                // km suffix.
                double rideDistance = activity.getRideDistance() / 1000.f;
                helper.setText(R.id.tv_ride_distance, mContext.getString(R.string.distance) + ValueHelper.getDoubleNumString(rideDistance, 1) + "km");
                int recordTime = activity.getTime();
                helper.setText(R.id.tv_record_time, mContext.getString(R.string.time1) + ValueHelper.getTimeString(recordTime));
                helper.setText(R.id.tv_total_ascent, mContext.getString(R.string.climb) + activity.getAscent() + "m");
                // The start time must arrive as yyyy-MM-dd HH:mm:ss to be reformatted as
                // yyyy.MM.dd HH:mm.
                helper.setText(R.id.tv_start_time, ValueHelper.convertTime(activity.getStartTime(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm"));

                LinearLayout linearLayoutMainData = helper.getView(R.id.ll_ride_day_activity);
                // Re-set on every bind so the click reports this row's activity, not the one the
                // recycled view showed before.
                linearLayoutMainData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sumItemClickListener.onMainItemClick(activity);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passes the RecyclerView, this adapter and view type 1 to FullSpanUtil when the adapter
        // is attached.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Passes each holder, this adapter and view type 2 to FullSpanUtil when its view is
        // attached to the window.
        FullSpanUtil.onViewAttachedToWindow(holder, this, 2);
    }

    /**
     * Expects points as lng,lat joined by ;. A null string, or one under 10 characters, gives an
     * empty list. Pieces that do not split into exactly two parts are skipped, and points for
     * which GpsMath.outOfChina is true are dropped. A part that is not a number makes
     * Double.parseDouble throw NumberFormatException out of this method.
     */
    private List<LatLng> convertCoords(String coords) {
        Log.e(TAG, "convertCoords: " + coords);
        List<LatLng> latLngs;
        if (coords == null || coords.length() < 10) {
            latLngs = new ArrayList<>();
        } else {
            latLngs = new ArrayList<>();
            String[] oarr = coords.split(";");
            double minLat = 90d, minLng = 180d, maxLat = 0d, maxLng = 0d;
            for (String po : oarr) {
                String[] poarr = po.split(",");
                if (poarr.length == 2) {
                    double lat = Double.parseDouble(poarr[1]);
                    double lng = Double.parseDouble(poarr[0]);
                    if (!GpsMath.outOfChina(lat, lng)) {
                        LatLng latLng = new LatLng(lat, lng);
                        latLngs.add(latLng);

                        if (lat < minLat)
                            minLat = lat;
                        if (lat > maxLat)
                            maxLat = lat;
                        if (lng < minLng)
                            minLng = lng;
                        if (lng > maxLng)
                            maxLng = lng;
                    }
                }
            }
        }

        return latLngs;
    }

    /**
     * Returns src itself when it has maxCount or fewer points. Otherwise it steps a fractional
     * index by size/maxCount, takes each truncated index once, and appends the last point if it
     * was not taken. With 120 points and 50, the step is 2.4; indices 0, 2, 4, 7, 9 up to 117 give
     * 50 points, and index 119 is added as the 51st.
     */
    private List<LatLng> getCompressed(List<LatLng> src, int maxCount) {
        if (src.size() > maxCount) {
            List<LatLng> tlist = new ArrayList<>();
            double step = ((double) src.size()) / maxCount;
            List<Integer> idxPuted = new ArrayList<>();
            boolean isLastAdded = false;
            for (double i = 0; i < src.size(); ) {
                int index = (int) i;
                if (!idxPuted.contains(index)) {
                    tlist.add(src.get(index));
                    idxPuted.add(index);

                    if (index == src.size() - 1) {
                        isLastAdded = true;
                    } else {
                        isLastAdded = false;
                    }
                }

                i += step;
            }

            if (!isLastAdded) {
                tlist.add(src.get(src.size() - 1));
            }

            src = tlist;
        }
        return src;
    }

    public interface SumItemClickListener {
        void onMainItemClick(RideActivityRecord activity);
    }
}

/*
 * Binds a mixed list into two row kinds. Type 1 rows are summary headers that span the full grid
 * width and show a group name, total distance and record count. Type 2 rows are ride rows that
 * show a static route map, title, distance, recorded time, climb and start time. Distances and
 * heights are formatted with the two unit types given to the constructor, which stay fixed for the
 * adapter's life. A tap on a ride row is passed to the SumItemClickListener set through the
 * setter.
 */
package com.melnevel.globalapp.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.MixRideActivityBean;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.bean.api.RideActivityRecord;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.core.BaiduMapStaticMapAPI;
import com.melnevel.globalapp.util.UnitType;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

/**
 * 主数据列表适配器
 */

public class MixDataRideActivityAdapter extends BaseMultiItemQuickAdapter<MixRideActivityBean, BaseViewHolder> {
    private static final String TAG = MixDataRideActivityAdapter.class.getSimpleName();

    /**
     * Length unit for header totals and ride distances; Metric gives the "km" label on headers,
     * any other value gives "mile".
     */
    private UnitType unitTypeLength;
    private UnitType unitTypeHeight;

    public SumItemClickListener getSumItemClickListener() {
        return sumItemClickListener;
    }

    public void setSumItemClickListener(SumItemClickListener sumItemClickListener) {
        this.sumItemClickListener = sumItemClickListener;
    }

    /**
     * Receives ride-row taps; it must be set before any ride row is tapped, as the row's click
     * handler calls it directly.
     */
    private SumItemClickListener sumItemClickListener;

    public MixDataRideActivityAdapter(List<MixRideActivityBean> data, UnitType Utl, UnitType Uth) {
        super(data);
        // Type numbers 1 and 2 must match what MixRideActivityBean.getItemType returns; the
        // full-span calls below treat type 1 as the header type.
        addItemType(1, R.layout.item_header_maindata_rideactivity);
        addItemType(2, R.layout.item_activity_normal);
        unitTypeLength = Utl;
        unitTypeHeight = Uth;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MixRideActivityBean item) {
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_title_header_maindata_rideactivity, item.pinnedHeaderName);
                // The total is scaled by 1000 before ValueUnitConverter.getDistanceKm converts it
                // for the length unit, then printed with one decimal, so a converted value of
                // 12.34 shows as "12.3".
                helper.setText(R.id.tv_kms_header_maindata_rideactivity, String.format("%.1f", ValueUnitConverter.getDistanceKm(item.getTotalDistance() * 1000, unitTypeLength)));
                helper.setText(R.id.tv_unit, unitTypeLength == UnitType.Metric ? "km" : "mile");
                helper.setText(R.id.tv_count_header_maindata_rideactivity, String.valueOf(item.getTotalRecordsCount()));
                break;
            case 2:
                final RideActivityRecord activity = item.getCurrentActivity();
                ImageView iv_ride_map = helper.getView(R.id.iv_ride_map);
                // The static map URL is built from the record's GPS coordinates in colour FF0030;
                // the last two arguments are the requested width and height, here 100 by 100.
                String mapUrl = BaiduMapStaticMapAPI.INSTANCE.getStaticPolylineMapUrl(activity.getGPSCoords(), "FF0030", 4, 100, 100);
                Log.i(TAG, "convert: 加载地图" + mapUrl);
                // An empty URL means no map could be built; clearing the view drops any earlier
                // load, so a recycled row does not keep another ride's map.
                if (!"".equals(mapUrl)) {
                    Glide.with(mContext).load(mapUrl).into(iv_ride_map);
                } else {
                    Glide.with(mContext).clear(iv_ride_map);
                }
                helper.setText(R.id.tv_title, activity.getTitle());
                helper.setText(R.id.tv_ride_distance, mContext.getString(R.string.distance_no_unit) + ":" + ValueUnitConverter.getDistanceKmWithUnit(activity.getRideDistance(), unitTypeLength));
                int rtTime = activity.getTime();
                helper.setText(R.id.tv_record_time, mContext.getString(R.string.time1) + ValueHelper.getTimeString(rtTime));
                helper.setText(R.id.tv_total_ascent, mContext.getString(R.string.climb) + ValueUnitConverter.getAltitudeWithUnit(activity.getAscent(), unitTypeHeight));
                // The stored start time is parsed as "yyyy-MM-dd HH:mm:ss" and shown in dotted
                // date form with hours and minutes only.
                helper.setText(R.id.tv_start_time, ValueHelper.convertTime(activity.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm"));

                //前往子骑行详情
                LinearLayout ll_ride = helper.getView(R.id.ll_ride_day_activity);
                // The new listener captures this row's record and replaces any listener left from
                // an earlier bind of the recycled view.
                ll_ride.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sumItemClickListener.onMainItemClick(activity);
                    }
                });
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers type 1 as full-span, so header rows take a whole line when the RecyclerView
        // uses a grid layout.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Repeats the full-span rule as each view is attached, so header views that appear later
        // also span the full width.
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    /**
     * 条目点击接口
     */
    public interface SumItemClickListener {
        /**
         * Gets the ride record of the tapped row.
         */
        void onMainItemClick(RideActivityRecord item);
    }
}

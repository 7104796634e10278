/*
 * Multi-type adapter in which each MixRideActivityBean row is either a month summary header or one
 * ride, chosen by getItemType. Ride rows forward taps on the row, the visibility label and the
 * delete label to one SumItemClickListener, passing that row's MetaActivityBean. Header rows get
 * no click handling.
 */
package com.melnevel.igpsportandroidapp.v2.adapters;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.globalapp.bean.MetaActivityBean;
import com.melnevel.igpsportandroidapp.v2.beans.MixRideActivityBean;
import com.melnevel.igpsportandroidapp.v2.common.ValueHelper;

import java.util.List;
import java.util.Locale;

/**
 * The ride records list: a month header (type 1: name, total km, ride count), then one row per
 * ride (type 2: start time, distance, time, visibility), with open, delete and visibility actions.
 */
public class MixDataRideActivityAdapter extends BaseMultiItemQuickAdapter<MixRideActivityBean, BaseViewHolder> {

    /**
     * Each method receives the MetaActivityBean of the tapped ride row.
     */
    public interface SumItemClickListener {
        void onMainItemClick(MetaActivityBean metaActivityBean);

        void onDeleteClicked(MetaActivityBean metaActivityBean);

        void onVisibleSwitchClicked(MetaActivityBean metaActivityBean);
    }

    private SumItemClickListener sumItemClickListener;

    public MixDataRideActivityAdapter(List<MixRideActivityBean> data) {
        super(data);
        // Maps TYPE_HEADER and TYPE_DATA to their layouts; no other item type is registered here.
        addItemType(MixRideActivityBean.TYPE_HEADER, R.layout.item_header_maindata_rideactivity);
        addItemType(MixRideActivityBean.TYPE_DATA, R.layout.item_ride_record);
    }

    public void setSumItemClickListener(SumItemClickListener sumItemClickListener) {
        this.sumItemClickListener = sumItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MixRideActivityBean item) {
        if (item.getItemType() == MixRideActivityBean.TYPE_HEADER) {
            helper.setText(R.id.tv_title_header_maindata_rideactivity, item.pinnedHeaderName);
            // Locale.US keeps a dot as the decimal separator, e.g. a total of 12.34 prints as
            // 12.3.
            helper.setText(R.id.tv_kms_header_maindata_rideactivity, String.format(Locale.US, "%.1f", item.getTotalDistance()));
            helper.setText(R.id.tv_count_header_maindata_rideactivity, String.valueOf(item.getTotalRecordsCount()));
            return;
        }
        final MetaActivityBean activity = item.getCurrentActivity();
        // StartTime is reformatted from yyyy-MM-dd HH:mm:ss to yyyy.MM.dd HH:mm, which drops the
        // seconds.
        helper.setText(R.id.tv_start_time_ride_record, ValueHelper.convertTime(activity.StartTime,
                "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm"));
        // RideDistance is divided by 1000 to give km, e.g. 25300 becomes 25.3 before formatting.
        helper.setText(R.id.tv_distance_ride_record, ValueHelper.getDoubleNumString(activity.RideDistance / 1000.0, 1) + "km");
        helper.setText(R.id.tv_time_ride_record, ValueHelper.getTimeString(activity.Time));
        // Status 1 reads as public; any other value reads as private.
        helper.setText(R.id.tv_visible_ride_record, activity.Status == 1 ? R.string.ride_public : R.string.ride_private);
        // Listeners are set on every bind because rows are recycled. The null check runs at tap
        // time, so a listener set after binding still takes effect.
        helper.itemView.setOnClickListener(v -> {
            if (sumItemClickListener != null) sumItemClickListener.onMainItemClick(activity);
        });
        helper.getView(R.id.tv_visible_ride_record).setOnClickListener(v -> {
            if (sumItemClickListener != null) sumItemClickListener.onVisibleSwitchClicked(activity);
        });
        helper.setText(R.id.tv_delete_ride_record, R.string.delete);
        helper.getView(R.id.tv_delete_ride_record).setOnClickListener(v -> {
            if (sumItemClickListener != null) sumItemClickListener.onDeleteClicked(activity);
        });
    }
}

/*
 * Binds each lap record into one row of a BaseQuickAdapter list, filling five text views with lap
 * number, time, distance, speed and difference. The library inflates the layout given to the
 * constructor and calls convert once for each item as its row is shown.
 */
package com.melnevel.globalapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.ActivityLapBean;

import java.util.List;

public class ActivityLapsAdapter extends BaseQuickAdapter<ActivityLapBean,BaseViewHolder> {

    public ActivityLapsAdapter(int layoutResId, List<ActivityLapBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityLapBean item) {
        // Each value passes through String.valueOf so setText receives text and never treats a
        // number as a resource id.
        helper.setText(R.id.tv_lapIndex_item_rideactivity_detail,String.valueOf(item.getLap()));
        helper.setText(R.id.tv_laptime_item_rideactivity_detail,String.valueOf(item.getTimes()));
        helper.setText(R.id.tv_lapdistance_item_rideactivity_detail,String.valueOf(item.getDistance()));
        helper.setText(R.id.tv_lapspeed_item_rideactivity_detail,String.valueOf(item.getSpeed()));
        helper.setText(R.id.tv_laptimespan_item_rideactivity_detail,String.valueOf(item.getDiffer()));
    }
}

/*
 * Binds each lap bean to one row of a BaseQuickAdapter list by writing its lap number, time,
 * distance, speed and difference into five text views. Every value goes through String.valueOf
 * with no formatting, so decimals and units appear exactly as the bean holds them.
 */
package com.melnevel.igpsportandroidapp.v3.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v3.beans.V3ActivityLapBean;

import java.util.List;

/**
 * 轨迹分圈adapter
 */

public class V3ActivityLapsAdapter extends BaseQuickAdapter<V3ActivityLapBean,BaseViewHolder> {

    /**
     * The layout given here has to contain the five text view ids that convert writes to.
     */
    public V3ActivityLapsAdapter(@LayoutRes int layoutResId, @Nullable List<V3ActivityLapBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V3ActivityLapBean item) {
        helper.setText(R.id.tv_lapIndex_v3_item_rideactivity_detail, String.valueOf(item.getLap()));
        helper.setText(R.id.tv_laptime_v3_item_rideactivity_detail, String.valueOf(item.getTimes()));
        helper.setText(R.id.tv_lapdistance_v3_item_rideactivity_detail, String.valueOf(item.getDistance()));
        helper.setText(R.id.tv_lapspeed_v3_item_rideactivity_detail, String.valueOf(item.getSpeed()));
        helper.setText(R.id.tv_laptimespan_v3_item_rideactivity_detail, String.valueOf(item.getDiffer()));
    }
}

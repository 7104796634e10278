/*
 * Shows one month name per item, in the primary colour when the item is selected and in grey
 * otherwise. The name comes from Util.getMonthName for the item's month number.
 */
package com.melnevel.globalapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.v2.ItemMonthStatusBean;
import com.melnevel.globalapp.common.Util;

import java.util.List;

public class MonthRideActivityAdapter extends BaseQuickAdapter<ItemMonthStatusBean, BaseViewHolder> {

    /**
     * Used to look up month names and the primary colour resource.
     */
    private Context context;

    public MonthRideActivityAdapter(Context context, int layoutResId, @Nullable List<ItemMonthStatusBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemMonthStatusBean item) {
        TextView vtv = helper.getView(R.id.tv_item_month_rideactivity);
        vtv.setText(Util.getMonthName(context, item.month.getMonth()));
        // The colour is set in both branches, so a recycled view never keeps the previous item's
        // colour.
        if (item.select) {
            vtv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else{
            vtv.setTextColor(Color.GRAY);
        }
    }

}

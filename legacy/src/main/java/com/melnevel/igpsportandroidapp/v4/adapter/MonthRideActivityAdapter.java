/*
 * Shows a row of month labels through BaseQuickAdapter, naming each month with Util.getMonthName
 * and coloring the selected one red and the rest gray.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.common.Util;
import com.melnevel.globalapp.bean.v2.ItemMonthStatusBean;

import java.util.List;

public class MonthRideActivityAdapter extends BaseQuickAdapter<ItemMonthStatusBean, BaseViewHolder> {

    private Context context;

    public MonthRideActivityAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ItemMonthStatusBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ItemMonthStatusBean item) {
        TextView textView = helper.getView(R.id.tv_item_month_rideactivity);
        // The label comes from the month value inside the item, not from the item's position in
        // the list.
        textView.setText(Util.getMonthName(context, item.month.getMonth()));
        // Both branches set a color, so a recycled holder never keeps the red of a month selected
        // earlier.
        if (item.select) {
            textView.setTextColor(context.getResources().getColor(R.color.new_red));
        } else {
            textView.setTextColor(Color.GRAY);
        }
    }
}

/*
 * Shows one year per row through BaseQuickAdapter, which calls convert for each bound
 * ItemYearStatisticsStatusBean. The row's text is the year number, shown in black when the item's
 * select flag is set and in gray otherwise, so the chosen year stands out from the rest.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.globalapp.bean.v2.ItemYearStatisticsStatusBean;

import java.util.List;

public class YearActivityStatisticsAdapter extends BaseQuickAdapter<ItemYearStatisticsStatusBean, BaseViewHolder> {
    public YearActivityStatisticsAdapter(@LayoutRes int layoutResId, @Nullable List<ItemYearStatisticsStatusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemYearStatisticsStatusBean item) {
        final TextView textView = helper.getView(R.id.tv_item_year_rideactivity);

        textView.setText(String.valueOf(item.yearStatistics.getYear()));

        // Both colors are set explicitly on every bind, since a recycled view may still carry the
        // other color.
        if (item.select) textView.setTextColor(Color.BLACK);
        else textView.setTextColor(Color.GRAY);
    }
}

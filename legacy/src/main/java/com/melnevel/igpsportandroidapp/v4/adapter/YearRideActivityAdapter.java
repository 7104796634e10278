/*
 * Binds ItemYearStatusBean items to year rows through BaseQuickAdapter's convert callback. The
 * text is the year number taken from item.year, colored black for a selected item and gray for the
 * others.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.globalapp.bean.v2.ItemYearStatusBean;

import java.util.List;

public class YearRideActivityAdapter extends BaseQuickAdapter<ItemYearStatusBean, BaseViewHolder>{

    public YearRideActivityAdapter(@LayoutRes int layoutResId, @Nullable List<ItemYearStatusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemYearStatusBean item) {
        final TextView textView = helper.getView(R.id.tv_item_year_rideactivity);

        textView.setText(String.valueOf(item.year.getYear()));

        // Setting a color in both branches overrides whatever color a reused row showed before.
        if (item.select) textView.setTextColor(Color.BLACK);
        else textView.setTextColor(Color.GRAY);
    }
}

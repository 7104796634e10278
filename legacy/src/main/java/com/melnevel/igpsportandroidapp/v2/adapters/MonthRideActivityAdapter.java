/*
 * Binds each ItemMonthStatusBean to a text showing its month number with a suffix; the select flag
 * alone sets the colour and the size.
 */
package com.melnevel.igpsportandroidapp.v2.adapters;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.beans.ItemMonthStatusBean;

import java.util.List;

/**
 * The months of the chosen year that have rides; the selected one highlighted.
 */
public class MonthRideActivityAdapter extends BaseQuickAdapter<ItemMonthStatusBean, BaseViewHolder> {

    public MonthRideActivityAdapter(@LayoutRes int layoutResId, @Nullable List<ItemMonthStatusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemMonthStatusBean item) {
        TextView textView = helper.getView(R.id.tv_item_month_rideactivity);
        // month.Month is printed as a plain number, e.g. 3 gives 3 followed by the suffix.
        textView.setText(item.month.Month + "月");
        textView.setTextColor(item.select ? Color.WHITE : Color.parseColor("#CCCCCC"));
        // Sizes are in sp, so they follow the user's font scale; a selected month grows from 14 to
        // 18.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.select ? 18 : 14);
    }
}

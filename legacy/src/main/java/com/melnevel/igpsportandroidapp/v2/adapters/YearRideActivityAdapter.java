/*
 * Shows each ride year as one text row, whitening and enlarging the row whose select flag is set
 * so the chosen year stands out.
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
import com.melnevel.igpsportandroidapp.v2.beans.ItemYearStatusBean;

import java.util.List;

public class YearRideActivityAdapter extends BaseQuickAdapter<ItemYearStatusBean,BaseViewHolder>
{

    public YearRideActivityAdapter(@LayoutRes int layoutResId, @Nullable List<ItemYearStatusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemYearStatusBean item) {
        TextView textView = helper.getView(R.id.tv_item_year_rideactivity);
        // Concatenating with "" is needed because setText(int) would treat the year as a string
        // resource id. Both branches set colour and size, because recycled rows would otherwise
        // keep an earlier item's styling.
        textView.setText(""+item.year.Year);
        if(item.select){
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }else {
            textView.setTextColor(Color.parseColor("#CCCCCC"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }
}

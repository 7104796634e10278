/*
 * Binds ItemYearStatusBean rows in a BaseQuickAdapter: convert shows item.year's year in the row's
 * TextView, black when select is true and gray otherwise.
 */
package com.melnevel.globalapp.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.v2.ItemYearStatusBean;

import java.util.List;

public class YearRideActivityAdapter extends BaseQuickAdapter<ItemYearStatusBean, BaseViewHolder> {
  
    public YearRideActivityAdapter(int layoutResId, List<ItemYearStatusBean> data) {  
        super(layoutResId, data);  
    } 
      
    @Override  
    protected void convert(BaseViewHolder holder, ItemYearStatusBean item) {  
        // The layout id given to the constructor must contain tv_item_year_rideactivity, since
        // convert looks it up on every bind.
        TextView tvYear=holder.getView(R.id.tv_item_year_rideactivity);
        tvYear.setText(item.year.getYear() + "");
        if(item.select){
            tvYear.setTextColor(Color.BLACK);
        }else{
            tvYear.setTextColor(Color.GRAY);
        }
    }

}

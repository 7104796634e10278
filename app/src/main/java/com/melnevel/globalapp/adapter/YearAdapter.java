/*
 * Shows years in a BaseAdapter over YearShowBean items, each drawn as text that is black when the
 * bean reports isSelected and gray otherwise. The inflated row and its TextView are cached in a
 * ViewHolder on the view's tag for reuse. Selection is read from the beans on each getView, so
 * changing it only needs a redraw.
 */
package com.melnevel.globalapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.YearShowBean;

import java.util.List;

public class YearAdapter extends BaseAdapter {
	private Context mContext;
	private List<YearShowBean> mList;
	public YearAdapter(Context context, List<YearShowBean> list){
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public YearShowBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YearAdapter.ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.item_year, parent, false);
			holder.TvYear = (TextView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_year);
			convertView.setTag(holder);
		} else {
			holder = (YearAdapter.ViewHolder) convertView.getTag();
		}

		YearShowBean yearShowBean = mList.get(position);
		holder.TvYear.setText(yearShowBean.getYear() + "");
		// Setting the colour in both branches stops a recycled row from carrying over the
		// highlight of the year it showed before.
		if (yearShowBean.isSelected()) {
			holder.TvYear.setTextColor(Color.BLACK);
		}else{
			holder.TvYear.setTextColor(Color.GRAY);
		}
		return convertView;
	}
	public void refresh(List<YearShowBean> list){
		// The new list is kept by reference rather than copied, so changes made through the
		// caller's list appear on the next redraw.
		mList = list;
		notifyDataSetChanged();
	}
	

	static class ViewHolder {
		TextView TvYear;

	}
}

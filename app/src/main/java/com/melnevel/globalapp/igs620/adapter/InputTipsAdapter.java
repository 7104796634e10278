/*
 * Supplies a list view with one row per AMap Tip, showing the tip's name and, when it has one, its
 * address. Each row is built once, with its two text views cached in a Holder tag, and then
 * refilled when the row is reused. A null tip list counts as empty.
 */
package com.melnevel.globalapp.igs620.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.melnevel.globalapp.R;

import java.util.List;

public class InputTipsAdapter extends BaseAdapter {
	private Context mContext;
	private List<Tip> mListTips;

	public InputTipsAdapter(Context context, List<Tip> list) {
		mContext = context;
		mListTips = list;
	}

	public int getCount() {
		return mListTips != null ? mListTips.size() : 0;
	}

	public Object getItem(int postion) {
		return mListTips != null ? mListTips.get(postion) : null;
	}

	public long getItemId(int id) {
		return id;
	}

	@SuppressLint("ViewHolder")
	public View getView(int postion, View convertView, ViewGroup parent) {
		Holder holder;
		// A new row is inflated and its views looked up only when there is no view to reuse; a
		// reused row gets its Holder back from the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_inputtips, null);
			holder.mName = convertView.findViewById(R.id.name);
			holder.mAddress = convertView.findViewById(R.id.adress);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		if (mListTips == null) {
			return convertView;
		}
		holder.mName.setText(mListTips.get(postion).getName());
		String address = mListTips.get(postion).getAddress();
		// A null or empty address hides the address view. Otherwise the view is made visible
		// again, because a reused row may have been hidden for an earlier tip.
		if (address == null || address.equals("")) {
			holder.mAddress.setVisibility(View.GONE);
		} else {
			holder.mAddress.setVisibility(View.VISIBLE);
			holder.mAddress.setText(address);
		}
		return convertView;
	}

	class Holder {
		TextView mName;
		TextView mAddress;
	}
}

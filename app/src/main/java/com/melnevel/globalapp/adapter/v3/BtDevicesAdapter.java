/*
 * Lists scanned Bluetooth devices, one row per entry, showing each device's name and one of five
 * signal icons chosen from its RSSI. The list passed to the constructor is kept by reference and
 * read on every getCount and getView call.
 */
package com.melnevel.globalapp.adapter.v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnevel.globalapp.R;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;

import java.util.List;

public class BtDevicesAdapter extends BaseAdapter {

    private Context context;
    private List<IgsDevice> list;

    public BtDevicesAdapter(Context context, List<IgsDevice> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public IgsDevice getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to reuse; otherwise the ViewHolder in
        // the tag supplies the name and icon views.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_bluetooth_device_new, viewGroup, false);
            viewHolder.tvDevName = view.findViewById(R.id.tv_dev_name);
            viewHolder.ivDeviceRssi = view.findViewById(R.id.iv_device_rssi);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final IgsDevice bean = list.get(position);
        viewHolder.tvDevName.setText(bean.getName());
        // Bluetooth RSSI is reported in negative dBm, so its absolute value is taken, and a larger
        // number means a weaker signal. For example, -65 gives 65, which falls in the 60 to 69
        // band and shows level 3, while -92 gives 92 and shows level 0.
        int distance = Math.abs(bean.getRssi());
        // The bands are half-open and follow on from each other: below 60 gets the strongest icon,
        // each further step of 10 drops one level, and 90 or more gets the weakest.
        if (0 <= distance && distance < 60) {
            viewHolder.ivDeviceRssi.setImageResource(R.mipmap.signal_strength_level4);
        } else if (60 <= distance && distance < 70) {
            viewHolder.ivDeviceRssi.setImageResource(R.mipmap.signal_strength_level3);
        } else if (70 <= distance && distance < 80) {
            viewHolder.ivDeviceRssi.setImageResource(R.mipmap.signal_strength_level2);
        } else if (80 <= distance && distance < 90) {
            viewHolder.ivDeviceRssi.setImageResource(R.mipmap.signal_strength_level1);
        } else if (90 <= distance) {
            viewHolder.ivDeviceRssi.setImageResource(R.mipmap.signal_strength_level0);
        }
        return view;
    }

    static class ViewHolder {
        TextView tvDevName;
        ImageView ivDeviceRssi;
    }
}

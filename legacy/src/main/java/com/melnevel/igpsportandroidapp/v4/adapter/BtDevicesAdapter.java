/*
 * Lists Bluetooth devices found in a scan, showing each device's name and a signal-strength icon
 * chosen from its RSSI. getView recycles rows through a ViewHolder stored in the view tag and maps
 * the absolute RSSI value onto five icon levels.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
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
    public IgsDevice getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bluetooth_device, parent, false);
            holder.tvDevName = convertView.findViewById(R.id.tv_dev_name);
            holder.ivDeviceRssi = convertView.findViewById(R.id.iv_device_rssi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IgsDevice igsDevice = list.get(position);
        holder.tvDevName.setText(igsDevice.getName());
        // RSSI readings are negative dBm, so the absolute value grows as the signal weakens; -65
        // becomes 65.
        int rssi = Math.abs(igsDevice.getRssi());
        // Bands on the absolute value: 0–59 gives level 4, 60–69 level 3, 70–79 level 2, 80–89
        // level 1, and 90 or more level 0. For example, -65 dBm falls in the 60–69 band and shows
        // the level 3 icon.
        if (rssi >= 0 && rssi < 60) {  //绝对值小于60，表示绝对大于-60，说明信号强度好
            holder.ivDeviceRssi.setImageResource(R.mipmap.signal_strength_level4);
        } else if (rssi >= 60 && rssi < 70) {
            holder.ivDeviceRssi.setImageResource(R.mipmap.signal_strength_level3);
        } else if (rssi >= 70 && rssi < 80) {
            holder.ivDeviceRssi.setImageResource(R.mipmap.signal_strength_level2);
        } else if (rssi >= 80 && rssi < 90) {
            holder.ivDeviceRssi.setImageResource(R.mipmap.signal_strength_level1);
        } else if (rssi >= 90) {
            holder.ivDeviceRssi.setImageResource(R.mipmap.signal_strength_level0);
        }
        return convertView;
    }

    /**
     * Cached name and signal views for one row, kept in the row's tag.
     */
    static class ViewHolder {
        TextView tvDevName;
        ImageView ivDeviceRssi;
    }
}

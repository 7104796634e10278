/*
 * A ListView form of the device list: an ArrayAdapter over scanned devices whose getView shows
 * each device's name, address and signal strength. Rows are reused through a ViewHolder kept in
 * each view's tag.
 */
package com.melnevel.globalapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.common.BtScanner;

import java.util.List;

public class BtListAdapter extends ArrayAdapter<BtScanner.BtDevice> {

    /**
     * Kept here because getView inflates this layout itself instead of using ArrayAdapter's
     * default view.
     */
    private int mResouce;

    public BtListAdapter(Context context, int resource, List<BtScanner.BtDevice> objects) {
        super(context, resource, objects);
        mResouce=resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            // Only new rows are inflated. Reused rows get their holder back from the tag.
            convertView = LayoutInflater.from(getContext()).inflate(mResouce, null);
            holder = new ViewHolder();
            holder.tvDeviceName = (TextView) convertView.findViewById(R.id.tvDevicename);
            holder.tvDeviceAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            holder.tvRssi = (TextView) convertView.findViewById(R.id.tvRssi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BtScanner.BtDevice d = getItem(position);
        // Concatenating with an empty string turns the signal value into text for setText.
        holder.tvRssi.setText(""+d.getRssi());
        holder.tvDeviceAddress.setText(d.getAddress());


        holder.tvDeviceName.setText(d.getDeviceName());

        return convertView;
    }

    public class ViewHolder {
        public TextView tvDeviceName;
        public TextView tvDeviceAddress;
        public TextView tvRssi;
    }


}

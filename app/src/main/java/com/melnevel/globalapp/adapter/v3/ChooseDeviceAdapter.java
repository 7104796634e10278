/*
 * Lists device models the user can search for, one row per DevicePreviewInfo. Each row has an
 * image, a title built from the device name, a firmware version line and a search button. Rows are
 * recycled through a ViewHolder kept in the view tag. A button press passes the row's device name
 * and firmware version to the listener set with setOnSearchBtnClickListener, which has to be set
 * before any button is pressed.
 */
package com.melnevel.globalapp.adapter.v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.v3.DevicePreviewInfo;

import java.util.List;

public class ChooseDeviceAdapter extends BaseAdapter {

    private Context context;
    private List<DevicePreviewInfo> list;
    private OnSearchBtnClickListener listener;

    /**
     * Holds the row's child views, looked up once after inflation.
     */
    static class ViewHolder {
        private ImageView ivDevice;
        private TextView tvTitle;
        private TextView tvFirmwareVer;
        private Button btnSearch;
    }

    public ChooseDeviceAdapter(Context context, List<DevicePreviewInfo> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DevicePreviewInfo getItem(int position) {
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
            // Inflating against the parent without attaching keeps the row layout's XML layout
            // params, and the list adds the view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_device, parent, false);

            holder.ivDevice = (ImageView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.iv_device);
            holder.tvTitle = (TextView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_title);
            holder.tvFirmwareVer = (TextView) convertView.findViewById(R.id.tv_fw_version);
            holder.btnSearch = (Button) convertView.findViewById(R.id.btn_search);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DevicePreviewInfo info = list.get(position);
        holder.ivDevice.setImageResource(info.getImgResId());

        holder.tvTitle.setText(context.getString(R.string.search_device) + " " + info.getDevName());
        final String firmwareVersion = info.getFirmwareVersion();
        // An empty version hides the line. Visibility is set in both branches so a recycled row
        // hidden for one item shows again for the next. The text is set either way; version 2.10
        // gives the firmware label followed by V2.10.
        if ("".equals(firmwareVersion)) {
            holder.tvFirmwareVer.setVisibility(View.GONE);
        } else {
            holder.tvFirmwareVer.setVisibility(View.VISIBLE);
        }
        holder.tvFirmwareVer.setText(context.getString(R.string.firmware_version) + " V" + firmwareVersion);

        // info and firmwareVersion are final locals, so each bind gives the button a listener
        // holding that row's own values.
        holder.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(info.getDevName(), firmwareVersion);
            }
        });

        return convertView;
    }

    public interface OnSearchBtnClickListener {
        void onClick(String devName, String firmwareVersion);
    }

    public void setOnSearchBtnClickListener(OnSearchBtnClickListener listener) {
        this.listener = listener;
    }
}

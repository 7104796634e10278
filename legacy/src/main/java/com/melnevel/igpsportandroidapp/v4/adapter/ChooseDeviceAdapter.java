/*
 * Lists device previews, each row showing a device image, a search title, an optional firmware
 * line and a search button. getView recycles rows through a ViewHolder kept in the tag. It
 * attaches a button handler that passes the row's device name and firmware version to the listener
 * set with setOnSearchBtnClickListener.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.globalapp.bean.v3.DevicePreviewInfo;

import java.util.List;

public class ChooseDeviceAdapter extends BaseAdapter {
    private Context context;
    private List<DevicePreviewInfo> list;
    /**
     * Null until setOnSearchBtnClickListener is called; the button handler calls it directly, so
     * it must be set before the first tap.
     */
    private OnSearchBtnClickListener listener;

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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_device, parent, false);
            holder.ivDevice = convertView.findViewById(R.id.iv_device);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvFirmwareVer = convertView.findViewById(R.id.tv_fw_version);
            holder.btnSearch = convertView.findViewById(R.id.btn_search);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DevicePreviewInfo info = list.get(position);
        holder.ivDevice.setImageResource(info.getImgResId());
        // The device name iGS20Plus appears in the title as iGS20P; every other name is appended
        // to the search_device string unchanged.
        if (info.getDevName().equals("iGS20Plus")) {
            holder.tvTitle.setText(context.getString(R.string.search_device) + "iGS20P");
        } else {
            holder.tvTitle.setText(context.getString(R.string.search_device) + info.getDevName());
        }
        String firmwareVersion = info.getFirmwareVersion();
        // An empty firmware version hides the line and any other value shows it; the text below is
        // set in both cases.
        if ("".equals(firmwareVersion)) {
            holder.tvFirmwareVer.setVisibility(View.GONE);
        } else {
            holder.tvFirmwareVer.setVisibility(View.VISIBLE);
        }
        holder.tvFirmwareVer.setText(context.getString(R.string.firmware_version) + " V" + firmwareVersion);
        // Replaced on every bind, so the captured info and firmwareVersion belong to the current
        // row rather than to the item the recycled view showed before.
        holder.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assert listener != null;
                listener.onClick(info.getDevName(), firmwareVersion);
            }
        });
        return convertView;
    }

    public void setOnSearchBtnClickListener(OnSearchBtnClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        private ImageView ivDevice;
        private TextView tvTitle;
        private TextView tvFirmwareVer;
        private Button btnSearch;
    }

    /**
     * Receives the device name and firmware version of the row whose search button was tapped;
     * firmwareVersion may be an empty string.
     */
    public interface OnSearchBtnClickListener {
        void onClick(String devName, String firmwareVersion);
    }
}

/*
 * Binds each DeviceActivityHistoryBean to a row by picking one of three states in priority order:
 * downloaded, then a non-negative percent, then not started.
 */
package com.melnevel.igpsportandroidapp.v2.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.beans.DeviceActivityHistoryBean;

import java.util.List;

/**
 * One row per activity being synced from the device: its start time and, while waiting its size,
 * while downloading the percent (with a bar), once downloaded a done mark.
 */
public class DeviceHistoryDataAdapter extends BaseQuickAdapter<DeviceActivityHistoryBean, BaseViewHolder> {

    public DeviceHistoryDataAdapter(int layoutResId, List<DeviceActivityHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceActivityHistoryBean item) {
        TextView tvTime = helper.getView(R.id.tv_time_device_history_item);
        TextView tvStatus = helper.getView(R.id.tv_status_device_history_item);
        ProgressBar pb = helper.getView(R.id.pb_progress_history_item);
        // getLocalTime is in seconds, and the shared formatter in DeviceListDataAdapter turns it
        // into local date-time text.
        tvTime.setText(DeviceListDataAdapter.activityTime(item.getActivity().getLocalTime()));
        if (item.isDownloaded()) {
            // INVISIBLE keeps the bar's space, so the row does not shift between states.
            pb.setVisibility(View.INVISIBLE);
            tvStatus.setTextColor(Color.rgb(0x2E, 0x7D, 0x32));
            tvStatus.setText(R.string.sync_done);
        } else if (item.getPercent() >= 0) {
            pb.setVisibility(View.VISIBLE);
            pb.setProgress(item.getPercent());
            tvStatus.setTextColor(Color.GRAY);
            tvStatus.setText(item.getPercent() + "%");
        } else {
            pb.setVisibility(View.INVISIBLE);
            tvStatus.setTextColor(Color.GRAY);
            // The size is rounded up to a whole number, e.g. 12.1 becomes 13kb.
            tvStatus.setText((int) Math.ceil(item.getActivity().getSize()) + "kb");
        }
    }
}

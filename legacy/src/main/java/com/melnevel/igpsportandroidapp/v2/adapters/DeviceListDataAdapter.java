/*
 * Binds each DeviceDataListBean to a row and writes checkbox changes straight back into the bean,
 * so the selection lives in the beans rather than the views.
 */
package com.melnevel.igpsportandroidapp.v2.adapters;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.beans.DeviceDataListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One row per activity stored on the device: a checkbox (for deletion), its start time and its
 * size in kb, in green once synced.
 */
public class DeviceListDataAdapter extends BaseQuickAdapter<DeviceDataListBean, BaseViewHolder> {
    private final Context context;

    public DeviceListDataAdapter(Context context, int resId, List<DeviceDataListBean> list) {
        super(resId, list);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DeviceDataListBean item) {
        CheckBox chkCheck = helper.getView(R.id.chk_check_device_data_list);
        TextView tvTime = helper.getView(R.id.tv_time_device_data_list);
        TextView tvStatus = helper.getView(R.id.tv_status_device_data_list);
        // Detach the old listener first. A recycled row still holds the previous item's listener,
        // and setChecked would otherwise write this item's state into that other bean.
        chkCheck.setOnCheckedChangeListener(null);
        chkCheck.setChecked(item.isChecked());
        tvTime.setText(activityTime(item.getActivity().getLocalTime()));
        // Two decimals in the default locale, e.g. 12.5 gives 12.50kb; some locales print a comma
        // instead of a dot.
        tvStatus.setText(String.format(Locale.getDefault(), "%.2fkb", item.getActivity().getSize()));
        // Synced activities use green for both texts, others black.
        int color = context.getResources().getColor(item.isSynchronized() ? R.color.green : R.color.black);
        tvTime.setTextColor(color);
        tvStatus.setTextColor(color);
        chkCheck.setOnCheckedChangeListener((buttonView, isChecked) -> item.setChecked(isChecked));
    }

    /** The device's activity id is its start time in seconds. */
    static String activityTime(long localTime) {
        // Seconds times 1000 gives the milliseconds Date expects, e.g. 60 becomes 60000 ms, one
        // minute past the epoch.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(localTime * 1000));
    }
}

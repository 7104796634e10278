/*
 * Binds device activity entries into rows of a BaseQuickAdapter list, each with a checkbox, the
 * activity's display time and its size in kilobytes. Synchronized entries are drawn in green and
 * others in the row's original text colors, which are cached on the views the first time they are
 * bound. Checking a box writes the new state back into the item and reports the row position to
 * the listener set with setOnCheckedChangeListener.
 */
package com.melnevel.globalapp.adapter.v3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.v3.DeviceDataListBean;

import java.util.List;

public class DeviceListDataAdapter extends BaseQuickAdapter<DeviceDataListBean,BaseViewHolder> {

    private Context context;
    private OnCheckedChangeListener mListener;

    public DeviceListDataAdapter(Context context,int resId,List<DeviceDataListBean> list) {
        super(resId,list);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DeviceDataListBean item) {
        CheckBox chkCheck = helper.getView(R.id.chk_check_device_data_list);
        TextView tvTime = helper.getView(R.id.tv_time_device_data_list);
        TextView tvStatus = helper.getView(R.id.tv_status_device_data_list);

        // The old listener is removed first; otherwise setChecked on a recycled row would fire the
        // previous item's listener and change that item's state.
        chkCheck.setOnCheckedChangeListener(null);
        chkCheck.setChecked(item.isChecked());
        tvTime.setText(item.getActivity().getDisplayTime());
        // Size is shown with two decimals in the default locale; for example, 3.5 gives 3.50kb.
        tvStatus.setText(String.format("%.2f", item.getActivity().getSize()) + "kb");

        // The default colors are cached once per view, keyed by each view's own id, before any
        // green is applied. This lets a recycled row that was green get its colors back for an
        // unsynchronized entry.
        if (tvTime.getTag(R.id.tv_time_device_data_list) == null) {
            tvTime.setTag(R.id.tv_time_device_data_list, tvTime.getTextColors());
            tvStatus.setTag(R.id.tv_status_device_data_list, tvStatus.getTextColors());
        }
        if (item.isSynchronized()) {
            tvTime.setTextColor(context.getResources().getColor(R.color.green));
            tvStatus.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            tvTime.setTextColor((ColorStateList) tvTime.getTag(R.id.tv_time_device_data_list));
            tvStatus.setTextColor((ColorStateList) tvStatus.getTag(R.id.tv_status_device_data_list));
        }

        chkCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChecked(isChecked);
                // The position is read from the holder at click time, not captured at bind time.
                mListener.onCheckedChanged(helper.getLayoutPosition(),isChecked);
            }
        });
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int position, boolean isChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }
}

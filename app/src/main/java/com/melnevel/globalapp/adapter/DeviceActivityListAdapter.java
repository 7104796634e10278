/*
 * Lists activity files stored on a device with their size and time, and lets the user tick rows.
 * Tick state lives in a map keyed by adapter position. It is filled with false at construction and
 * reset by resetCheckBoxStatus. onBindViewHolder and the row and checkbox listeners keep the map
 * in step with each checkbox, and getSelectedIndices reads it back in ascending order. Because the
 * keys are positions, the map only matches the list while the list keeps its order.
 */
package com.melnevel.globalapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.ui.HistoryListBean;
import com.melnevel.globalapp.common.ValueHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 设备中的活动记录列表适配器
 * </p>
 */
public class DeviceActivityListAdapter extends RecyclerView.Adapter<DeviceActivityListAdapter.DeviceActivityListViewHolder> {

    private Context mContext;
    private List<HistoryListBean> mDevicesActivities;
    private LayoutInflater mLayoutInflater;

    /**
     * Maps each position to its ticked state. Positions beyond those filled at construction are
     * added as they are bound.
     */
    private Map<Integer,Boolean> mCheckboxStatus = new HashMap<>();

    public DeviceActivityListAdapter(Context context,List<HistoryListBean> devicesActivities) {
        mDevicesActivities=devicesActivities;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initCheckboxStatus();
    }

    /**
     * Sets positions 0 to size-1 to unchecked. The map is cleared first, but rows already on
     * screen are not redrawn here.
     */
    private void initCheckboxStatus() {
        mCheckboxStatus.clear();
        for (int i = 0; i < mDevicesActivities.size(); i++) {
            mCheckboxStatus.put(i, false);
        }
    }

    /**
     * HashMap iteration has no order, so the ticked keys are sorted. For example, {0:false,
     * 2:true, 1:true} gives [1, 2].
     */
    public List<Integer> getSelectedIndices(){
        List<Integer> results = new ArrayList<>();
        for (Map.Entry<Integer,Boolean> entry : mCheckboxStatus.entrySet()){
            if (entry.getValue()) {
                results.add(entry.getKey());
            }
        }
        Collections.sort(results);
        return results;
    }

    /**
     * Rows are not redrawn here. A caller that wants the on-screen checkboxes cleared must notify
     * the adapter afterwards.
     */
    public void resetCheckBoxStatus(){
        initCheckboxStatus();
    }

    @Override
    public DeviceActivityListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_device_activity,
                parent, false);
        return new DeviceActivityListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceActivityListViewHolder holder, final int position) {
        // A non-recyclable holder is not put in the recycle pool for reuse by another item, so one
        // row's checkbox state and colours do not show up on another.
        holder.setIsRecyclable(false);
        final HistoryListBean bean = mDevicesActivities.get(position);
        holder.tv_fileSize.setText(ValueHelper.getDoubleNumString(bean.getSize(),1) + " kb");
        holder.tv_time.setText(ValueHelper.convertFitTimeToStandardString(bean.getLocalTime()));

        // Synced files are drawn in one fixed text colour. Unsynced files keep the layout's
        // colours.
        if (bean.isSynced()){
            holder.tv_fileSize.setTextColor(-10505134);
            holder.tv_time.setTextColor(-10505134);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping anywhere on the row flips the checkbox. setChecked also fires the
                // checkbox listener, so the map gets the same value twice.
                holder.checkBoxSelected.setChecked(!holder.checkBoxSelected.isChecked());
                mCheckboxStatus.put(position,holder.checkBoxSelected.isChecked());
            }
        });
        // This listener is installed before the setChecked call below, so restoring the state also
        // writes that same value back into the map.
        holder.checkBoxSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheckboxStatus.put(position,isChecked);
            }
        });

        // Covers positions added after construction, such as items appended to the list later, so
        // the unboxing below never meets null.
        if (mCheckboxStatus.get(position) == null) {
            mCheckboxStatus.put(position, false);
        }
        holder.checkBoxSelected.setChecked(mCheckboxStatus.get(position));
    }


    @Override
    public int getItemCount() {
        return mDevicesActivities.size();
    }

    class DeviceActivityListViewHolder extends RecyclerView.ViewHolder{
        private CheckBox checkBoxSelected;
        private TextView tv_fileSize;
        private TextView tv_time;

        public DeviceActivityListViewHolder(View view) {
            super(view);
            checkBoxSelected = view.findViewById(R.id.chk_item_device_activity_select);
            tv_time= view.findViewById(R.id.tv_item_device_activity_time);
            tv_fileSize = view.findViewById(R.id.tv_item_device_activity_size);
        }

    }
}

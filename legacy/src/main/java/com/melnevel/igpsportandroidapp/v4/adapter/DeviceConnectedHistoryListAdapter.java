/*
 * Binds a list of connected or scanned devices to swipeable rows, each showing a model image, a
 * name with a label, a signal-strength icon and a selection mark. getView reuses inflated rows
 * through a ViewHolder kept in the row's tag and rebinds every field and listener on each call.
 * Clicks, touches and delete taps are passed on by row position to three listeners that callers
 * set through the setters. Deletion and selection are left to the callers; the adapter only reads
 * the list it was given.
 */
package com.melnevel.igpsportandroidapp.v4.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.globalapp.bean.v3.ConnectedDevice;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * 已扫描到的(或已连接到的)设备列表适配器
 */

public class DeviceConnectedHistoryListAdapter extends BaseAdapter {
    /**
     * The root of item_connected_device must be a SwipeMenuLayout, because the delete handler
     * casts convertView to it.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so getCount, getItem and getView always read the caller's
     * current contents.
     */
    private List<ConnectedDevice> list;
    private OnBtnDelClickListener onBtnDelClickListener;
    private OnItemClickListener onItemClickListener;
    private OnItemTouchListener onItemTouchListener;

    public DeviceConnectedHistoryListAdapter(Context context, List<ConnectedDevice> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ConnectedDevice getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when an earlier row is removed and don't stay
        // with a device.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: its views are looked up once and cached in the
        // tag, and recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_connected_device,
                    parent, false);
            holder.rlContent = convertView.findViewById(R.id.rl_content);
            holder.ivDevice = convertView.findViewById(R.id.iv_device);
            holder.tvDevName = convertView.findViewById(R.id.tv_dev_name);
            holder.ivSignalStrength = convertView.findViewById(R.id.iv_signal_strength);
            holder.ivSelect = convertView.findViewById(R.id.iv_select);
            holder.btnDelete = convertView.findViewById(R.id.btnDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position must be a valid index into the list; getCount keeps the list view within that
        // range.
        ConnectedDevice connectedDevice = list.get(position);
        // 1. 设置设备图片
        String devName = connectedDevice.getDevName();
        showDeviceImage(holder.ivDevice, devName);
        // 2. 设置设备名称。设备名加 '自行车码表' 字样共同显示
        holder.tvDevName.setText(devName + " " + context.getString(R.string.cycle_computer));
        // 3. 设置判断信号强度并设置显示
        int rssi = Math.abs(connectedDevice.getRssi());
        // RSSI is usually negative, so it is mapped to its absolute value. For example, -65
        // becomes 65 and gets signal_strength_4, while -105 becomes 105 and falls to
        // signal_strength_0. Math.abs of Integer.MIN_VALUE stays negative, so that value also ends
        // in the last branch.
        if (rssi >= 0 && rssi < 60) {
            holder.ivSignalStrength.setImageResource(R.mipmap.signal_strength_5);
        } else if (rssi >= 60 && rssi < 70) {
            holder.ivSignalStrength.setImageResource(R.mipmap.signal_strength_4);
        } else if (rssi >= 70 && rssi < 80) {
            holder.ivSignalStrength.setImageResource(R.mipmap.signal_strength_3);
        } else if (rssi >= 80 && rssi < 90) {
            holder.ivSignalStrength.setImageResource(R.mipmap.signal_strength_2);
        } else if (rssi >= 90 && rssi < 100) {
            holder.ivSignalStrength.setImageResource(R.mipmap.signal_strength_1);
        } else {
            holder.ivSignalStrength.setImageResource(R.mipmap.signal_strength_0);
        }
        // 4. 设置选中状态的标志ImageView
        holder.ivSelect.setVisibility(connectedDevice.isSelect() ? View.VISIBLE : View.GONE);
        // 扫描到的设备条目的点击事件
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            // The position is captured at bind time and the listener is replaced on every bind, so
            // a recycled row reports the position it now shows.
            @Override
            public void onClick(View v) {
                assert onItemClickListener != null;
                onItemClickListener.onItemClick(position);
            }
        });
        // 触摸事件转交给监听器，不消费事件
        holder.rlContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch listener must be set before the list is touched; it gets every event
                // of rlContent, not only taps.
                assert onItemTouchListener != null;
                onItemTouchListener.onItemTouch(v, event);
                // Returning false leaves the event unconsumed, so rlContent's own handling,
                // including its click listener, still runs.
                return false;
            }
        });
        // 滑动出现的删除按钮的点击事件
        final View finalConvertView = convertView;
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finalConvertView is the row root captured at bind, so the swipe menu closed here
                // belongs to the row whose button was tapped.
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) finalConvertView;
                // The swipe menu is closed before the callback runs, so the row is back in place
                // even if the listener removes it from the list.
                swipeMenuLayout.quickClose();
                assert onBtnDelClickListener != null;
                onBtnDelClickListener.onDelClick(position);
            }
        });
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    private void showDeviceImage(ImageView ivDevice, String devName) {
        // Matching is exact and case-sensitive, so a name like "igs50" gets the generic image. A
        // null devName makes the String switch throw NullPointerException.
        switch (devName) {
            case "iGS50":
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_igs50_large);
                break;
            case "iGS60":
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_igs60_large);
                break;
            case "iGS20":
                ivDevice.setImageResource(R.mipmap.ic_igs20_large);
                break;
            case "iGS20P":
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_igs20p_large);
                break;
            case "iGS618":
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_igs618_large);
                break;
            case "iGS216":
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_igs216_large);
                break;
            // Any model not listed above, including an empty name, falls back to the generic
            // device image.
            default:
                assert ivDevice != null;
                ivDevice.setImageResource(R.mipmap.ic_other_device_large);
                break;
        }
    }

    /**
     * The delete handler calls this listener directly after closing the menu.
     */
    public void setOnBtnDelClickListener(OnBtnDelClickListener listener) {
        this.onBtnDelClickListener = listener;
    }

    /**
     * The row click handler calls this listener directly with the bound position; set it before
     * rows can be clicked.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The touch handler calls this listener on every touch event of rlContent; set it before the
     * list can be touched.
     */
    public void setOnItemTouchListener(OnItemTouchListener listener) {
        this.onItemTouchListener = listener;
    }

    /**
     * Fields are package-private and filled once per inflated row; getView casts the row tag back
     * to this type.
     */
    static class ViewHolder {
        RelativeLayout rlContent;
        ImageView ivDevice;
        TextView tvDevName;
        ImageView ivSignalStrength;
        ImageView ivSelect;
        Button btnDelete;
    }

    /**
     * pos is the position the row had when it was last bound; a listener that removes that element
     * must refresh the list view so later positions are bound again.
     */
    public interface OnBtnDelClickListener {
        void onDelClick(int pos);
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public interface OnItemTouchListener {
        void onItemTouch(View v, MotionEvent event);
    }
}

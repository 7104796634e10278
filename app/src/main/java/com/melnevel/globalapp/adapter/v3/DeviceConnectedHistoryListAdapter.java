/*
 * Shows previously connected devices in a swipe-to-delete list, one row per ConnectedDevice with a
 * model image, a name, a signal strength icon and a selection mark. getView binds each row from
 * its item and installs three callbacks that pass the row position or touch event out. They fire
 * on a tap on the content area, on every touch on it, and on a press of the delete button in the
 * swipe menu. All three listeners have to be set before rows receive input, since the handlers
 * call them directly. The row layout's root must be a SwipeMenuLayout, because the delete handler
 * casts the row view to it.
 */
package com.melnevel.globalapp.adapter.v3;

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

import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.v3.ConnectedDevice;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class DeviceConnectedHistoryListAdapter extends BaseAdapter {

    private OnBtnDelClickListener onBtnDelClickListener;
    private Context context;
    private List<ConnectedDevice> list;
    private OnItemClickListener onItemClickListener;
    private OnItemTouchListener onItemTouchListener;

    /**
     * Child views looked up once per inflated row and reused through the view tag.
     */
    static class ViewHolder {
        ImageView ivDevice;
        RelativeLayout rlContent;
        TextView tvDevName;
        ImageView ivSignalStrength;
        ImageView ivSelect;
        Button btnDelete;
    }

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
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_connected_device, parent, false);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            holder.ivDevice = (ImageView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.iv_device);
            holder.tvDevName = (TextView) convertView.findViewById(R.id.tv_dev_name);
            holder.ivSignalStrength = (ImageView) convertView.findViewById(R.id.iv_signal_strength);
            holder.ivSelect = (ImageView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.iv_select);
            holder.btnDelete = (Button) convertView.findViewById(com.melnevel.igpsportandroid.R.id.btnDelete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A final copy of the row view lets the delete handler reach this row's swipe layout.
        final View finalConvertView = convertView;

        ConnectedDevice device = list.get(position);
        String devName = device.getDevName();

        showDeviceImage(holder.ivDevice, devName);

        holder.tvDevName.setText(devName + " " + context.getString(R.string.cycle_computer));

        // The absolute RSSI is bucketed in steps of ten. Under 60 shows signal_strength_5, 60 to
        // 69 shows signal_strength_4, and so on down to 90 to 99 showing signal_strength_1, while
        // 100 or more shows signal_strength_0. For example, an RSSI of -72 becomes 72 and shows
        // signal_strength_3.
        int rssi = Math.abs(device.getRssi());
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

        // Visibility is set either way so a recycled row does not keep the previous device's mark.
        holder.ivSelect.setVisibility(device.isSelect() ? View.VISIBLE : View.GONE);

        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });

        // Returning false leaves the event unconsumed, so the listener only observes touches and
        // the click listener above still fires.
        holder.rlContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onItemTouchListener.onItemTouch(v, event);
                return false;
            }
        });

        // Pressing delete closes this row's swipe menu without animation and only then reports the
        // position. The cast needs the inflated root to be a SwipeMenuLayout.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeMenuLayout) finalConvertView).quickClose();
                onBtnDelClickListener.onDelClick(position);
            }
        });

        return convertView;
    }

    /**
     * Picks the large model image by exact, case-sensitive name and falls back to the generic
     * image for any other name. deviceName must not be null, because a switch on a null String
     * throws NullPointerException. For example, "iGS20P" matches its own case and not "iGS20".
     */
    private void showDeviceImage(ImageView imageView, String deviceName) {
        switch (deviceName) {
            case "iGS620":
                imageView.setImageResource(R.mipmap.ic_igs620_large);
                break;
            case "iGS618":
                imageView.setImageResource(R.mipmap.ic_igs618_large);
                break;
            case "iGS60":
                imageView.setImageResource(R.mipmap.ic_igs60_large);
                break;
            case "iGS50":
                imageView.setImageResource(R.mipmap.ic_igs50_large);
                break;
            case "iGS216":
                imageView.setImageResource(R.mipmap.ic_igs216_large);
                break;
            case "iGS20P":
                imageView.setImageResource(R.mipmap.ic_igs20p_large);
                break;
            case "iGS20":
                imageView.setImageResource(R.mipmap.ic_igs20_large);
                break;
            default:
                imageView.setImageResource(R.mipmap.ic_other_device_large);
        }
    }

    /**
     * Receives the position of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnBtnDelClickListener {
        void onDelClick(int position);
    }

    /**
     * Receives each raw touch event on a row's content area along with the touched view.
     */
    public interface OnItemTouchListener {
        void onItemTouch(View view, MotionEvent motionEvent);

    }

    public void setOnBtnDelClickListener(OnBtnDelClickListener listener) {
        this.onBtnDelClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        this.onItemTouchListener = listener;
    }
}

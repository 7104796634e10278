/*
 * Feeds a list view with waypoints, one swipeable row per WayPointInfo that shows the waypoint's
 * name and address. The address colour reflects drag and selection state. getView reuses rows
 * through a cached ViewHolder and rebinds the content-tap and delete listeners on each call, so
 * they report the current position. The delete button closes the swipe menu before passing the
 * position to the delete listener.
 */
package com.melnevel.globalapp.igs620.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnevel.commonui.SwipeMenuLayout;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.bean.WayPointInfo;

import java.util.List;

public class WayPointListAdapter extends BaseAdapter {
    private static final String TAG = WayPointListAdapter.class.getSimpleName();
    private Context context;
    private List<WayPointInfo> list;
    private OnBtnDelClickListener onBtnDelClickListener;
    private OnItemClickListener onItemClickListener;

    public WayPointListAdapter(Context context, List<WayPointInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WayPointInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final View finalConvertView;
        // New rows are inflated against the parent without being attached, and their views are
        // cached in the tag; reused rows take the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_way_point, parent, false);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rl_content);
            holder.tvWayPointAddress = (TextView) convertView.findViewById(R.id.tv_way_point_address);
            holder.tvWayPointName = (TextView) convertView.findViewById(R.id.tv_way_point_name);
            holder.btnDelete = (Button) convertView.findViewById(com.melnevel.igpsportandroid.R.id.btnDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The delete listener needs a final reference to the row and casts it to SwipeMenuLayout,
        // so the root of item_way_point must be one.
        finalConvertView = convertView;

        WayPointInfo info = list.get(position);
        holder.tvWayPointAddress.setText(info.getAddress());
        // Drag state comes before selection. A point being dragged is gray whether or not it is
        // selected; otherwise a selected point is blue and any other is black.
        holder.tvWayPointAddress.setTextColor(context.getResources().getColor(
                info.isDragStatus() ? R.color.gray : (info.isSelected() ? R.color.blue : R.color.black)
        ));
        holder.tvWayPointName.setText(info.getName());

        // setOnItemClickListener must be called before a row is tapped; the listener reports the
        // position captured at this bind.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });

        // Closes the swipe menu, then reports the position. setOnBtnDelClickListener must have
        // been called first.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeMenuLayout) finalConvertView).quickClose();
                onBtnDelClickListener.onDelClick(position);
            }
        });


        return convertView;
    }

    public void setOnBtnDelClickListener(OnBtnDelClickListener listener) {
        onBtnDelClickListener = listener;
    }

    public interface OnBtnDelClickListener {
        void onDelClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static class ViewHolder {
        private TextView tvWayPointAddress;
        private TextView tvWayPointName;
        private Button btnDelete;
        private RelativeLayout rlContent;
    }
}

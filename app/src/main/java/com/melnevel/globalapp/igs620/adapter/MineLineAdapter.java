/*
 * Feeds a list view with the user's saved routes, one swipeable row per MyLineInfo. Each row shows
 * a static route map, the title, the creation time and the distance in the chosen length unit.
 * getView reuses rows through a ViewHolder and rebinds every listener on each call, so the
 * callbacks report the position the row currently shows. Each row's menu has an issue button and a
 * two-step delete: the first tap swaps the control bar for a confirm button, the confirm tap
 * reports the position, and closing the swipe menu swaps them back. The three callbacks are kept
 * in fields set through their setters.
 */
package com.melnevel.globalapp.igs620.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melnevel.commonui.SwipeMenuLayout;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.core.BaiduMapStaticMapAPI;
import com.melnevel.globalapp.igs620.bean.MyLineInfo;
import com.melnevel.globalapp.util.UnitType;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的线路适配器
 */

public class MineLineAdapter extends BaseAdapter {
    private static final String TAG = MineLineAdapter.class.getSimpleName();
    private Context context;
    private List<MyLineInfo> list;
    /**
     * Length unit that ValueUnitConverter uses when it formats each row's distance.
     */
    private UnitType unitTypeLength;
    private DecimalFormat decimalFormat;
    private OnBtnIssuedClickListener onBtnIssuedClickListener;
    private OnBtnConfirmDelClickListener onBtnConfirmDelClickListener;
    private OnItemClickListener onItemClickListener;

    public MineLineAdapter(Context context, List<MyLineInfo> list, UnitType unitTypeLength) {
        this.context = context;
        this.list = list;
        this.unitTypeLength = unitTypeLength;
        decimalFormat = new DecimalFormat("0.00");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MyLineInfo getItem(int position) {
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
        // A new row is inflated against the parent without being attached, and its views are
        // looked up once and cached in the tag. Later calls reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_line, parent, false);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
            // Some IDs come from the com.melnevel.igpsportandroid R class; item_mine_line must
            // declare views with those IDs.
            holder.tvTitle = (TextView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_title);
            holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
            holder.tvDistance = (TextView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_distance);
            holder.ivRideMap = (ImageView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.iv_ride_map);
            holder.llControl = (LinearLayout) convertView.findViewById(R.id.ll_control);
            holder.btnIssued = (Button) convertView.findViewById(com.melnevel.igpsportandroid.R.id.btn_issued);
            holder.btnDelete = (Button) convertView.findViewById(R.id.btn_delete);
            holder.btnConfirmDelete = (Button) convertView.findViewById(R.id.btn_confirm_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A final copy of the row is needed because convertView is reassigned above and the
        // listeners below capture it. The row is cast to SwipeMenuLayout, so the root of
        // item_mine_line must be one.
        finalConvertView = convertView;

        MyLineInfo info = list.get(position);

        // The map URL is built from the route's coordinates with a fixed line colour, line width
        // and image size.
        String urlPath = BaiduMapStaticMapAPI.INSTANCE.getStaticPolylineMapUrl(info.getCoord(), "FF0030", 4, 200, 200);
        Log.e(TAG, "getView: 加载地图 " + urlPath);
        // An empty URL makes no request; a recycled row's pending load is cleared and the error image shown.
        if (!"".equals(urlPath)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.map_load_error)
                    .error(R.mipmap.map_load_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            Glide.with(context)
                    .load(urlPath)
                    .apply(options)
                    .into(holder.ivRideMap);
        } else {
            Glide.with(context).clear(holder.ivRideMap);
            holder.ivRideMap.setImageResource(R.mipmap.map_load_error);
        }

        holder.tvTitle.setText(info.getTitle());
        holder.tvCreateTime.setText(info.getCreateTime());
        // The raw distance is formatted with its unit by ValueUnitConverter, according to
        // unitTypeLength.
        holder.tvDistance.setText(ValueUnitConverter.getDistanceKmWithUnit(info.getDistance(), unitTypeLength));

        // Listeners are set again on every bind because a reused row still holds listeners that
        // captured its previous position. setOnItemClickListener must have been called before a
        // row is tapped.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });

        // Closes the swipe menu, then reports the position. setOnBtnIssuedClickListener must have
        // been called first.
        holder.btnIssued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeMenuLayout) finalConvertView).quickClose();
                onBtnIssuedClickListener.onIssuedClick(position);
            }
        });

        // First step of a delete: it only swaps the control bar for the confirm button and reports
        // nothing.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.llControl.setVisibility(View.INVISIBLE);
                holder.btnConfirmDelete.setVisibility(View.VISIBLE);
            }
        });

        // Second step of a delete: it closes the menu and reports the position to the
        // confirm-delete listener.
        holder.btnConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeMenuLayout) finalConvertView).quickClose();
                onBtnConfirmDelClickListener.onConfirmDelClick(position);
            }
        });

        // SwipeMenuLayout 关闭菜单监听
        ((SwipeMenuLayout) finalConvertView).setCloseMenuListener(new SwipeMenuLayout.CloseMenuListener() {
            @Override
            public void onCloseMenu() {
                holder.llControl.setVisibility(View.VISIBLE);
                holder.btnConfirmDelete.setVisibility(View.INVISIBLE);
            }
        });

        return convertView;
    }

    public void setOnBtnIssuedClickListener(OnBtnIssuedClickListener listener) {
        onBtnIssuedClickListener = listener;
    }

    public interface OnBtnIssuedClickListener {
        void onIssuedClick(int position);
    }

    public void setOnBtnConfirmDelClickListener(OnBtnConfirmDelClickListener listener) {
        onBtnConfirmDelClickListener = listener;
    }

    public interface OnBtnConfirmDelClickListener {
        void onConfirmDelClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Views of one row, cached in the row's tag so getView finds them without searching the layout
     * again.
     */
    private static class ViewHolder {
        private ImageView ivRideMap;
        private TextView tvTitle;
        private TextView tvCreateTime;
        private TextView tvDistance;
        private LinearLayout llControl;
        private Button btnIssued;
        private Button btnDelete;
        private Button btnConfirmDelete;
        private LinearLayout llContent;
    }
}

/*
 * Feeds a list view with recommended routes, one swipeable row per RecommendLineInfo. Each row
 * shows a static route map, the title, the creation time, the distance in the chosen length unit
 * and the author's avatar. getView reuses rows through a cached ViewHolder, loads the map with
 * Glide and the avatar with Picasso, and clears either image when its URL comes back empty, so a
 * recycled row does not show an old image. Each row reports taps on its content and on its issue
 * button through listeners set with the two setters.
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
import com.melnevel.commonui.SwipeMenuLayout;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.ValueUnitConverter;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.StringUtil;
import com.melnevel.globalapp.core.BaiduMapStaticMapAPI;
import com.melnevel.globalapp.igs620.bean.RecommendLineInfo;
import com.melnevel.globalapp.util.UnitType;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 线路推荐适配器
 */

public class RecommendLineAdapter extends BaseAdapter {
    private static final String TAG = RecommendLineAdapter.class.getSimpleName();
    private Context context;
    private List<RecommendLineInfo> list;
    private UnitType unitTypeLength;
    private OnBtnIssuedClickListener onBtnIssuedClickListener;
    private OnItemClickListener onItemClickListener;

    public RecommendLineAdapter(Context context, List<RecommendLineInfo> list, UnitType unitTypeLength) {
        this.context = context;
        this.list = list;
        this.unitTypeLength = unitTypeLength;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RecommendLineInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // holder need not be final here because no listener below reads it; only the row itself is
        // captured.
        ViewHolder holder;
        final View finalConvertView;
        // New rows are inflated against the parent without being attached, and their views are
        // cached in the tag; reused rows take the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_line, parent, false);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
            // Some IDs come from the com.melnevel.igpsportandroid R class; item_recommend_line
            // must declare views with those IDs.
            holder.tvTitle = (TextView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_title);
            holder.tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
            holder.tvDistance = (TextView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.tv_distance);
            holder.cvAvatar = (CircleImageView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.cv_avatar);
            holder.ivRideMap = (ImageView) convertView.findViewById(com.melnevel.igpsportandroid.R.id.iv_ride_map);
            holder.btnIssued = (Button) convertView.findViewById(R.id.btnIssued);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A final copy of the row for the issue listener, which casts it to SwipeMenuLayout, so
        // the root of item_recommend_line must be one.
        finalConvertView = convertView;

        RecommendLineInfo info = list.get(position);

        // The map URL is built from the route's coordinates with a fixed line colour, line width
        // and image size.
        String urlPath = BaiduMapStaticMapAPI.INSTANCE.getStaticPolylineMapUrl(info.getCoord(), "FF0030", 4, 200, 200);
        Log.e(TAG, "getView: 加载地图 " + urlPath);
        // The map loads with Glide's default options. An empty URL makes no request and clears
        // the map a recycled row last showed.
        if (!"".equals(urlPath)) {
            Glide.with(context)
                    .load(urlPath)
                    .into(holder.ivRideMap);

        } else {
            Glide.with(context).clear(holder.ivRideMap);
            holder.ivRideMap.setImageDrawable(null);
        }

        holder.tvTitle.setText(info.getTitle());
        holder.tvCreateTime.setText(info.getCreateTime());
        // The distance is formatted with its unit according to unitTypeLength.
        holder.tvDistance.setText(ValueUnitConverter.getDistanceKmWithUnit(info.getDistance(), unitTypeLength));

        // 加载头像
        String avatarUrl = StringUtil.spliceAvatarUrl(Constants.APIHOST, info.getAvatar());
        // The avatar URL is built from Constants.APIHOST and the item's avatar. An empty result
        // skips Picasso and clears a recycled row's previous avatar.
        Log.e("RecommendLines", "urlPath = " + avatarUrl);
        if (!"".equals(avatarUrl)) {
            Picasso.get().load(avatarUrl).into(holder.cvAvatar);
        } else {
            Picasso.get().cancelRequest(holder.cvAvatar);
            holder.cvAvatar.setImageDrawable(null);
        }

        // Both listeners are replaced on every bind so that they report the position this row now
        // shows. Each callback must be set before the first tap.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });

        // Closes the row's swipe menu, then reports the position to the issue listener.
        holder.btnIssued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwipeMenuLayout) finalConvertView).quickClose();
                onBtnIssuedClickListener.onIssuedClick(position);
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Views of one row, kept in the row's tag between binds.
     */
    private static class ViewHolder {
        private ImageView ivRideMap;
        private TextView tvTitle;
        private TextView tvCreateTime;
        private TextView tvDistance;
        private CircleImageView cvAvatar;
        private Button btnIssued;
        private LinearLayout llContent;
    }
}

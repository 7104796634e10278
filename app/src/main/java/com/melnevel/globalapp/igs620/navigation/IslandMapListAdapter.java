/*
 * Mixes two row kinds, island map entries and an add entry, each with its own layout. Both kinds
 * forward taps to OnListFragmentInteractionListener with the row's type and item, and the fragment
 * decides what to do with them.
 */
package com.melnevel.globalapp.igs620.navigation;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.bean.IslandMapInfo;

import java.util.List;

public class IslandMapListAdapter extends BaseMultiItemQuickAdapter<IslandMapInfo, BaseViewHolder> {

    //同Fragment交互的监听器
    private OnListFragmentInteractionListener mListener;
    private Context mContext;

    /**
     * BaseMultiItemQuickAdapter picks the layout from each item's type, so both types are
     * registered here before any row binds.
     */
    public IslandMapListAdapter(Context context, List<IslandMapInfo> islandMapInfos, OnListFragmentInteractionListener listener) {
        super(islandMapInfos);
        this.mContext = context;
        this.mListener = listener;
        // 1: 岛屿条目, 2: 添加条目
        addItemType(IslandMapInfo.TYPE_DATA, R.layout.island_item_view);
        addItemType(IslandMapInfo.TYPE_ADD, R.layout.item_add_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, IslandMapInfo item) {
        Log.e("IslandMapListAdapter", "islandName = " + item.getIslandName() + " , isUpdateable = " + item.isUpdateable());
        // Switches on the view type so that each branch touches only views present in its own
        // layout.
        switch (helper.getItemViewType()) {
            case IslandMapInfo.TYPE_DATA:
                helper.setImageResource(R.id.iv_island, item.getResId());
                // This id comes from com.melnevel.igpsportandroid.R, not from this module's R.
                helper.setText(com.melnevel.igpsportandroid.R.id.tv_island_name, item.getIslandName());
                // The dot is shown only for islands that can be updated and is hidden otherwise,
                // so recycled rows do not keep it.
                if (item.isUpdateable()) {
                    Log.e("IslandMapListAdapter1", "islandName = " + item.getIslandName());
                    helper.setGone(R.id.iv_dot, true);
                } else {
                    helper.setGone(R.id.iv_dot, false);
                }
                // The listener must be non-null, because this lambda calls it on every tap.
                helper.itemView.setOnClickListener(view -> mListener.onSavedIslandMapItemClick(IslandMapInfo.TYPE_DATA, item));
                break;
            case IslandMapInfo.TYPE_ADD:
                helper.itemView.setOnClickListener(view -> mListener.onSavedIslandMapItemClick(IslandMapInfo.TYPE_ADD, item));
                break;
        }
    }
}

/*
 * Binds selectable island rows. The selected flag switches the background between the primary
 * colour and white, the icon between its selected and unselected resource, and the name text
 * between white and black.
 */
package com.melnevel.globalapp.igs620.navigation;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.bean.OtherIslandMapInfo;

import java.util.List;

public class OtherIslandMapAdapter extends BaseQuickAdapter<OtherIslandMapInfo, BaseViewHolder> {

    private Context mContext;

    public OtherIslandMapAdapter(Context context, int layoutResId, List<OtherIslandMapInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherIslandMapInfo item) {
        // All of these bindings read isSelected, so rebinding a row after its flag changes updates
        // its whole look.
        helper.setBackgroundColor(R.id.ll_content, item.isSelected() ? mContext.getResources().getColor(R.color.colorPrimary) : mContext.getResources().getColor(R.color.white));
        helper.setImageResource(R.id.iv_island, item.isSelected() ? item.getResIdSelect() : item.getResIdUnSelect());
        helper.setText(com.melnevel.igpsportandroid.R.id.tv_island_name, item.getIslandName());
        helper.setTextColor(com.melnevel.igpsportandroid.R.id.tv_island_name, item.isSelected() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.black));
    }
}

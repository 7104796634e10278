/*
 * Binds downloaded map rows: the name, a size label, an update dot when the map can be updated, a
 * divider between rows, and a delete button. It keeps its own reference to the data list so it can
 * spot the last row.
 */
package com.melnevel.globalapp.igs620.navigation;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.bean.DownloadedMapInfo;

import java.util.List;

public class DownloadedMapListAdapter extends BaseQuickAdapter<DownloadedMapInfo, BaseViewHolder> {

    private Context mContext;
    private List<DownloadedMapInfo> downloadedMapInfoList;

    public DownloadedMapListAdapter(Context context, int layoutResId, List<DownloadedMapInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.downloadedMapInfoList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadedMapInfo item) {
        helper.setText(R.id.tv_country_name, item.getCountryName());
        // Size is in KB, so 1023 shows as 1023KB and 2048 shows as 2MB through integer division.
        int totalSize = item.getSize();
        if (totalSize < 1024) {
            helper.setText(R.id.tv_map_size, totalSize + "KB");
        } else {
            int MB = item.getSize() / (1024);
            helper.setText(R.id.tv_map_size, MB + "MB");
        }

        if (item.isUpdateable()) {
            helper.setGone(R.id.iv_dot, true);
        } else {
            helper.setGone(R.id.iv_dot, false);
        }
        // The last row hides its divider; this relies on downloadedMapInfoList being the same list
        // the adapter displays.
        if (helper.getLayoutPosition() == downloadedMapInfoList.size() - 1) {
            helper.setGone(R.id.divider, false);
        } else {
            helper.setGone(R.id.divider, true);
        }
        // Delete taps are reported through the adapter's item-child click listener, not through
        // the row click.
        helper.addOnClickListener(R.id.btn_delete);
    }
}

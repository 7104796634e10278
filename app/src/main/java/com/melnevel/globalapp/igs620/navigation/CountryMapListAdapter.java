/*
 * Binds each country map row: the name, a size label, and one of two status icons chosen by the
 * item's state. BaseQuickAdapter inflates the given layout and calls convert for every row it
 * binds.
 */
package com.melnevel.globalapp.igs620.navigation;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.bean.CountryMapInfo;

import java.util.List;

public class CountryMapListAdapter extends BaseQuickAdapter<CountryMapInfo, BaseViewHolder> {

    public CountryMapListAdapter(int layoutResId, List<CountryMapInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryMapInfo item) {
        Log.e("CountryMapListAdapter", "name = " + item.getCountryName() + " , state = " + item.getState());
        helper.setText(R.id.tv_country_name, item.getCountryName());
        // Only states 0 and 1 are handled; any other state leaves the size text and icons as the
        // recycled view last had them.
        switch (item.getState()) {
            // 未下载
            case 0:
                int totalSize = item.getSize();
                // Size is treated as kilobytes: below 1024 it shows as KB, otherwise integer
                // division gives whole MB, so 1536 shows as 1MB.
                if (totalSize < 1024) {
                    helper.setText(R.id.tv_map_size, totalSize + "KB");
                } else {
                    int MB = totalSize / (1024);
                    helper.setText(R.id.tv_map_size, MB + "MB");
                }
                // setGone(id, true) shows a view and false sets it GONE, so exactly one icon is
                // visible.
                helper.setGone(R.id.iv_not_downloaded, true);
                helper.setGone(R.id.iv_download_finish, false);
                break;
            // 已下载
            case 1:
                totalSize = item.getSize();
                if (totalSize < 1024) {
                    helper.setText(R.id.tv_map_size, totalSize + "KB");
                } else {
                    int MB = totalSize / (1024);
                    helper.setText(R.id.tv_map_size, MB + "MB");
                }
                helper.setGone(R.id.iv_download_finish, true);
                helper.setGone(R.id.iv_not_downloaded, false);
                break;
        }
    }
}

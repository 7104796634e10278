/*
 * Binds rows for maps being fetched. State 0 is waiting, state 1 shows a donut progress ring, and
 * state 2 shows a failure text and icon. Each state sets only the views it needs, and states
 * outside 0 to 2 change nothing but the name.
 */
package com.melnevel.globalapp.igs620.navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.igs620.bean.DownloadingMapInfo;

import java.util.List;

public class DownloadingMapListAdapter extends BaseQuickAdapter<DownloadingMapInfo, BaseViewHolder> {

    public DownloadingMapListAdapter(int layoutResId, List<DownloadingMapInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadingMapInfo item) {
        helper.setText(R.id.tv_country_name, item.getCountryName());
        switch (item.getState()) {

            // 未下载
            case 0:
                // Size is in KB; values of 1024 or more are shown as whole MB, so 3000 becomes
                // 2MB.
                int totalSize = item.getSize();
                if (totalSize < 1024) {
                    helper.setText(R.id.tv_map_size, totalSize + "KB");
                } else {
                    int MB = totalSize / (1024);
                    helper.setText(R.id.tv_map_size, MB + "MB");
                }
                helper.setGone(R.id.iv_download_failed, false);
                helper.setGone(R.id.rl_downloading, false);
                break;
            // 下载中
            case 1:
                totalSize = item.getSize();
                if (totalSize < 1024) {
                    helper.setText(R.id.tv_map_size, totalSize + "KB");
                } else {
                    int MB = totalSize / (1024);
                    helper.setText(R.id.tv_map_size, MB + "MB");
                }
                // The failure icon is left as it was here; only states 0 and 2 set it.
                helper.setGone(R.id.rl_downloading, true);
                DonutProgress mDonutProgress = helper.getView(R.id.donut_progress);
                mDonutProgress.setProgress(item.getProgress());
                break;
            // 下载失败
            case 2:
                // mContext is the field inherited from BaseQuickAdapter, since this class declares
                // none; the failure text takes the place of the size.
                helper.setText(R.id.tv_map_size, mContext.getString(R.string.fail));
                helper.setGone(R.id.rl_downloading, false);
                helper.setGone(R.id.iv_download_failed, true);
                break;
        }
    }
}

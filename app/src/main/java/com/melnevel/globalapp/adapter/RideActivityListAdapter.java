/*
 * Binds ride cards from API ride records. Each card shows start time, average moving speed,
 * recorded time, distance and a large static route map. A value outside its allowed range is shown
 * as zero rather than as the raw number.
 */
package com.melnevel.globalapp.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.api.NewRideActivity;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.core.BaiduMapStaticMapAPI;

import java.util.List;

public class RideActivityListAdapter extends BaseQuickAdapter<NewRideActivity, BaseViewHolder> {
    private static final String TAG = "RideActivityListAdapter";

    public RideActivityListAdapter(int layoutResId, @Nullable List<NewRideActivity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewRideActivity item) {
        // The 'T' between the date and time parts is replaced with a space.
        helper.setText(R.id.text_ridecard_starttime, item.getStartTime().replace('T', ' '));
        // Multiplying by 3.6 turns m/s into km/h, so 5 gives 18.0; a result below 0 or above 220
        // is shown as 0.
        double avgMovingSpeed = item.getAvgMovingSpeed() * 3.6;
        if (avgMovingSpeed < 0 || avgMovingSpeed > 220) {
            avgMovingSpeed = 0;
        }
        helper.setText(R.id.text_ridecard_avgMovingSpeed, ValueHelper.getDoubleNumString(avgMovingSpeed, 1) + "km/h");
        int recordTime = item.getRecordTime();
        // A recorded time below 0 or above 432000 is shown as 0.
        helper.setText(R.id.text_ridecard_movingtime, ValueHelper.getTimeString(recordTime < 0 || recordTime > 432000 ? 0 : recordTime));
        // Dividing by 1000 turns metres into km, so 12340 shows as "12.34km"; a result below 0 or
        // above 800 is shown as 0.
        double distance = item.getRideDistance() / 1000.f;
        helper.setText(R.id.text_ridecard_movedistance, ValueHelper.getDoubleNumString(distance < 0 || distance > 800 ? 0 : distance, 2) + "km");
        // The last two arguments request a 992 by 380 pixel map image.
        String mapUrl = BaiduMapStaticMapAPI.INSTANCE.getStaticPolylineMapUrl(item.getGPSCoords(), "FF0030", 4, 992, 380);
        Log.e(TAG, "加载地图 " + mapUrl);
        Glide.with(mContext).load(mapUrl).into((ImageView) helper.getView(R.id.img_ridecard_map));
    }

}

/*
 * Binds locally stored rides to RecyclerView cards, each showing start time, distance, moving
 * time, average speed and a route map. The map comes from a cached thumbnail file when one exists
 * for the ride id. Otherwise it comes from a static map URL when the ride has a coordinate string.
 * Taps on the map and picks from the card's popup menu go by position to the RideListEvent set
 * through setmEvent. The constructor also initialises the shared image loader and reads the screen
 * width used as the map width.
 */
package com.melnevel.globalapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.RideActivityBean;
import com.melnevel.globalapp.common.BitmapHelper;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.FileHelper;
import com.melnevel.globalapp.common.PixelUtil;
import com.melnevel.globalapp.common.ValueHelper;
import com.melnevel.globalapp.core.BaiduMapStaticMapAPI;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class RideListAdapter extends RecyclerView.Adapter<RideListAdapter.RideListViewHolder>
        implements View.OnClickListener {
    /**
     * Application context, used for inflating, image loading and the popup menu.
     */
    private Context mContext;
    /**
     * Used only to read the default display size in the constructor.
     */
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;
    private List<RideActivityBean> mRideactivities;
    private PopupWindow mPopupWindowCardMore;
    /**
     * Screen width in pixels, read once in the constructor and used as the width of fetched static
     * maps; a later rotation does not update it.
     */
    private int mScreenWidth = 0;
    /**
     * Shared loader instance that shows cached map files.
     */
    private ImageLoader imageLoader;

    /**
     * Each callback gets the adapter position that was captured when the card was bound.
     */
    public interface RideListEvent {
        void onMenuDeleteClick(int pos);

        void onMenuShareClick(int pos);

        void onItemClick(int pos);
    }

    private RideListEvent mEvent;

    public void setmEvent(RideListEvent mEvent) {
        this.mEvent = mEvent;
    }

    class RideListViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgMap;
        private TextView textStartTime;
        private TextView textMovingSpeed;
        private TextView textMovingTime;
        private TextView textMovingDistance;
        private ImageButton iBtnCardMore;

        public RideListViewHolder(View itemView) {
            super(itemView);
            imgMap = (ImageView) itemView.findViewById(R.id.img_ridecard_map);
            textStartTime = (TextView) itemView.findViewById(R.id.text_ridecard_starttime);
            textMovingSpeed = (TextView) itemView.findViewById(R.id.text_ridecard_avgMovingSpeed);
            textMovingTime = (TextView) itemView.findViewById(R.id.text_ridecard_movingtime);
            textMovingDistance = (TextView) itemView.findViewById(R.id.text_ridecard_movedistance);
            iBtnCardMore = (ImageButton) itemView.findViewById(R.id.ibtnCardMore);
        }
    }

    public RideListAdapter(Activity activity, List<RideActivityBean> rideactivities) {
        mContext = activity.getApplicationContext();
        mActivity = activity;
        mRideactivities = rideactivities;
        mLayoutInflater = LayoutInflater.from(mContext);

        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(mContext);
        // The process-wide ImageLoader singleton is initialised with a default configuration each
        // time an adapter is built.
        imageLoader.init(config);


        Display dispay = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        dispay.getSize(size);
        mScreenWidth = size.x;
    }


    @Override
    public RideListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mLayoutInflater.inflate(R.layout.item_ride_card, viewGroup, false);
        RideListViewHolder holder = new RideListViewHolder(itemView);
        return holder;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Opens the delete/share menu anchored to the card's button; picking an item sends the
     * captured position to mEvent, which must already be set, and returning true marks the click
     * as handled.
     */
    private void onCardMoreOptionClick(ImageButton ibtn, final int pos) {
        PopupMenu pMenu = new PopupMenu(mContext, ibtn);
        pMenu.getMenuInflater().inflate(R.menu.pop_menu_for_card, pMenu.getMenu());
        pMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_card_delete:
                        mEvent.onMenuDeleteClick(pos);
                        break;
                    case R.id.menu_card_share:
                        mEvent.onMenuShareClick(pos);
                        break;
                }
                return true;
            }
        });
        pMenu.show();
    }

    @Override
    public void onBindViewHolder(final RideListViewHolder holder, final int position) {
        RideActivityBean ride = mRideactivities.get(position);
        // The thumbnail path comes from the ride id, so id 42 gives MAP_LIST_IMAGE_CACHE_DIR +
        // "/list_thumb_42.png", the same name that GoogleMapLoadingListener writes.
        String filePath = Constants.MAP_LIST_IMAGE_CACHE_DIR + "/" + "list_thumb_" + ride.getId() + ".png";
        // The default map drawable is set first, so a recycled card never shows the previous
        // ride's map while a load runs or when no map is available.
        holder.imgMap.setImageResource(R.drawable.map);
        holder.textStartTime.setText(ValueHelper.getFormattedTimeString(ride.getStartTime()));
        // The distance in metres is shown in km with two decimals, so 12340 gives "12.34 km".
        holder.textMovingDistance.setText(ValueHelper.getDoubleNumString(ride.getTotalDistance() / 1000.f, 2) + " km");
        holder.textMovingTime.setText(ValueHelper.getTimeString(ride.getTotalMovingTime()));
        double avg = 0;
        // Average speed is distance over moving time times 3.6, so 5000 over 1000 gives 18.0 km/h;
        // with zero moving time it stays 0 and no division takes place.
        if (ride.getTotalMovingTime() > 0) {
            avg = ride.getTotalDistance() / (double) ride.getTotalMovingTime() * 3.6;
        }
        holder.textMovingSpeed.setText(ValueHelper.getDoubleNumString(avg, 1) + " km/h");
        // These listeners report the position from bind time, until the card is bound again.
        holder.imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEvent.onItemClick(position);
            }
        });
        holder.iBtnCardMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardMoreOptionClick(holder.iBtnCardMore, position);
            }
        });
        if (FileHelper.isFileExists(filePath)) {
            imageLoader.displayImage("file://" + filePath, holder.imgMap);
        } else if (ride.getCoordString().length() > 20) {
            // The map height is 120 dp converted to pixels, paired with the full screen width.
            int height = PixelUtil.dip2px(mContext, 120);
            String mapUrl = BaiduMapStaticMapAPI.INSTANCE.getStaticPolylineMapUrl(ride.getCoordString(), "FF0000", 5, mScreenWidth, height);
            Glide.with(mContext).load(mapUrl).into(holder.imgMap);
        }
    }

    @Override
    public int getItemCount() {
        return mRideactivities.size();
    }

    /**
     * When a load completes, saves the loaded map bitmap under the ride's thumbnail cache name;
     * the other callbacks do nothing.
     */
    private class GoogleMapLoadingListener implements ImageLoadingListener {
        private long mRideID = 0;

        public GoogleMapLoadingListener(Long rideID) {
            mRideID = rideID;
        }

        @Override
        public void onLoadingStarted(String s, View view) {
        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            // Writes to the same path that onBindViewHolder checks, so a later bind of that ride
            // reads the file instead of fetching the map again.
            BitmapHelper.saveBitmap(null, Constants.MAP_LIST_IMAGE_CACHE_DIR + "/" + "list_thumb_" + mRideID + ".png", bitmap);
        }

        @Override
        public void onLoadingCancelled(String s, View view) {
        }
    }

}

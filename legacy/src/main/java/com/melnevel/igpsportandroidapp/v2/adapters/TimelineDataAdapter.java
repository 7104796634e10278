/*
 * Fills list rows for timeline ride entries: text from each TimelineBean, an avatar loaded with
 * Glide, and a route image fetched from a static map URL. convert parses the bean's coordinate
 * string with convertCoords, thins the points with getCompressed, and builds the request from the
 * first and last parsed points plus the thinned path; an empty parse clears the image instead. The
 * other overrides defer to BaseQuickAdapter, three of them also logging the event.
 */
package com.melnevel.igpsportandroidapp.v2.adapters;

import android.graphics.BitmapFactory;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnevel.fitwrapper.GpsMath;
import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v2.beans.TimelineBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TimelineDataAdapter extends BaseQuickAdapter<TimelineBean,BaseViewHolder>
{

    /**
     * layoutResId must be a row layout that contains every view id looked up in convert; data may
     * be null.
     */
    public TimelineDataAdapter(@LayoutRes int layoutResId, @Nullable List<TimelineBean> data) {
        super(layoutResId, data);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Called by the base adapter each time a row is bound, including recycled rows, so every view
     * is set again on every call.
     */
    @Override
    protected void convert(BaseViewHolder helper, TimelineBean item) {

        CircleImageView proImageViewAvatarItemTimeline = helper.getView(R.id.proImageViewItemBikeTeam);
        TextView textViewNickNameItemTimeline = helper.getView(R.id.textViewNickNameItemTimeline);
        TextView textViewTimeItemTimeline = helper.getView(R.id.textViewTimeItemTimeline);
        TextView textViewTitleItemTimeline = helper.getView(R.id.textViewTitleItemTimeline);
        TextView textViewDistanceItemTimeline = helper.getView(R.id.textViewDistanceItemTimeline);
        TextView textViewUphillItemTimeline = helper.getView(R.id.textViewUphillItemTimeline);
        TextView textViewTotalTimeItemTimeline = helper.getView(R.id.textViewTotalTimeItemTimeline);
        ImageView imageViewMap = helper.getView(R.id.imgMapItemTimeline);

        textViewTitleItemTimeline.setText(item.Title);
        textViewNickNameItemTimeline.setText(item.MemberName);
        textViewTimeItemTimeline.setText(item.StartTime);
        // RideDistance is an int printed unchanged with a " Km" suffix, with no unit conversion
        // here; 42 shows as "42 Km".
        textViewDistanceItemTimeline.setText(String.valueOf(item.RideDistance) + " Km");
        textViewUphillItemTimeline.setText(item.TotalAscent+" m");
        textViewTotalTimeItemTimeline.setText(item.RecordTime);
        // MemberImg is appended straight to a host with no trailing slash, so it has to be a path
        // that starts with a slash.
        Glide.with(mContext).load("http://appapi.ridevendor.example"+item.MemberImg).into(proImageViewAvatarItemTimeline);

        // The map image is only requested when at least one point survives parsing. An empty list
        // clears the map view instead.
        List<LatLng> latLngs = convertCoords(item.Coords);
        if(latLngs.size()>0)
        {
            // Start and end markers come from the full parsed list, before thinning, so they mark
            // the real first and last points.
            LatLng start = latLngs.get(0);
            LatLng end = latLngs.get(latLngs.size()-1);
            String startCoord = "markers=-1,http://www.ridevendor.example/images/ic_map_start.png,0:"+start.longitude+","+start.latitude;
            String stopCoord = "|-1,http://www.ridevendor.example/images/ic_map_stop.png,0:"+end.longitude+","+end.latitude;
            // A 120-point track comes back as 51 points, which bounds the path length in the
            // request URL.
            List<LatLng> compressed = getCompressed(latLngs,50);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i <compressed.size(); i++) {
                LatLng l = compressed.get(i);
                // No separator follows the last point, so the path reads like
                // "114.1,22.5;114.2,22.6".
                if(i==compressed.size()-1)
                {
                    stringBuilder.append(l.longitude).append(",").append(l.latitude);
                }
                else
                {
                    stringBuilder.append(l.longitude).append(",").append(l.latitude).append(";");
                }
            }

            String coordString = stringBuilder.toString();
            // Longitude comes before latitude in both markers and path, the same order the
            // coordinates arrived in.
            Glide.with(mContext).load("http://restapi.amap.com/v3/staticmap?"+startCoord+stopCoord+"&size=992*600&paths=8,0xff0030,1,,:"+coordString+"&key="+"YOUR_AMAP_WEB_KEY").into(imageViewMap);
        }
        else
        {
            // On a recycled row this also drops the route image left over from the earlier item.
            Glide.with(mContext).load((String) null).into(imageViewMap);
        }

    }

    /**
     * Parses ';'-separated "lng,lat" pairs into LatLng points in input order. Null or fewer than
     * ten characters gives an empty list. Pairs that don't split into exactly two parts are
     * skipped, and points for which GpsMath.outOfChina returns true are dropped. A non-numeric
     * part makes Double.parseDouble throw NumberFormatException out of convert.
     */
    private List<LatLng> convertCoords(String coords)
    {
        Log.e(TAG, "convertCoords: "+coords );
        List<LatLng> latLngs = new ArrayList<>();

        if(coords!=null&&coords.length()>=10)
        {
            String[] oarr = coords.split(";");
            double max_lng = 0;
            double min_lng = 180;
            double max_lat = 0;
            double min_lat = 90;
            for (String po:oarr) {
                String[] poarr = po.split(",");
                if(poarr.length==2)
                {
                    // Index 1 is latitude and index 0 longitude, while LatLng's constructor takes
                    // latitude first.
                    double lat = Double.parseDouble(poarr[1]);
                    double lng = Double.parseDouble(poarr[0]);
                    if(GpsMath.outOfChina(lat,lng)){continue;}
                    LatLng latLng = new LatLng(lat,lng);
                    latLngs.add(latLng);
                    if(lat<min_lat)
                    {
                        min_lat = lat;
                    }
                    if(lat>max_lat)
                    {
                        max_lat = lat;
                    }
                    if(lng<min_lng)
                    {
                        min_lng = lng;
                    }
                    if(lng>max_lng)
                    {
                        max_lng = lng;
                    }
                }
            }
        }
        else
        {
            latLngs = new ArrayList<>();
        }

        return latLngs;
    }

    // Samples the points evenly down to about maxCount, always keeping the last point
    private List<LatLng> getCompressed(List<LatLng> src,int maxCount)
    {
        // A list of maxCount points or fewer is returned as the same instance.
        if(src.size()>maxCount)
        {
            List<LatLng> tlist = new ArrayList<>();
            // Example: 120 points and maxCount 50 give step 2.4; i runs 0, 2.4, 4.8, 7.2 … 117.6,
            // taking indices 0, 2, 4, 7 … 117. Index 119 is never reached, so it is appended,
            // giving 51 points.
            double step = (double)src.size()/(double)maxCount;
            List<Integer> idxPuted= new ArrayList<>();
            boolean isLastAdded = false;
            for (double i = 0; i <src.size() ; i+=step) {
                int index = (int)i;
                if(!idxPuted.contains(index))
                {
                    tlist.add(src.get(index));
                    idxPuted.add(index);
                    // Only the most recently taken index sets this flag, so after the loop it
                    // tells whether the final sample already is the last point.
                    if(index==src.size()-1)
                    {
                        isLastAdded = true;
                    }
                    else
                    {
                        isLastAdded = false;
                    }
                }
            }
            if(!isLastAdded)
            {
                tlist.add(src.get(src.size()-1));
            }
            return tlist;
        }
        else
        {
            return src;
        }
    }



    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.e(TAG, "onDetachedFromRecyclerView: ->");
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Log.e(TAG, "onViewDetachedFromWindow: ->");
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        Log.e(TAG, "onViewRecycled: ->");
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    private MarkerOptions getMarkerOption(LatLng latLng,int res)
    {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(mContext.getResources(), res)));
        return markerOption;
    }
}

/*
 * Builds Mapbox static image URLs that draw an encoded polyline over the mapbox.streets map. The
 * first overload takes an encoded track and an explicit centre. The second encodes a list of
 * points itself and centres the map on the middle of their bounding box. Both produce the same
 * layout: stroke style, URL-encoded track, "lng,lat,zoom", "WxH.png" and the access token.
 */
package com.melnevel.globalapp.core;

import com.melnevel.gmap.LatLng;
import com.melnevel.gmap.PolylineEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapBoxStaticMapAPI {

    /**
     * 根据编码轨迹，获取地图static地图URL
     *
     * @param encodedTrack 编码轨迹
     * @param centerLat 地图中心点纬度
     * @param centerLng 地图中心点经度
     * @param strokeWidth 线宽度
     * @param mapWidth 地图宽度
     * @param mapHeight 地图高度
     * @param zoom 缩放级别
     * @param accessToken 访问Api密钥
     * @return 地图URL
     */
    public static String getPolylineMapUrl(String encodedTrack, double centerLat, double centerLng,int strokeWidth, int mapWidth, int mapHeight, int zoom, String accessToken){
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("https://api.mapbox.com/v4/mapbox.streets/path-");
        stringBuilder.append(strokeWidth);
        stringBuilder.append("+f44-0.7+f44-0(");
        try {
            // The encoded track is URL-encoded so its characters cannot break the path segment.
            stringBuilder.append(URLEncoder.encode(encodedTrack, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so in practice this branch is not reached.
            throw new IllegalStateException(e);
        }
        stringBuilder.append(")/");
        // The centre is written longitude first, then latitude.
        stringBuilder.append(centerLng);
        stringBuilder.append(",");
        stringBuilder.append(centerLat);
        stringBuilder.append(",");
        stringBuilder.append(zoom);
        stringBuilder.append("/");
        stringBuilder.append(mapWidth);
        stringBuilder.append("x");
        stringBuilder.append(mapHeight);
        stringBuilder.append(".png?access_token=");
        stringBuilder.append(accessToken);
        return stringBuilder.toString();
    }

    /**
     * 根据轨迹，获取类似google格式的static地图URL（完全自动计算居中）
     *
     * @param trackPoints 地图轨迹
     * @param strokeWidth 轨迹线宽度
     * @param mapWidth 地图宽度
     * @param mapHeight 地图高度
     * @param zoom 缩放级别
     * @param accessToken 访问api密钥
     * @return 地图URL
     */
    public static String getPolylineMapUrl(List<LatLng> trackPoints,int strokeWidth,int mapWidth, int mapHeight,int zoom,String accessToken){
        // Encoding uses the list as given. Only the centre comes from the sorted copies below.
        String encodedTrack= PolylineEncoder.encode(trackPoints);

        List<Double> lats=new ArrayList<>();
        List<Double> lngs=new ArrayList<>();

        for(LatLng latLng:trackPoints){
            lats.add(latLng.getLat());
            lngs.add(latLng.getLon());
        }

        // The comparator keeps natural ascending order, so index 0 holds the minimum and the last
        // index the maximum.
        Collections.sort(lats, new Comparator<Double>() {
            @Override
            public int compare(Double o1, Double o2) {
                return o1.compareTo(o2);
            }
        });

        Collections.sort(lngs, new Comparator<Double>() {
            @Override
            public int compare(Double o1, Double o2) {
                return o1.compareTo(o2);
            }
        });

        // The centre is the midpoint of the extremes, not the mean of all points. For example,
        // latitudes 30.1, 30.5 and 30.3 sort to 30.1 to 30.5, giving 30.3. An empty list makes
        // get(0) throw IndexOutOfBoundsException.
        double centerLat=(lats.get(0)+lats.get(lats.size()-1))/2.0;
        double centerLng=(lngs.get(0)+lngs.get(lngs.size()-1))/2.0;

        // From here on, the builder matches the other overload step for step, so any change to the
        // URL layout has to be made in both.
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("https://api.mapbox.com/v4/mapbox.streets/path-");
        stringBuilder.append(strokeWidth);
        stringBuilder.append("+f44-0.7+f44-0(");
        try {
            stringBuilder.append(URLEncoder.encode(encodedTrack, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        stringBuilder.append(")/");
        stringBuilder.append(centerLng);
        stringBuilder.append(",");
        stringBuilder.append(centerLat);
        stringBuilder.append(",");
        stringBuilder.append(zoom);
        stringBuilder.append("/");
        stringBuilder.append(mapWidth);
        stringBuilder.append("x");
        stringBuilder.append(mapHeight);
        stringBuilder.append(".png?access_token=");
        stringBuilder.append(accessToken);
        return stringBuilder.toString();
    }
}

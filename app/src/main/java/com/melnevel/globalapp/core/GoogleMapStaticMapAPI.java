/*
 * Builds static map image URLs that draw a route as a polyline. getCoordsString turns the point
 * list into "lat,lon" pairs joined by "|", and the Google overload embeds that string after the
 * path colour and weight, then adds the image size. The Baidu overload takes an already built path
 * string and adds it, unchanged, to a fixed URL.
 */
package com.melnevel.globalapp.core;

import android.util.Log;

import com.melnevel.fitwrapper.Point;

import java.util.List;

/**
 * Google服务器静态地图API
 */
public class GoogleMapStaticMapAPI {

    /**
     * 获取GPS坐标串，用“|”符号分级
     *
     * @param gpsPoints 点序列
     * @return 坐标串
     */
    public static String getCoordsString(List<Point> gpsPoints)
    {
        // An empty list gives an empty string; two points A and B give "latA,lonA|latB,lonB".
        StringBuilder coords = new StringBuilder();

        for(int i=0;i < gpsPoints.size();i++)
        {
            coords.append(gpsPoints.get(i).getLat());
            coords.append(",");
            coords.append(gpsPoints.get(i).getLon());
            // The separator goes only between pairs, so the result never ends with "|".
            if(i!=gpsPoints.size()-1){
                coords.append("|");
            }
        }
        return coords.toString();
    }

    //获取百度静态图片地图API URL（颜色和线宽固定）
    public static  String getStaticPolylineMapUrl(String paths, String color, int weight, int width, int heigth) {
       String mapurl = "https://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&width="+width+"&height="+heigth+"&copyright=1&pathStyles=0xff0000,2,1&paths="+paths;
        return mapurl;

    }
    //获取Google静态图片地图API URL
    public static String getStaticPolylineMapUrl(List<Point> gpsPoints, String color, int weight, int width, int heigth) {
        StringBuilder sb = new StringBuilder();
        // The colour is put after "0x", so the caller passes hex digits without a prefix. Weight
        // and coordinates follow as "|"-separated parts of the path parameter.
        sb.append("https://maps.googleapis.com/maps/api/staticmap?path=color:0x");
        sb.append(color);
        sb.append("|weight:");
        sb.append(weight);
        sb.append("|");
        sb.append(getCoordsString(gpsPoints));
        sb.append("&size=");
        sb.append(width);
        sb.append("x");
        sb.append(heigth);
        Log.d("LoadMap", sb.toString());
        return sb.toString();
    }
}

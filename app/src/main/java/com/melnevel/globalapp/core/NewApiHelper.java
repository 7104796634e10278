/*
 * Requests for single ride activities: the summary, track data, laps and edits. Each method builds
 * a URL, usually from Constants.APIHOST and a path, and hands it to Http2 with the bean class the
 * response is parsed into. The result reaches the caller only through the callback.
 */
package com.melnevel.globalapp.core;

import android.content.Context;
import android.util.Log;

import com.melnevel.globalapp.bean.ActivityEditBean;
import com.melnevel.globalapp.bean.ActivityLapBean;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.globalapp.bean.RideActivityDescriptionBean;
import com.melnevel.globalapp.bean.RideActivityTrackDataBean;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.Http2;

import java.util.HashMap;
import java.util.Map;

/**
 * 新版骑行记录的API
 * 有别于旧版的ApiHelper
 */
public class NewApiHelper extends ApiHelper {

    //获取骑行描述
    public static void getRideActivityDescription(Context context,int rideid, Http2.HttpResultCallback<RideActivityDescriptionBean> callback){
        // The ride id is appended as the rideid query parameter. For example, 17 gives
        // ".../getActivitySummary?rideid=17".
        String apiUrl= Constants.APIHOST + "/activitysingle/getActivitySummary?rideid="+rideid;
        Log.i("getRideActivityDescription","URL = "+apiUrl);
        Http2.get(context,apiUrl,null, RideActivityDescriptionBean.class,false,callback);
    }

    //获取骑行跟踪数据
    public static void getRideActivityTrackData(Context context,String trackApiUrl,Http2.HttpResultCallback<RideActivityTrackDataBean> callback){
        // The track URL comes in complete from the caller, so APIHOST is not added here.
        Log.i("getRideActivityTrackData","URL = "+trackApiUrl);
        Http2.get(context,trackApiUrl,null, RideActivityTrackDataBean.class,false,callback);
    }

    //获取骑行分段数据
    public static void getRideActivityLaps(Context context,int rideid, Http2.HttpResultCallback<ActivityLapBean> callback){
        String apiUrl= Constants.APIHOST + "/activitysingle/getActivityLap?rideid="+rideid;
        Log.i("getRideActivityLaps","URL = "+apiUrl);
        // Unlike the other two GET requests, this one passes true for the Http2 flag.
        Http2.get(context,apiUrl,null, ActivityLapBean.class,true,callback);
    }

    //骑行编辑
    public static void editActivity(Context context, ActivityEditBean activityEditBean, Http2.HttpResultCallback<ApiErrorBean> callback){
        // Invalid input returns silently without a request or callback, so a caller waiting on the
        // callback is never notified.
        if(activityEditBean==null) return;
        if(activityEditBean.getRideid()<1) return;
        if(activityEditBean.getTitle()==null || activityEditBean.getTitle().length()<1) return;
        String apiUrl= Constants.APIHOST + "/activitysingle/editActivity";
        Map<String,String> params=new HashMap<>();
        params.put("rideid",String.valueOf(activityEditBean.getRideid()));
        params.put("title",activityEditBean.getTitle());
        // An empty or null description is left out of the request instead of being sent as an
        // empty value.
        if(activityEditBean.getDesc()!=null && activityEditBean.getDesc().length()>0){
            params.put("descr",activityEditBean.getDesc());
        }
        // Only statuses 0, 1 and 2 are sent; any other value omits the status field.
        if(activityEditBean.getStatus()==0 || activityEditBean.getStatus()==1 || activityEditBean.getStatus()==2) {
            params.put("status", String.valueOf(activityEditBean.getStatus()));
        }
        // Form fields go as a POST, and the reply is parsed as an ApiErrorBean.
        Http2.post(context,apiUrl,params,null, ApiErrorBean.class,false,callback);
    }

}

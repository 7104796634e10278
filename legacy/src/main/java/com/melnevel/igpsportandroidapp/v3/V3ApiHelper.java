/*
 * Builds the requests for one ride activity's summary, track data and laps, and for editing an
 * activity, and hands each one to Http2 along with the bean class that the response is read into.
 * Results reach the caller only through the callback it passes in. The three reads are GETs that
 * put rideid in the query string. The edit is a POST of form fields, and it returns before any
 * request is made when its input fails the checks, so in that case the callback is never handed to
 * Http2.
 */
package com.melnevel.igpsportandroidapp.v3;

import android.content.Context;

import com.melnevel.igpsportandroidapp.common.Http2;
import com.melnevel.globalapp.bean.ApiErrorBean;
import com.melnevel.igpsportandroidapp.v2.core.ApiHelper;
import com.melnevel.igpsportandroidapp.v3.beans.V3ActivityEditBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3ActivityLapBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityDescriptionBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityTrackDataBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 新版Api辅助方法
 */

public class V3ApiHelper extends ApiHelper {

    /**
     * rideid is appended as a plain decimal, so 42 gives getActivitySummary?rideid=42. A zero or
     * negative id is not rejected here, unlike in v3_editActivity, and the same holds for the two
     * reads below.
     */
    public static void v3_getRideActivityDescription(Context context, int rideid, Http2.HttpResultCallback<V3RideActivityDescriptionBean> callback){
        String url = "https://appapi.ridelog.example/app/getActivitySummary?rideid=" + rideid;
        Http2.get(context, url, null, V3RideActivityDescriptionBean.class, false, callback);
    }
    public static void v3_getRideActivityTrackData(Context context, int rideid, Http2.HttpResultCallback<V3RideActivityTrackDataBean> callback){
        String url = "https://appapi.ridelog.example/app/getActivityData?rideid=" + rideid;
        Http2.get(context, url, null, V3RideActivityTrackDataBean.class, false, callback);
    }
    public static void v3_getRideActivityLaps(Context context, int rideid, Http2.HttpResultCallback<V3ActivityLapBean> callback){
        String url = "https://appapi.ridelog.example/app/getActivityLap?rideid=" + rideid;
        // This read passes true as the fifth Http2.get argument, where the summary and track-data
        // reads pass false.
        Http2.get(context, url, null, V3ActivityLapBean.class, true, callback);
    }
    public static void v3_editActivity(Context context, V3ActivityEditBean v3ActivityEditBean, Http2.HttpResultCallback<ApiErrorBean> callback){
        // A null bean, a rideid below 1, or a null or empty title each end the call silently, with
        // no error passed to the callback.
        if(v3ActivityEditBean == null ||
                v3ActivityEditBean.getRideid() < 1 ||
                v3ActivityEditBean.getTitle() == null ||
                v3ActivityEditBean.getTitle().length() < 1){return;}
        String url = "https://appapi.ridelog.example/app/editActivity";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("rideid", String.valueOf(v3ActivityEditBean.getRideid()));
        stringMap.put("title", v3ActivityEditBean.getTitle());
        // The descr key is added only for a non-empty description, so an empty or null one leaves
        // the key out of the form entirely.
        if(v3ActivityEditBean.getDesc() != null && v3ActivityEditBean.getDesc().length() > 0){
            stringMap.put("descr", v3ActivityEditBean.getDesc());
        }
        // The status key is sent only for 0, 1 or 2. A status of 3 or -1 is dropped, while rideid
        // and title are still posted.
        if(v3ActivityEditBean.getStatus() == 0
                || v3ActivityEditBean.getStatus() == 1
                || v3ActivityEditBean.getStatus() == 2){
            stringMap.put("status", String.valueOf(v3ActivityEditBean.getStatus()));
        }
        Http2.post(context, url, stringMap, null, ApiErrorBean.class, false, callback);
    }
}

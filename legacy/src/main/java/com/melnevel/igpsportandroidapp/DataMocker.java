/*
 * Builds sample ride-activity data from JSON files bundled as raw resources: a lap list, track
 * data and a ride description. Each method opens its own resource, reads the whole stream into a
 * string with IOUtils, then maps it with GsonHelper. The methods share no state and can be called
 * in any order.
 */
package com.melnevel.igpsportandroidapp;

import android.content.Context;

import com.melnevel.igpsportandroidapp.v2.core.GsonHelper;
import com.melnevel.igpsportandroidapp.v3.beans.V3ActivityLapBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityDescriptionBean;
import com.melnevel.igpsportandroidapp.v3.beans.V3RideActivityTrackDataBean;
import com.litesuits.common.io.IOUtils;

import java.io.InputStream;
import java.util.List;

/**
 * Builds sample activity beans from JSON bundled as raw resources.
 */
public class DataMocker {
    /**
     * Each loader returns null when the resource cannot be read or parsed, so callers must handle
     * null.
     */
    public static List<V3ActivityLapBean> mockV3ActivityLapBean(Context context) {
        List<V3ActivityLapBean> beans = null;
        // Try-with-resources closes the stream whether reading and parsing finish or throw.
        try (InputStream is = context.getResources().openRawResource(R.raw.get_activity_lap)) {
            String jsonStr = IOUtils.toString(is);
            // convertEntities is used here because the lap resource maps to a list; the other two
            // loaders use convertEntity for a single object.
            beans = GsonHelper.convertEntities(jsonStr, V3ActivityLapBean.class);
        } catch (Exception e) {
        }
        return beans;
    }

    public static V3RideActivityTrackDataBean mockV3RideActivityTrackDataBean(Context context) {
        V3RideActivityTrackDataBean bean = null;
        try (InputStream is = context.getResources().openRawResource(R.raw.get_activity_data)) {
            String jsonStr = IOUtils.toString(is);
            bean = GsonHelper.convertEntity(jsonStr, V3RideActivityTrackDataBean.class);
        } catch (Exception e) {
        }
        return bean;
    }
    public static V3RideActivityDescriptionBean mockV3RideActivityDescriptionBean(Context context) {
        V3RideActivityDescriptionBean bean = null;
        // The summary resource is the one mapped onto the description bean.
        try (InputStream is = context.getResources().openRawResource(R.raw.get_activity_summary)) {
            String jsonStr = IOUtils.toString(is);
            bean = GsonHelper.convertEntity(jsonStr, V3RideActivityDescriptionBean.class);
        } catch (Exception e) {
        }
        return bean;
    }
}

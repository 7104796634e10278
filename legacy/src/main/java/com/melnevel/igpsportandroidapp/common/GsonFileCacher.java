/*
 * Saves and loads JSON-serialised objects as files in the app's cache directory, using fileId as
 * the file name and JsonParser2 for conversion. Any failure, including a missing file or bad JSON,
 * makes a read return null and a write return false, so callers must check for both. Files here
 * can be removed by the system when storage runs low.
 */
package com.melnevel.igpsportandroidapp.common;

import android.content.Context;

import com.litesuits.common.io.FileUtils;

import java.io.File;
import java.util.List;

public class GsonFileCacher {

    /**
     * fileId is resolved relative to getCacheDir(), and the file must hold JSON written for the
     * same class.
     */
    public static <T> T getObject(Context context, String fileId, Class<T> OBJclass){
        T ride=null;
        try {
            File file=new File(context.getCacheDir(),fileId);
            String json= FileUtils.readFileToString(file);
            ride = JsonParser2.convertEntity(json, OBJclass);
        }catch (Exception ex){}
        return ride;
    }

    public static <T> List<T> getList(Context context, String fileId, Class<T> CLSCLASS){
        List<T> ride=null;
        try {
            File file=new File(context.getCacheDir(),fileId);
            String json= FileUtils.readFileToString(file);
            ride = JsonParser2.convertEntities(json, CLSCLASS);
        }catch (Exception ex){}
        return ride;
    }

    /**
     * The object is serialised with JsonParser2, then written by putJson, so files written by put
     * can be read back with getObject or getList.
     */
    public static boolean put(Context context, String fileId, Object jsonObject){
        String json=JsonParser2.convertToString(jsonObject);
        return putJson(context, fileId,json);
    }

    public static boolean putJson(Context context, String fileId, String json){
        boolean status=false;
        try {
            //入库
            File file=new File(context.getCacheDir(),fileId);
            FileUtils.write(file, json);
            status=true;
        }catch (Exception ex){}
        return status;
    }
}

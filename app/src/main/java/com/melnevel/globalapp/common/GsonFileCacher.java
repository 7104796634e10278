/*
 * Stores values as JSON files in the app's cache directory, one file per key, and reads them back
 * through GsonHelper. Reads return null on any failure, such as a missing file or JSON that does
 * not convert, and writes return false instead of throwing.
 */
package com.melnevel.globalapp.common;

import android.content.Context;

import cn.finalteam.toolsfinal.io.FileUtils;

import com.melnevel.globalapp.core.GsonHelper;

import java.io.File;
import java.util.List;

public class GsonFileCacher {

    public static <T> T getObject(Context context, String key, Class<T> classOfT)
    {
        File cacheDir = context.getCacheDir();
        // The key is used directly as a file name under the cache directory, so put and get must
        // use the same key.
        File file = new File(cacheDir, key);
        try {
            String json = FileUtils.readFileToString(file);
            T t = GsonHelper.convertEntity(json, classOfT);
            return t;
        } catch (Exception e) {
            return null;
        }

    }

    public static <T> List<T> getList(Context context, String key, Class<T> clazz)
    {
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, key);
        try {
            String json = FileUtils.readFileToString(file);
            List<T> list = GsonHelper.convertEntities(json, clazz);
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Serializes the object with GsonHelper.toString, then overwrites the key's file through
     * putJson.
     */
    public static boolean put(Context context, String key, Object obj)
    {
        return putJson(context, key, GsonHelper.toString(obj));
    }

    public static boolean putJson(Context context, String key, String json)
    {
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, key);
        try {
            FileUtils.write(file, json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

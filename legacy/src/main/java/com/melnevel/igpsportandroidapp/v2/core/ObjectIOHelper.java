/*
 * Saves objects as JSON files in the app's private files directory and reads them back through
 * GsonHelper. Every method swallows its exceptions, so callers see failure only as a missing file
 * or a fallback return value.
 */
package com.melnevel.igpsportandroidapp.v2.core;

import android.content.Context;

import com.litesuits.common.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ObjectIOHelper {

    public static void saveItem(Context context, String filename, Object jsonObject) {
        try {
            String json = GsonHelper.toString(jsonObject);
            File file = new File(context.getFilesDir(), filename);
            FileUtils.write(file, json);
        } catch (Exception e) {
        }
    }

    /**
     * A missing file makes forceDelete throw, and that is swallowed, so deleting the same name
     * twice does no harm.
     */
    public static void deleteItem(Context context, String filename) {
        try {
            FileUtils.forceDelete(new File(context.getFilesDir(), filename));
        } catch (Exception e) {
        }
    }

    public static <T> T getItem(Context context, String filename, Class<T> entityClass) {
        // Stays null when the file is missing or unreadable or when conversion throws.
        T entity = null;
        try {
            String json = FileUtils.readFileToString(new File(context.getFilesDir(), filename));
            entity = GsonHelper.convertEntity(json, entityClass);
        } catch (Exception e) {
        }
        return entity;
    }

    public static <T> List<T> getItems(Context context, String filename, Class<T> entityClass) {
        // Starts as an empty list, so a read or parse exception returns an empty list, not null.
        List<T> entities = new ArrayList<>();
        try {
            String json = FileUtils.readFileToString(new File(context.getFilesDir(), filename));
            entities = GsonHelper.convertEntities(json, entityClass);
        } catch (Exception e) {
        }
        return entities;
    }
}

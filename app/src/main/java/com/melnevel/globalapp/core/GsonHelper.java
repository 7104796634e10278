/*
 * Converts JSON text to objects and back through one shared Gson instance, either as a single
 * object of a given class or as a list of that class.
 */
package com.melnevel.globalapp.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 与实体互转
 */
public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static <T> T convertEntity(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> convertEntities(String json, Class<T> clazz) {
        // The parameterized List type tells Gson each element's class; with a bare List it would
        // build generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String toString(Object object) {
        return GSON.toJson(object);
    }
}

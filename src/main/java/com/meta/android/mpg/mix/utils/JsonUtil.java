/*
 * Converts between JSON text and model objects.
 */
package com.meta.android.mpg.mix.utils;

import com.meta.android.thirdpart.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for every model of the SDK.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * The Type overload serves generic targets such as a list of a model, which a Class cannot
     * express.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

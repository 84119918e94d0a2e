/*
 * Wraps one shared Gson instance to convert between JSON text and objects or maps, turning syntax
 * errors into a null or empty-map result instead of an exception.
 */
package com.mitavia.bus.utils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * @description: Json工具类
 **/
public class JsonUtils {

    private final static Gson gson = new Gson();

    /**
     * The result is typed as Object, so callers cast it to classOfT; null comes back for malformed
     * JSON and, as Gson does, for null or empty input.
     */
    public static <T> Object fromJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, (Type) classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object object) {
        // A null object is written as the JSON literal "null".
        if (object == null) {
            try {
                return gson.toJson(JsonNull.INSTANCE);
            } catch (JsonIOException e) {
                e.printStackTrace();
            }
            return null;
        }
        return gson.toJson(object);
    }

    /**
     * Never returns null: empty, null or malformed input yields a new empty HashMap. Gson maps
     * untyped JSON numbers to Double, so {"n":1} gives n = 1.0.
     */
    public static Map<String, Object> jsonToMap(String str) {
        Map<String, Object> map = new HashMap<>();
        try {
            Map<String, Object> result = gson.fromJson(str, new TypeToken<Map<String, Object>>() {
            }.getType());
            if (result != null) {
                return result;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Map<String, String> jsonToMapString(String str) {
        Map<String, String> map = new HashMap<>();
        try {
            Map<String, String> result = gson.fromJson(str, new TypeToken<Map<String, String>>() {
            }.getType());
            if (result != null) {
                return result;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return map;
    }
}

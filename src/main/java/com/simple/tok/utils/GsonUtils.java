/*
 * Wraps one shared Gson instance with null-tolerant parsing. Each fromJson variant returns null
 * instead of throwing when the input is null or cannot be parsed, and prints the stack trace on
 * failure. The JSONObject and node variants turn their input back into a string and go through
 * fromJson(String, Class), so all object parsing ends in the same place. The list helpers turn
 * null or empty input into an empty ArrayList.
 */
package com.simple.tok.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class GsonUtils {
    private final static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null)
            return null;
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJsonNode(String json, Class<T> classOfT, String... tags) {
        if (json == null)
            return null;
        try {
            JSONObject node = new JSONObject(json);
            // Each tag descends one level, so tags "data","user" on {"data":{"user":{...}}} parse
            // the inner object. A missing tag makes optJSONObject return null, the toString call
            // then throws, and the catch returns null.
            for (int i = 0; i < tags.length; i++) {
                node = node.optJSONObject(tags[i]);
            }
            return fromJson(node.toString(), classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For generic targets such as a List of a bean, where a Class cannot carry the element type.
     */
    public static <T> T fromJsonType(String json, Type typeOfT) {
        if (json == null)
            return null;
        try {
            return gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // The form ClanListActivity calls with an already parsed object.
    public static <T> T fromJson(JSONObject json, Class<T> classOfT) {
        return fromJsonObject(json, classOfT);
    }

    public static <T> T fromJsonObject(JSONObject json, Class<T> classOfT) {
        if (json == null)
            return null;
        try {
            return fromJson(json.toString(), classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJsonObjectNode(JSONObject json, Class<T> classOfT, String... tags) {
        if (json == null)
            return null;
        try {
            for (int i = 0; i < tags.length; i++) {
                // Reassigns the parameter, so the caller's JSONObject is not changed. A missing
                // tag leads to null through the catch, as in fromJsonNode.
                json = json.optJSONObject(tags[i]);
            }
            return fromJson(json.toString(), classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        // A null object gives an empty string.
        if (object == null)
            return "";
        return gson.toJson(object);
    }

    ///////////////////////////////////////////////////////////////////////////
    // List、List<List> 分装
    ///////////////////////////////////////////////////////////////////////////
    public static <T> List<List<T>> list2DFromJson(String json, Class<T[][]> objectClass) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        T[][] objArray = fromJson(json, objectClass);
        if (objArray == null) {
            return new ArrayList<>();
        }
        List<List<T>> objList = new ArrayList<>();
        for (T[] obj : objArray) {
            // Arrays.asList wraps each row without copying, giving fixed-size inner lists. A parse
            // failure gives an empty outer list.
            objList.add(Arrays.asList(obj));
        }
        return objList;
    }

    public static <T> List<T> listFromJson(String json, Class<T> objectClass) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The whole text is parsed as one T and wrapped, so the result has one element, which is
        // null when parsing fails. That list is fixed-size, unlike the empty ArrayList returned
        // for empty input.
        T obj = fromJson(json, objectClass);
        List<T> objList = Arrays.asList(obj);
        return objList;
    }

}

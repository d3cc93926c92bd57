/*
 * Parses a JSON object string into nested HashMap and ArrayList values by walking JSONObject and
 * JSONArray recursively. JSON null becomes Java null, and integers that fit are narrowed to
 * Integer.
 */
package com.example.wsq.library.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON 字符串转 Map（HashMap/ArrayList，整数为 Integer，小数为 Double，null 为 null）
 */
public class StringToMap {

    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> onString2Map(String json) throws Exception {
        // The cast is unchecked, so a wrong T fails only where a value is used. Invalid JSON
        // throws JSONException.
        return (Map<String, T>) toMap(new JSONObject(json));
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        // JSONObject.NULL marks an explicit JSON null. It maps to Java null, so the key stays in
        // the map with a null value.
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // A Long within int range becomes Integer. Larger values such as 3000000000 stay Long, and
        // decimals stay Double.
        if (value instanceof Long && (Long) value >= Integer.MIN_VALUE && (Long) value <= Integer.MAX_VALUE) {
            return ((Long) value).intValue();
        }
        return value;
    }
}

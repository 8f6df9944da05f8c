// Stand-in for React Native (its JS engine can't run on the JVM): Arguments makes the maps that
// native code sends to JS; here they are plain Java maps, written as JSON when printed.
package com.facebook.react.bridge;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** An array of the given values as JS would pass them; JSON objects and arrays become maps and arrays. */
    public static WritableArray fromJavaArgs(Object[] args) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (Object arg : args) array.pushValue(fromJsonValue(arg));
        return array;
    }

    /** JS-side text of a value sent to JS. */
    static String toJson(Object value) {
        Object json = toJsonValue(value);
        return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
    }

    static Object toJsonValue(Object value) {
        if (value instanceof ReadableMap) value = ((ReadableMap) value).toHashMap();
        if (value instanceof ReadableArray) value = ((ReadableArray) value).toArrayList();
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(e.getKey()), toJsonValue(e.getValue()));
                } catch (org.json.JSONException ignored) {
                }
            }
            return object;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) array.put(toJsonValue(item));
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }

    /** A native value of a JSON value that JS passes in: maps and arrays become JavaOnlyMap/JavaOnlyArray. */
    static Object fromJsonValue(Object json) {
        if (json instanceof JSONObject) {
            JavaOnlyMap map = new JavaOnlyMap();
            JSONObject object = (JSONObject) json;
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.putValue(key, fromJsonValue(object.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JavaOnlyArray array = new JavaOnlyArray();
            JSONArray source = (JSONArray) json;
            for (int i = 0; i < source.length(); i++) array.pushValue(fromJsonValue(source.opt(i)));
            return array;
        }
        if (json == JSONObject.NULL) return null;
        if (json instanceof Number && !(json instanceof Double)) return ((Number) json).doubleValue();
        return json;
    }
}

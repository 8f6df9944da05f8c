/*
 * Holds shared helpers: preference file names, two static registries of ad views that are torn
 * down together, recursive converters from org.json and React Native bridge types into Java maps,
 * lists and Android Bundles, and a factory for the analytics Realm. The converters call one
 * another for nesting: the map builders call the list builders for arrays, and the list builders
 * call the map builders for objects, so nesting of any depth is walked. The add methods fill the
 * ad view lists and the destroy methods empty them. The Realm factory shares no state with the
 * rest.
 */
package com.galsavik.jiogamestore;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.galsavik.jioads.adinterfaces.JioAdView;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.RealmMigrations;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.LibModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/********************************************************************************************************************
 ********************************************************************************************************************
 ** USEFULL METHODS                                                                                                **
 ********************************************************************************************************************
 ********************************************************************************************************************/
public final class Utils {

    /**
     * Public and mutable. It starts as the default name, which differs from the name returned by
     * getSharedPrefsName.
     */
    public static String prefsName = getDefaultPrefsName();

    private static String getDefaultPrefsName() {
        return "app_gps_sp";
    }

    public static String getSharedPrefsName() {
        return "JioGamesSP";
    }

    /**
     * Registries of ad views waiting to be torn down, shared across the process; contains() uses
     * equals, so adding the same view twice keeps one entry.
     */
    private static ArrayList<JioAdView> genericAdViews = new ArrayList<>();
    private static ArrayList<JioAdView> gameAdViews = new ArrayList<>();


    /**
     * Add AdView's instance to list for destroy method if need
     */
    public static void addGameAdView(JioAdView jioAdView) {
        // prevent duplicity
        if (!gameAdViews.contains(jioAdView)) {
            gameAdViews.add(jioAdView);
        }
    }

    public static void addGenericAdView(JioAdView jioAdView) {
        // prevent duplicity
        if (!genericAdViews.contains(jioAdView)) {
            genericAdViews.add(jioAdView);
        }
    }

    /**
     * Converts a JSONArray into a list, turning nested objects into maps and nested arrays into lists.
     */
    public static List<Object> jsonArrayToList(JSONArray array) {
        // An element whose get throws JSONException is logged and skipped, so the result can be
        // shorter than the array; JSONObject.NULL and other scalars are added unchanged.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                Object value = array.get(i);
                if (value instanceof JSONObject) {
                    value = jsonObjectToMap((JSONObject) value);
                    list.add(value);
                } else if (value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                    list.add(value);
                } else {
                    list.add(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Converts a JSONArray into a serializable list, turning nested objects into bundles.
     */
    public static Serializable jsonArrayToSerializable(JSONArray array) {
        // Walks the array the same way as jsonArrayToList, but nested objects become Bundles and
        // nested arrays become ArrayLists; jsonObjectToBundle stores this result under
        // array-valued keys.
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                Object value = array.get(i);
                if (value instanceof JSONObject) {
                    value = jsonObjectToBundle((JSONObject) value);
                    list.add(value);
                } else if (value instanceof JSONArray) {
                    value = jsonArrayToSerializable((JSONArray) value);
                    list.add(value);
                } else {
                    list.add(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Converts a JSONObject into a Bundle; values of other types are skipped.
     */
    public static Bundle jsonObjectToBundle(JSONObject object) {
        // One try wraps the whole loop, so a JSONException ends the walk and returns the keys
        // copied so far. For example, {"a":1,"b":null} yields a Bundle holding only the int a,
        // because JSONObject.NULL matches none of the branches.
        Bundle bundle = new Bundle();
        try {
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = object.get(key);
                if (value instanceof JSONObject) {
                    bundle.putBundle(key, jsonObjectToBundle((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    bundle.putSerializable(key, jsonArrayToSerializable((JSONArray) value));
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (boolean) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (int) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (double) value);
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof Long) {
                    // Integer is tested first, so this branch sees only values held as Long
                    // objects; each class test is exact, so other Number types such as Float are
                    // dropped.
                    bundle.putLong(key, (long) value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Converts a JSONObject into a map, converting nested objects and arrays as well.
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject object) {
        // As in jsonObjectToBundle, one try wraps the loop, so a JSONException returns the partial
        // map; every value is kept, and nested objects and arrays are converted recursively.
        Map<String, Object> map = new HashMap<>();
        try {
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = object.get(key);
                if (value instanceof JSONObject) {
                    value = jsonObjectToMap((JSONObject) value);
                    map.put(key, value);
                } else if (value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                    map.put(key, value);
                } else {
                    map.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Converts a ReadableArray into an ArrayList; numbers become doubles.
     *
     * @param params ReadableArray
     * @return Returns the array in the ArrayList format
     */
    public static  ArrayList<Object> readableArrayToList(ReadableArray params) {
        // A null array yields an empty list, not null. Numbers always come back as Double, so a JS
        // 3 becomes 3.0, and a caller expecting an Integer must convert it.
        ArrayList<Object> paramsList = new ArrayList<>();
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                ReadableType type = params.getType(i);
                switch (type) {
                    case Null:
                        paramsList.add(null);
                        break;
                    case Boolean:
                        boolean b = params.getBoolean(i);
                        paramsList.add(b);
                        break;
                    case Number:
                        double num = params.getDouble(i);
                        paramsList.add(num);
                        break;
                    case String:
                        String str = params.getString(i);
                        paramsList.add(str);
                        break;
                    case Map:
                        paramsList.add(readableMapToMap(params.getMap(i)));
                        break;
                    case Array:
                        paramsList.add(readableArrayToList(params.getArray(i)));
                        break;
                }
            }
        }
        return paramsList;
    }

    /**
     * Converts a ReadableMap into a HashMap; numbers become doubles.
     *
     * @param params readableMap
     * @return Return Map<String, Object>
     */
    public static  HashMap<String, Object> readableMapToMap(ReadableMap params) {
        // A null map yields an empty HashMap. A key whose JS value is null is kept with a null
        // value, so containsKey is true for it while get returns null.
        HashMap<String, Object> paramsMap = new HashMap<>();
        if (params != null) {
            ReadableMapKeySetIterator iterator = params.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                ReadableType type = params.getType(key);
                switch (type) {
                    case Null:
                        paramsMap.put(key, null);
                        break;
                    case Boolean:
                        paramsMap.put(key, params.getBoolean(key));
                        break;
                    case Number:
                        paramsMap.put(key, params.getDouble(key));
                        break;
                    case String:
                        paramsMap.put(key, params.getString(key));
                        break;
                    case Map:
                        paramsMap.put(key, readableMapToMap(params.getMap(key)));
                        break;
                    case Array:
                        paramsMap.put(key, readableArrayToList(params.getArray(key)));
                        break;
                }
            }
        }
        return paramsMap;
    }

    /**
     * Generic views are torn down before game views.
     */
    public static void destroyAdViews() {

        destroyGenericAdViews();
        destroyGameAdViews();
    }

    public static void destroyGameAdViews() {
        if (gameAdViews != null) {
            // onDestroy runs before the iterator removal, so a view whose onDestroy throws is
            // logged and stays in the list, to be tried again on the next destroy call; removing
            // through the iterator avoids a ConcurrentModificationException.
            Iterator<JioAdView> iterator = gameAdViews.iterator();
            while (iterator.hasNext()) {
                try {
                    JioAdView item = iterator.next();
                    item.onDestroy();
                    iterator.remove();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static void destroyGenericAdViews() {
        if (genericAdViews != null) {
            // Same pattern as destroyGameAdViews: each view is destroyed and then removed, and a
            // view whose onDestroy throws stays listed.
            Iterator<JioAdView> iterator = genericAdViews.iterator();
            while (iterator.hasNext()) {
                try {
                    JioAdView item = iterator.next();
                    item.onDestroy();
                    iterator.remove();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Each call builds the configuration afresh and opens a Realm instance confined to the calling
     * thread; Realm instances are reference counted, so the caller must close the one it receives.
     */
    public static Realm getRealm() {
        Realm mRealm;

        // Opens analytics.db at schema version 5, limited to the classes in LibModule; a file
        // stored at a lower version is upgraded through RealmMigrations.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("analytics.db")
                .schemaVersion(5L)
                .modules(new LibModule())
                .migration(new RealmMigrations())
                .build();

        try {
            // When RealmMigrationNeededException is thrown, the Realm file is deleted and
            // opening is retried once. A second failure propagates to the caller.
            mRealm = Realm.getInstance(config);
        } catch (RealmMigrationNeededException e) {
            e.printStackTrace();
            // Deleting the file discards every analytics record stored so far; the reopen then
            // creates an empty database at version 5.
            Realm.deleteRealm(config);
            mRealm = Realm.getInstance(config);
        }
        return mRealm;
    }
}

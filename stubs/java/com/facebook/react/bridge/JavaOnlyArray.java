// Stand-in for React Native (its JS engine can't run on the JVM): JavaOnlyArray, a ReadableArray
// and WritableArray backed by a Java list; numbers are kept as double, as JS has them.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class JavaOnlyArray implements ReadableArray, WritableArray {
    private final List<Object> mBackingList = new ArrayList<>();

    void pushValue(Object value) {
        mBackingList.add(value);
    }

    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof ReadableMap) return ReadableType.Map;
        if (value instanceof ReadableArray) return ReadableType.Array;
        throw new IllegalArgumentException("Invalid value " + value);
    }

    @Override
    public int size() {
        return mBackingList.size();
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) mBackingList.get(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) mBackingList.get(index)).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return ((Number) mBackingList.get(index)).intValue();
    }

    @Override
    public String getString(int index) {
        return (String) mBackingList.get(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) mBackingList.get(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) mBackingList.get(index);
    }

    @Override
    public ReadableType getType(int index) {
        return typeOf(mBackingList.get(index));
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : mBackingList) {
            if (value instanceof ReadableMap) value = ((ReadableMap) value).toHashMap();
            if (value instanceof ReadableArray) value = ((ReadableArray) value).toArrayList();
            list.add(value);
        }
        return list;
    }

    @Override
    public String toString() {
        return Arguments.toJson(this);
    }
}

// Stand-in for React Native (its JS engine can't run on the JVM): ReadableType.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}

// Stand-in for React Native (its JS engine can't run on the JVM): WritableNativeMap, here a Java map like JavaOnlyMap.
package com.facebook.react.bridge;

public class WritableNativeMap extends JavaOnlyMap {
}

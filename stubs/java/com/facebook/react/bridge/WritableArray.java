// Stand-in for React Native (its JS engine can't run on the JVM): WritableArray.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
}

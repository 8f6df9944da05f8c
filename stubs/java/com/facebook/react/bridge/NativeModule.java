// Stand-in for React Native (its JS engine can't run on the JVM): NativeModule.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}

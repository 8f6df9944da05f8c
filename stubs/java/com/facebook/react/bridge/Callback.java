// Stand-in for React Native (its JS engine can't run on the JVM): Callback, a JS function that native code calls back.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}

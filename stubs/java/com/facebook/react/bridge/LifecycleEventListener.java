// Stand-in for React Native (its JS engine can't run on the JVM): LifecycleEventListener.
package com.facebook.react.bridge;

public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}

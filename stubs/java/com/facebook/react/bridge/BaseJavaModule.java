// Stand-in for React Native (its JS engine can't run on the JVM): BaseJavaModule.
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {
}

// Stand-in for React Native (its JS engine can't run on the JVM): Promise, the JS promise that a native method settles.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, Throwable throwable);
}

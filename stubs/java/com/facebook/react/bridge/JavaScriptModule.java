// Stand-in for React Native (its JS engine can't run on the JVM): JavaScriptModule, the marker of an interface that JS implements.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}

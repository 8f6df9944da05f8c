// Stand-in for React Native (its JS engine can't run on the JVM): JSIModulePackage, the modules that a JS engine (none here) would install.
package com.facebook.react.bridge;

public interface JSIModulePackage {
}

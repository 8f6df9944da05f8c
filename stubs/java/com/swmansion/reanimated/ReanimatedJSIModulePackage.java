package com.swmansion.reanimated;

import com.facebook.react.bridge.JSIModulePackage;

/**
 * Stand-in for react-native-reanimated's JSI package (a React Native library whose worklet
 * runtime is native): the host hands it to React Native, which has no JS engine here to install
 * it in.
 */
public class ReanimatedJSIModulePackage implements JSIModulePackage {
}

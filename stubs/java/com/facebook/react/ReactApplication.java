// Stand-in for React Native: ReactApplication.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}

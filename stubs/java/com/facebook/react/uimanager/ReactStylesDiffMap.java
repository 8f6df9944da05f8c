// Stand-in for React Native (its renderer can't run on the JVM): ReactStylesDiffMap, the props JS sets on a view.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReadableMap;

public class ReactStylesDiffMap {
    final ReadableMap mBackingMap;

    public ReactStylesDiffMap(ReadableMap props) {
        mBackingMap = props;
    }
}

// Stand-in for React Native (its renderer can't run on the JVM): ReactViewGroup, the native view of a JS <View>; here a FrameLayout lays out its children.
package com.facebook.react.views.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactViewGroup extends FrameLayout {
    public ReactViewGroup(Context context) {
        super(context);
    }
}

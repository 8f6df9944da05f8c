// Stand-in for React Native (its renderer can't run on the JVM): SimpleViewManager, a ViewManager of a view without JS children.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {
}

// Stand-in for React Native (its renderer can't run on the JVM): ViewGroupManager, a ViewManager of a view that holds JS children.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, Object> {
}

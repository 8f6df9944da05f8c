/*
 * Base binding for the splash layout, holding only its LinearLayout container and observing no
 * fields.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  public ActivitySplashBinding(Object _bindingComponent, View _root,
      LinearLayout container) {
    // Zero observed fields, so no change listeners are registered.
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}

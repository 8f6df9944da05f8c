/*
 * Base for an empty-state binding that exposes only its LinearLayout.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragNoData1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  public FragNoData1Binding(Object _bindingComponent, View _root, LinearLayout layout) {
    // Zero observed fields, so no local field ids exist.
    super(_bindingComponent, _root, 0);
    this.layout = layout;
  }
}

/*
 * Base for an empty-state binding that exposes its LinearLayout and message TextView, both set
 * once in the constructor.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragNoDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView messageText;

  public FragNoDataBinding(Object _bindingComponent, View _root,
      LinearLayout layout, TextView messageText) {
    // Zero observed fields, so onFieldChange has nothing to route.
    super(_bindingComponent, _root, 0);
    this.layout = layout;
    this.messageText = messageText;
  }
}

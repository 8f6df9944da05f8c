/*
 * Abstract base that exposes a filter row's container LinearLayout and its TextView as final
 * fields, set once by the constructor; the 0 passed to the parent means no observable fields.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemFilterBinding extends ViewDataBinding {
  public final LinearLayout filterContainer;

  public final TextView filterText;

  public ItemFilterBinding(Object _bindingComponent, View _root,
      LinearLayout filterContainer, TextView filterText) {
    super(_bindingComponent, _root, 0);
    this.filterContainer = filterContainer;
    this.filterText = filterText;
  }
}

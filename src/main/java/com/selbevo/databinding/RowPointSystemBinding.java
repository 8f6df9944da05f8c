/*
 * Abstract binding for a two-text row that keeps the primary and secondary text views in final
 * fields set once by the constructor; the 0 given to ViewDataBinding means no observable fields
 * are tracked.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RowPointSystemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  public RowPointSystemBinding(Object _bindingComponent, View _root,
      AppCompatTextView primaryText, AppCompatTextView secondaryText) {
    super(_bindingComponent, _root, 0);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}

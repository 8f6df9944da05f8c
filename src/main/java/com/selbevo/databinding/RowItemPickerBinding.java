/*
 * Base binding for the picker row, exposing the RelativeLayout that the implementation passes in
 * from slot 0.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RowItemPickerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout pickerLayout;

  public RowItemPickerBinding(Object _bindingComponent, View _root,
      RelativeLayout pickerLayout) {
    // No observable local fields, hence the 0.
    super(_bindingComponent, _root, 0);
    this.pickerLayout = pickerLayout;
  }
}

/*
 * Abstract binding that exposes the included team row as include and reserves one observed field
 * slot for it.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RowMyTeamPaymentBinding extends ViewDataBinding {
  public final RowMyTeamBinding include;

  public RowMyTeamPaymentBinding(Object _bindingComponent, View _root,
      RowMyTeamBinding include) {
    super(_bindingComponent, _root, 1);
    this.include = include;
  }
}

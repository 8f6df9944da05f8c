/*
 * Base binding with no view fields; the 0 passed up registers no observable local fields.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RowMyMatchesInHomeBinding extends ViewDataBinding {
  public RowMyMatchesInHomeBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}

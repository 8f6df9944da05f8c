/*
 * Abstract base for a banner row that exposes only its root, with no view fields and no observable
 * fields.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RowBannerBinding extends ViewDataBinding {
  public RowBannerBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}

/*
 * Abstract base for a layout with two image views; it passes only the root and component up and
 * declares no observable fields.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class PopupAdsBinding extends ViewDataBinding {
  public PopupAdsBinding(Object _bindingComponent, View _root,
      ImageView image1, ImageView image2) {
    super(_bindingComponent, _root, 0);
  }
}

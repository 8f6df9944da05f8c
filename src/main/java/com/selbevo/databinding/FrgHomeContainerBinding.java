/*
 * Declares the views of a layout made of a relative layout, a frame layout and an included toolbar
 * binding, all supplied through the constructor.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrgHomeContainerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RowCustomToolbarBinding toolbarBinding;

  public FrgHomeContainerBinding(Object _bindingComponent, View _root,
      RelativeLayout relativeLayout, FrameLayout frameLayout, RowCustomToolbarBinding toolbarBinding) {
    // The 1 declares one observed local field, which the subclass uses for the included toolbar
    // binding.
    super(_bindingComponent, _root, 1);
    this.relativeLayout = relativeLayout;
    this.frameLayout = frameLayout;
    this.toolbarBinding = toolbarBinding;
  }
}

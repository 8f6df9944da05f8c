/*
 * Declares three views of a layout, two image views and a text view, stored by the constructor.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HowToPlayAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView closeImageView;

  public HowToPlayAlertDialogBinding(Object _bindingComponent, View _root,
      ImageView imageView, TextView textView, ImageView closeImageView) {
    // Zero observed local fields are declared.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.textView = textView;
    this.closeImageView = closeImageView;
  }
}

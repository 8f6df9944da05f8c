/*
 * Exposes the three views of an inner toolbar layout: back icon, Toolbar and title text. It
 * declares no bindable state, and the 0 passed to the superclass means no observable fields are
 * tracked.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class RowCustomToolbarInnerActBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView title;

  public RowCustomToolbarInnerActBinding(Object _bindingComponent, View _root,
      AppCompatImageView backIcon, Toolbar toolbar, AppCompatTextView title) {
    super(_bindingComponent, _root, 0);
    this.backIcon = backIcon;
    this.toolbar = toolbar;
    this.title = title;
  }
}

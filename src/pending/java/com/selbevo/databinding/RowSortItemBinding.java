package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the sort-option row: an icon, a label and the root layout.
 */
public abstract class RowSortItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView sortIcon;

  @NonNull
  public final AppCompatTextView sortLabel;

  @NonNull
  public final LinearLayout rootLayout;

  public RowSortItemBinding(Object _bindingComponent, View _root,
      AppCompatImageView sortIcon, AppCompatTextView sortLabel, LinearLayout rootLayout) {
    // The 0 is the local observable field count, so no field is watched.
    super(_bindingComponent, _root, 0);
    this.sortIcon = sortIcon;
    this.sortLabel = sortLabel;
    this.rootLayout = rootLayout;
  }
}

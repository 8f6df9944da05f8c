/*
 * Abstract binding for one sort-option row, keeping the sort-order image, the sort-name text and
 * the row's LinearLayout in final fields. The constructor's parameter order (image, text, layout)
 * fixes how a subclass must pass them, and the 0 given to ViewDataBinding means no observable
 * fields are tracked.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RowSortItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSortOrder;

  @NonNull
  public final AppCompatTextView tvSortName;

  @NonNull
  public final LinearLayout llSortItem;

  public RowSortItemBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivSortOrder, AppCompatTextView tvSortName, LinearLayout llSortItem) {
    super(_bindingComponent, _root, 0);
    this.ivSortOrder = ivSortOrder;
    this.tvSortName = tvSortName;
    this.llSortItem = llSortItem;
  }
}

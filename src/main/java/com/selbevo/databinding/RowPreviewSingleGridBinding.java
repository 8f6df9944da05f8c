/*
 * Abstract binding for a titled grid row, holding the root LinearLayout, the grid RecyclerView and
 * its title TextView in final fields set once. A subclass must pass the views in this parameter
 * order, and the 0 given to ViewDataBinding means no observable fields are tracked.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RowPreviewSingleGridBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final TextView gridTitle;

  public RowPreviewSingleGridBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout, RecyclerView gridRecyclerView,
      TextView gridTitle) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.gridRecyclerView = gridRecyclerView;
    this.gridTitle = gridTitle;
  }
}

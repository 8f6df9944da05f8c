package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base binding for the point system layout. The 1 passed to super counts the included no-data
 * binding as observed field 0, while the list and shimmer are plain views.
 */
public abstract class FrgPointSystemBinding extends ViewDataBinding {
  @NonNull
  public final FragNoDataBinding noDataBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public FrgPointSystemBinding(Object _bindingComponent, View _root,
      FragNoDataBinding noDataBinding, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, 1);
    this.noDataBinding = noDataBinding;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }
}

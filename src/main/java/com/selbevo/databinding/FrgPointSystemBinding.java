/*
 * Declares the views of a layout holding a recycler view, a shimmer frame layout and an included
 * FragNoDataBinding, all supplied through the constructor.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FrgPointSystemBinding extends ViewDataBinding {
  @NonNull
  public final FragNoDataBinding frgNoData;

  @NonNull
  public final RecyclerView rvPointSystem;

  @NonNull
  public final ShimmerFrameLayout shimmerPointSystem;

  public FrgPointSystemBinding(Object _bindingComponent, View _root,
      FragNoDataBinding frgNoData, RecyclerView rvPointSystem, ShimmerFrameLayout shimmerPointSystem) {
    // One observed local field is declared, and the subclass uses it for the included binding.
    super(_bindingComponent, _root, 1);
    this.frgNoData = frgNoData;
    this.rvPointSystem = rvPointSystem;
    this.shimmerPointSystem = shimmerPointSystem;
  }
}

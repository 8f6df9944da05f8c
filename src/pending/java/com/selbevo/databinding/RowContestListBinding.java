package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RowContestListBinding extends ViewDataBinding {
  public final CardView cardView;

  public final RowContestListCoreBinding coreBinding;

  public final LinearLayout contentLayout;

  public final RecyclerView contestList;

  public final TextView titleText;

  public RowContestListBinding(Object _bindingComponent, View _root,
      CardView cardView, RowContestListCoreBinding coreBinding, LinearLayout contentLayout,
      RecyclerView contestList, TextView titleText) {
    // One observable local field: the included coreBinding, which reaches onFieldChange as local
    // field id 0.
    super(_bindingComponent, _root, 1);
    this.cardView = cardView;
    this.coreBinding = coreBinding;
    this.contentLayout = contentLayout;
    this.contestList = contestList;
    this.titleText = titleText;
  }
}

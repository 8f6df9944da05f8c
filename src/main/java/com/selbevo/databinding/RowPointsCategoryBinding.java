package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_points_category (the views its code uses). */
public abstract class RowPointsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCategory;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCategoryIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSubList;

  @NonNull
  public final android.widget.TextView titleText;

  protected RowPointsCategoryBinding(Object _bindingComponent, View _root,
      com.google.android.material.card.MaterialCardView cardView,
      androidx.appcompat.widget.AppCompatImageView ivCategory,
      androidx.appcompat.widget.AppCompatImageView ivCategoryIcon,
      androidx.recyclerview.widget.RecyclerView rvSubList,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.ivCategory = ivCategory;
    this.ivCategoryIcon = ivCategoryIcon;
    this.rvSubList = rvSubList;
    this.titleText = titleText;
  }
}

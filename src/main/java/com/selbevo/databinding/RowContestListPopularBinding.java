package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_contest_list_popular (the views its code uses). */
public abstract class RowContestListPopularBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView imgPopularLeague;

  @NonNull
  public final com.selbevo.databinding.RowContestListCoreBinding include;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout popularContentLayout;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cvPopularLeague;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout llHeader;

  @NonNull
  public final android.widget.TextView tvCategoryTitle;

  @NonNull
  public final android.widget.TextView tvCategoryRemark;

  protected RowContestListPopularBinding(Object _bindingComponent, View _root,
      com.google.android.material.imageview.ShapeableImageView imgPopularLeague,
      com.selbevo.databinding.RowContestListCoreBinding include,
      androidx.constraintlayout.widget.ConstraintLayout popularContentLayout,
      com.google.android.material.card.MaterialCardView cvPopularLeague,
      androidx.constraintlayout.widget.ConstraintLayout llHeader,
      android.widget.TextView tvCategoryTitle,
      android.widget.TextView tvCategoryRemark) {
    super(_bindingComponent, _root, 1);
    this.imgPopularLeague = imgPopularLeague;
    this.include = include;
    this.popularContentLayout = popularContentLayout;
    this.cvPopularLeague = cvPopularLeague;
    this.llHeader = llHeader;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvCategoryRemark = tvCategoryRemark;
  }
}

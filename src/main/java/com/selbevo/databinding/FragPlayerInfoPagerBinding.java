package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.selbevo.helper.util.BottomSheetViewPager;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_player_info_pager (the views its code uses). */
public abstract class FragPlayerInfoPagerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final ConstraintLayout clNavigation;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final TextView tvPageCount;

  @NonNull
  public final BottomSheetViewPager vpPlayerInfo;

  protected FragPlayerInfoPagerBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivClose,
      AppCompatImageView ivPrevious,
      ConstraintLayout clNavigation,
      LinearLayout rootLayout,
      AppCompatImageView ivNext,
      TextView tvPageCount,
      BottomSheetViewPager vpPlayerInfo) {
    super(_bindingComponent, _root, 0);
    this.ivClose = ivClose;
    this.ivPrevious = ivPrevious;
    this.clNavigation = clNavigation;
    this.rootLayout = rootLayout;
    this.ivNext = ivNext;
    this.tvPageCount = tvPageCount;
    this.vpPlayerInfo = vpPlayerInfo;
  }
}

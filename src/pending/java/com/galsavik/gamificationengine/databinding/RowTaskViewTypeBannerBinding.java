package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.galsavik.gamificationengine.R;

/**
 * Typed references to the views of R.layout.row_task_view_type_banner. Every field is non-null
 * once construction succeeds, since bind throws before constructing if any lookup fails.
 */
public final class RowTaskViewTypeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout bannerParentView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout datacompany;

  @NonNull
  public final LottieAnimationView firstLottieAnimation;

  @NonNull
  public final ComposeView firstTypeView;

  @NonNull
  public final LottieAnimationView footerLottieAnimation;

  @NonNull
  public final ComposeView footerView;

  @NonNull
  public final ComposeView layoutSecondaryView;

  /**
   * layoutSecondaryViewParent is the root ConstraintLayout itself, the same object getRoot()
   * returns, not a child of it.
   */
  @NonNull
  public final ConstraintLayout layoutSecondaryViewParent;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View rootdividertop;

  @NonNull
  public final ComposeView thirdTypeView;

  @NonNull
  public final LottieAnimationView thirdViewLottieAnimation;

  @NonNull
  public final ImageView typeTwoImages;

  @NonNull
  public final ViewPager typeTwoViewPager;

  /**
   * Private, so only bind builds instances. The first and eleventh arguments receive the same
   * object.
   */
  private RowTaskViewTypeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ConstraintLayout bannerParentView,
      @NonNull CardView cardView, @NonNull LinearLayout datacompany,
      @NonNull LottieAnimationView firstLottieAnimation, @NonNull ComposeView firstTypeView,
      @NonNull LottieAnimationView footerLottieAnimation, @NonNull ComposeView footerView,
      @NonNull ComposeView layoutSecondaryView,
      @NonNull ConstraintLayout layoutSecondaryViewParent, @NonNull View middleDivider,
      @NonNull View rootdividertop, @NonNull ComposeView thirdTypeView,
      @NonNull LottieAnimationView thirdViewLottieAnimation, @NonNull ImageView typeTwoImages,
      @NonNull ViewPager typeTwoViewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bannerParentView = bannerParentView;
    this.cardView = cardView;
    this.datacompany = datacompany;
    this.firstLottieAnimation = firstLottieAnimation;
    this.firstTypeView = firstTypeView;
    this.footerLottieAnimation = footerLottieAnimation;
    this.footerView = footerView;
    this.layoutSecondaryView = layoutSecondaryView;
    this.layoutSecondaryViewParent = layoutSecondaryViewParent;
    this.middleDivider = middleDivider;
    this.rootdividertop = rootdividertop;
    this.thirdTypeView = thirdTypeView;
    this.thirdViewLottieAnimation = thirdViewLottieAnimation;
    this.typeTwoImages = typeTwoImages;
    this.typeTwoViewPager = typeTwoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTaskViewTypeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so the inflater returns
    // the row root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_task_view_type_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view. That view's ID is reported in a
   * NullPointerException.
   */
  @NonNull
  public static RowTaskViewTypeBannerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bannerParentView;
      ConstraintLayout bannerParentView = ViewBindings.findChildViewById(rootView, id);
      if (bannerParentView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.datacompany;
      LinearLayout datacompany = ViewBindings.findChildViewById(rootView, id);
      if (datacompany == null) {
        break missingId;
      }

      id = R.id.firstLottieAnimation;
      LottieAnimationView firstLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (firstLottieAnimation == null) {
        break missingId;
      }

      id = R.id.firstTypeView;
      ComposeView firstTypeView = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeView == null) {
        break missingId;
      }

      id = R.id.footerLottieAnimation;
      LottieAnimationView footerLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (footerLottieAnimation == null) {
        break missingId;
      }

      id = R.id.footerView;
      ComposeView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.layoutSecondaryView;
      ComposeView layoutSecondaryView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryView == null) {
        break missingId;
      }

      // The root is cast rather than found by ID, so id is not updated. A root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view exception.
      ConstraintLayout layoutSecondaryViewParent = (ConstraintLayout) rootView;

      id = R.id.middleDivider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.rootdividertop;
      View rootdividertop = ViewBindings.findChildViewById(rootView, id);
      if (rootdividertop == null) {
        break missingId;
      }

      id = R.id.thirdTypeView;
      ComposeView thirdTypeView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTypeView == null) {
        break missingId;
      }

      id = R.id.thirdViewLottieAnimation;
      LottieAnimationView thirdViewLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (thirdViewLottieAnimation == null) {
        break missingId;
      }

      id = R.id.typeTwoImages;
      ImageView typeTwoImages = ViewBindings.findChildViewById(rootView, id);
      if (typeTwoImages == null) {
        break missingId;
      }

      id = R.id.typeTwoViewPager;
      ViewPager typeTwoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (typeTwoViewPager == null) {
        break missingId;
      }

      // layoutSecondaryViewParent fills both the rootView slot and the public field of the same
      // name.
      return new RowTaskViewTypeBannerBinding(layoutSecondaryViewParent, actionButton,
          bannerParentView, cardView, datacompany, firstLottieAnimation, firstTypeView,
          footerLottieAnimation, footerView, layoutSecondaryView, layoutSecondaryViewParent,
          middleDivider, rootdividertop, thirdTypeView, thirdViewLottieAnimation, typeTwoImages,
          typeTwoViewPager);
    }
    // Example: if typeTwoViewPager is not in the layout, the message ends with a resource name of
    // the form package:id/typeTwoViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

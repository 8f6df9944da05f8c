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
 * Typed references to the views of R.layout.row_task_view_type_thumbnail. All fields are set only
 * through bind, and none is null after construction.
 */
public final class RowTaskViewTypeThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout datacompany;

  @NonNull
  public final LottieAnimationView firstLottieAnimation;

  @NonNull
  public final ComposeView firstTypeView;

  @NonNull
  public final ComposeView footerView;

  @NonNull
  public final LottieAnimationView footerViewLottieAnimation;

  /**
   * layoutFullDescriptionParentLayout is the root ConstraintLayout, not a descendant. getRoot()
   * returns this same object.
   */
  @NonNull
  public final ConstraintLayout layoutFullDescriptionParentLayout;

  @NonNull
  public final ComposeView layoutSecondaryView;

  @NonNull
  public final ComposeView ltView;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View rootdividertop;

  @NonNull
  public final ConstraintLayout secondView;

  @NonNull
  public final ComposeView thirdView;

  @NonNull
  public final LottieAnimationView thirdViewLottieAnimation;

  @NonNull
  public final ImageView typeTwoImages;

  @NonNull
  public final ViewPager typeTwoViewPager;

  /**
   * Private, so instances exist only after bind has found every view. rootView and
   * layoutFullDescriptionParentLayout receive one object.
   */
  private RowTaskViewTypeThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull CardView cardView, @NonNull LinearLayout datacompany,
      @NonNull LottieAnimationView firstLottieAnimation, @NonNull ComposeView firstTypeView,
      @NonNull ComposeView footerView, @NonNull LottieAnimationView footerViewLottieAnimation,
      @NonNull ConstraintLayout layoutFullDescriptionParentLayout,
      @NonNull ComposeView layoutSecondaryView, @NonNull ComposeView ltView,
      @NonNull View middleDivider, @NonNull View rootdividertop,
      @NonNull ConstraintLayout secondView, @NonNull ComposeView thirdView,
      @NonNull LottieAnimationView thirdViewLottieAnimation,
      @NonNull ImageView typeTwoImages, @NonNull ViewPager typeTwoViewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.datacompany = datacompany;
    this.firstLottieAnimation = firstLottieAnimation;
    this.firstTypeView = firstTypeView;
    this.footerView = footerView;
    this.footerViewLottieAnimation = footerViewLottieAnimation;
    this.layoutFullDescriptionParentLayout = layoutFullDescriptionParentLayout;
    this.layoutSecondaryView = layoutSecondaryView;
    this.ltView = ltView;
    this.middleDivider = middleDivider;
    this.rootdividertop = rootdividertop;
    this.secondView = secondView;
    this.thirdView = thirdView;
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
  public static RowTaskViewTypeThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the row root, while parent still
    // supplies layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_task_view_type_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds in declaration order. The first absent ID ends the search and is named in a
   * NullPointerException, and later views are not checked.
   */
  @NonNull
  public static RowTaskViewTypeThumbnailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the exception below can name the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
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

      id = R.id.footerView;
      ComposeView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.footerViewLottieAnimation;
      LottieAnimationView footerViewLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (footerViewLottieAnimation == null) {
        break missingId;
      }

      // Cast, not a lookup, so id keeps the previous value. A root of another type fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout layoutFullDescriptionParentLayout = (ConstraintLayout) rootView;

      id = R.id.layoutSecondaryView;
      ComposeView layoutSecondaryView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryView == null) {
        break missingId;
      }

      id = R.id.ltView;
      ComposeView ltView = ViewBindings.findChildViewById(rootView, id);
      if (ltView == null) {
        break missingId;
      }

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

      id = R.id.secondView;
      ConstraintLayout secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.thirdView;
      ComposeView thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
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

      // layoutFullDescriptionParentLayout is passed as both rootView and the public field of that
      // name.
      return new RowTaskViewTypeThumbnailBinding(layoutFullDescriptionParentLayout, actionButton,
          cardView, datacompany, firstLottieAnimation, firstTypeView, footerView,
          footerViewLottieAnimation, layoutFullDescriptionParentLayout, layoutSecondaryView,
          ltView, middleDivider, rootdividertop, secondView, thirdView,
          thirdViewLottieAnimation, typeTwoImages, typeTwoViewPager);
    }
    // Example: if ltView is missing, the message is "Missing required view with ID: " plus a name
    // of the form package:id/ltView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galsavik.gamificationengine.R;

/**
 * Typed handles to the id'd views in R.layout.activity_crowns. Every field is final and non-null
 * because bind() either finds every view or throws, so no partly bound instance can exist.
 */
public final class ActivityCrownsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final LottieAnimationView crownAnimation;

  @NonNull
  public final ComposeView listCompose;

  @NonNull
  public final Button claimButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout crownsRow;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ConstraintLayout middleContainer;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ConstraintLayout badgeContainer;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final LinearLayout rewardsRow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ComposeView summaryCompose;

  @NonNull
  public final ComposeView emptyCompose;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ComposeView detailCompose;

  @NonNull
  public final FrameLayout detailFrame;

  @NonNull
  public final ComposeView dialogCompose;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ComposeView footerCompose;

  @NonNull
  public final ComposeView tipCompose;

  @NonNull
  public final ComposeView hintCompose;

  @NonNull
  public final ComposeView toastCompose;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ComposeView statusCompose;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final FrameLayout infoFrame;

  @NonNull
  public final RecyclerView crownsList;

  @NonNull
  public final View dividerView;

  /**
   * Parameter order differs from field order. Many parameters share a type (View, ComposeView,
   * FrameLayout, ConstraintLayout), so a swapped argument in bind() still compiles and wires the
   * wrong view. Keep the call in bind() aligned with this list by position.
   */
  private ActivityCrownsBinding(@NonNull CoordinatorLayout rootView, @NonNull View backgroundView,
      @NonNull LottieAnimationView crownAnimation, @NonNull View overlayView,
      @NonNull View shadowView, @NonNull View dividerView, @NonNull FrameLayout contentFrame,
      @NonNull ComposeView headerCompose, @NonNull ConstraintLayout topContainer,
      @NonNull ConstraintLayout middleContainer, @NonNull ConstraintLayout bottomContainer,
      @NonNull ConstraintLayout badgeContainer, @NonNull ConstraintLayout progressContainer,
      @NonNull LinearLayout rewardsRow, @NonNull ConstraintLayout footerContainer,
      @NonNull ImageView crownImage, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull NestedScrollView scrollView, @NonNull ComposeView listCompose,
      @NonNull Button primaryButton, @NonNull ComposeView summaryCompose,
      @NonNull FrameLayout overlayFrame, @NonNull ImageView bannerImage,
      @NonNull ComposeView detailCompose, @NonNull FrameLayout detailFrame,
      @NonNull ComposeView dialogCompose, @NonNull LinearLayout crownsRow,
      @NonNull RecyclerView crownsList, @NonNull Button claimButton, @NonNull Button closeButton,
      @NonNull CardView infoCard, @NonNull FrameLayout infoFrame,
      @NonNull ComposeView footerCompose, @NonNull ComposeView toastCompose,
      @NonNull ComposeView emptyCompose, @NonNull FrameLayout emptyFrame, @NonNull View emptyView,
      @NonNull ComposeView tipCompose, @NonNull ComposeView hintCompose,
      @NonNull ComposeView statusCompose) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.crownAnimation = crownAnimation;
    this.overlayView = overlayView;
    this.shadowView = shadowView;
    this.dividerView = dividerView;
    this.contentFrame = contentFrame;
    this.headerCompose = headerCompose;
    this.topContainer = topContainer;
    this.middleContainer = middleContainer;
    this.bottomContainer = bottomContainer;
    this.badgeContainer = badgeContainer;
    this.progressContainer = progressContainer;
    this.rewardsRow = rewardsRow;
    this.footerContainer = footerContainer;
    this.crownImage = crownImage;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.listCompose = listCompose;
    this.primaryButton = primaryButton;
    this.summaryCompose = summaryCompose;
    this.overlayFrame = overlayFrame;
    this.bannerImage = bannerImage;
    this.detailCompose = detailCompose;
    this.detailFrame = detailFrame;
    this.dialogCompose = dialogCompose;
    this.crownsRow = crownsRow;
    this.crownsList = crownsList;
    this.claimButton = claimButton;
    this.closeButton = closeButton;
    this.infoCard = infoCard;
    this.infoFrame = infoFrame;
    this.footerCompose = footerCompose;
    this.toastCompose = toastCompose;
    this.emptyCompose = emptyCompose;
    this.emptyFrame = emptyFrame;
    this.emptyView = emptyView;
    this.tipCompose = tipCompose;
    this.hintCompose = hintCompose;
    this.statusCompose = statusCompose;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. With a null parent, LayoutInflater ignores the layout_* attributes on
   * the layout's root element.
   */
  @NonNull
  public static ActivityCrownsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies LayoutParams, then adds the view
   * by hand. Inflating with attachToRoot true would return the parent, and bind() needs the layout
   * root. When attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityCrownsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crowns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view below rootView in a fixed order. id is set before each lookup, so
   * when one returns null the break leaves id naming that view. The exception after the block
   * reports the first missing view, and views after it are never checked. rootView must be the
   * inflated activity_crowns root, a CoordinatorLayout, or the casts below throw
   * ClassCastException instead.
   */
  @NonNull
  public static ActivityCrownsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_view;
      // findChildViewById is generic and the assignment casts its result. A view with this id but
      // of another class throws ClassCastException here rather than taking the missing-id path.
      // The same holds for every lookup below.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.crown_animation;
      LottieAnimationView crownAnimation = ViewBindings.findChildViewById(rootView, id);
      if (crownAnimation == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.header_compose;
      ComposeView headerCompose = ViewBindings.findChildViewById(rootView, id);
      if (headerCompose == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.middle_container;
      ConstraintLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.badge_container;
      ConstraintLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.rewards_row;
      LinearLayout rewardsRow = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRow == null) {
        break missingId;
      }

      id = R.id.footer_container;
      ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.crown_image;
      ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
      if (crownImage == null) {
        break missingId;
      }

      // This is not a lookup but the root itself, so coordinatorLayout and getRoot() return the
      // same object. The cast runs before the remaining lookups, so a root of another type fails
      // here even if later ids are also missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.list_compose;
      ComposeView listCompose = ViewBindings.findChildViewById(rootView, id);
      if (listCompose == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.summary_compose;
      ComposeView summaryCompose = ViewBindings.findChildViewById(rootView, id);
      if (summaryCompose == null) {
        break missingId;
      }

      // Looked up by R.id.overlay_content, not an id matching the field name, and the view with
      // that id in this layout must be a FrameLayout. ActivitySpinWheelBinding binds the same id
      // as a ComposeView. Both work because each search stays within its own root.
      id = R.id.overlay_content;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.detail_compose;
      ComposeView detailCompose = ViewBindings.findChildViewById(rootView, id);
      if (detailCompose == null) {
        break missingId;
      }

      id = R.id.detail_frame;
      FrameLayout detailFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailFrame == null) {
        break missingId;
      }

      id = R.id.dialog_compose;
      ComposeView dialogCompose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCompose == null) {
        break missingId;
      }

      id = R.id.crowns_row;
      LinearLayout crownsRow = ViewBindings.findChildViewById(rootView, id);
      if (crownsRow == null) {
        break missingId;
      }

      id = R.id.crowns_list;
      RecyclerView crownsList = ViewBindings.findChildViewById(rootView, id);
      if (crownsList == null) {
        break missingId;
      }

      id = R.id.claim_button;
      Button claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.info_card;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.info_frame;
      FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.footer_compose;
      ComposeView footerCompose = ViewBindings.findChildViewById(rootView, id);
      if (footerCompose == null) {
        break missingId;
      }

      id = R.id.toast_compose;
      ComposeView toastCompose = ViewBindings.findChildViewById(rootView, id);
      if (toastCompose == null) {
        break missingId;
      }

      id = R.id.empty_compose;
      ComposeView emptyCompose = ViewBindings.findChildViewById(rootView, id);
      if (emptyCompose == null) {
        break missingId;
      }

      id = R.id.empty_frame;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrame == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tip_compose;
      ComposeView tipCompose = ViewBindings.findChildViewById(rootView, id);
      if (tipCompose == null) {
        break missingId;
      }

      id = R.id.hint_compose;
      ComposeView hintCompose = ViewBindings.findChildViewById(rootView, id);
      if (hintCompose == null) {
        break missingId;
      }

      id = R.id.status_compose;
      ComposeView statusCompose = ViewBindings.findChildViewById(rootView, id);
      if (statusCompose == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, not the field declaration order.
      // The first argument and coordinatorLayout are the same view.
      return new ActivityCrownsBinding((CoordinatorLayout) rootView, backgroundView, crownAnimation,
          overlayView, shadowView, dividerView, contentFrame, headerCompose, topContainer,
          middleContainer, bottomContainer, badgeContainer, progressContainer, rewardsRow,
          footerContainer, crownImage, coordinatorLayout, scrollView, listCompose, primaryButton,
          summaryCompose, overlayFrame, bannerImage, detailCompose, detailFrame, dialogCompose,
          crownsRow, crownsList, claimButton, closeButton, infoCard, infoFrame, footerCompose,
          toastCompose, emptyCompose, emptyFrame, emptyView, tipCompose, hintCompose,
          statusCompose);
    }
    // Reached only through a break, with id holding the first missing view. The message names it
    // in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

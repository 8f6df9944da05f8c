package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galsavik.gamificationengine.R;

/**
 * Holds typed references to the views of R.layout.fragment_th. Each field is resolved once in
 * bind, so after construction none is null and none is looked up again.
 */
public final class FragmentThBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * mainLayout is a child found by R.id.mainLayout and is a different view from containerLayout,
   * which is the root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FrameLayout exnParentView;

  @NonNull
  public final ComposeView exnVm;

  @NonNull
  public final ComposeView exnVm1;

  @NonNull
  public final LinearLayout firstTypeView;

  @NonNull
  public final LottieAnimationView journeyUnlockedAnimation;

  @NonNull
  public final ComposeView middleTypeView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ComposeView scrollViewComposeView;

  @NonNull
  public final ConstraintLayout secondTypeView;

  @NonNull
  public final ComposeView shineRewardTypeView;

  @NonNull
  public final LinearLayout thirdTypeView;

  @NonNull
  public final View thoughtsDivider;

  @NonNull
  public final ConstraintLayout thoughtsParentView;

  @NonNull
  public final ConstraintLayout tpParentViewGv;

  @NonNull
  public final ComposeView tpVm;

  @NonNull
  public final FrameLayout tpVpHelpView;

  @NonNull
  public final ComposeView tvVpContainer;

  /**
   * containerLayout is the root view itself, not a child found by ID. It is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ComposeView cardComposeView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ComposeView upperComposeView;

  @NonNull
  public final ComposeView lowerComposeView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. rootView
   * and containerLayout receive the same object.
   */
  private FragmentThBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainLayout,
      @NonNull FrameLayout exnParentView, @NonNull ComposeView exnVm,
      @NonNull ComposeView exnVm1, @NonNull LinearLayout firstTypeView,
      @NonNull LottieAnimationView journeyUnlockedAnimation, @NonNull ComposeView middleTypeView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ComposeView scrollViewComposeView,
      @NonNull ConstraintLayout secondTypeView, @NonNull ComposeView shineRewardTypeView,
      @NonNull LinearLayout thirdTypeView, @NonNull View thoughtsDivider,
      @NonNull ConstraintLayout thoughtsParentView, @NonNull ConstraintLayout tpParentViewGv,
      @NonNull ComposeView tpVm, @NonNull FrameLayout tpVpHelpView,
      @NonNull ComposeView tvVpContainer, @NonNull ConstraintLayout containerLayout,
      @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull CardView cardView,
      @NonNull ComposeView cardComposeView, @NonNull LinearLayout contentLayout,
      @NonNull ComposeView upperComposeView, @NonNull ComposeView lowerComposeView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.exnParentView = exnParentView;
    this.exnVm = exnVm;
    this.exnVm1 = exnVm1;
    this.firstTypeView = firstTypeView;
    this.journeyUnlockedAnimation = journeyUnlockedAnimation;
    this.middleTypeView = middleTypeView;
    this.nestedScrollView = nestedScrollView;
    this.scrollViewComposeView = scrollViewComposeView;
    this.secondTypeView = secondTypeView;
    this.shineRewardTypeView = shineRewardTypeView;
    this.thirdTypeView = thirdTypeView;
    this.thoughtsDivider = thoughtsDivider;
    this.thoughtsParentView = thoughtsParentView;
    this.tpParentViewGv = tpParentViewGv;
    this.tpVm = tpVm;
    this.tpVpHelpView = tpVpHelpView;
    this.tvVpContainer = tvVpContainer;
    this.containerLayout = containerLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.cardView = cardView;
    this.cardComposeView = cardComposeView;
    this.contentLayout = contentLayout;
    this.upperComposeView = upperComposeView;
    this.lowerComposeView = lowerComposeView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_th and binds it. When attachToParent is true, parent must not be
   * null, because it is dereferenced to add the root.
   */
  @NonNull
  public static FragmentThBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. Attaching is done explicitly below, so the inflater returns the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_th, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the root is already attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Resolves every required view below rootView. A missing ID raises NullPointerException naming
   * that ID. If all lookups before the cast succeed, a root that is not a ConstraintLayout throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentThBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it names the view that
    // was not found. Only the first missing view in this order is reported.
    int id;
    // Breaking out of this block is the only way to reach the exception below. A pass with no
    // missing view always returns from inside it.
    missingId: {
      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.exnParentView;
      FrameLayout exnParentView = ViewBindings.findChildViewById(rootView, id);
      if (exnParentView == null) {
        break missingId;
      }

      id = R.id.exnVm;
      ComposeView exnVm = ViewBindings.findChildViewById(rootView, id);
      if (exnVm == null) {
        break missingId;
      }

      id = R.id.exnVm1;
      ComposeView exnVm1 = ViewBindings.findChildViewById(rootView, id);
      if (exnVm1 == null) {
        break missingId;
      }

      id = R.id.firstTypeView;
      LinearLayout firstTypeView = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeView == null) {
        break missingId;
      }

      id = R.id.journeyUnlockedAnimation;
      LottieAnimationView journeyUnlockedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (journeyUnlockedAnimation == null) {
        break missingId;
      }

      id = R.id.middleTypeView;
      ComposeView middleTypeView = ViewBindings.findChildViewById(rootView, id);
      if (middleTypeView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewComposeView;
      ComposeView scrollViewComposeView = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewComposeView == null) {
        break missingId;
      }

      id = R.id.secondTypeView;
      ConstraintLayout secondTypeView = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeView == null) {
        break missingId;
      }

      id = R.id.shineRewardTypeView;
      ComposeView shineRewardTypeView = ViewBindings.findChildViewById(rootView, id);
      if (shineRewardTypeView == null) {
        break missingId;
      }

      id = R.id.thirdTypeView;
      LinearLayout thirdTypeView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTypeView == null) {
        break missingId;
      }

      id = R.id.thoughtsDivider;
      View thoughtsDivider = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsDivider == null) {
        break missingId;
      }

      id = R.id.thoughtsParentView;
      ConstraintLayout thoughtsParentView = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsParentView == null) {
        break missingId;
      }

      id = R.id.tpParentViewGv;
      ConstraintLayout tpParentViewGv = ViewBindings.findChildViewById(rootView, id);
      if (tpParentViewGv == null) {
        break missingId;
      }

      id = R.id.tpVm;
      ComposeView tpVm = ViewBindings.findChildViewById(rootView, id);
      if (tpVm == null) {
        break missingId;
      }

      id = R.id.tpVpHelpView;
      FrameLayout tpVpHelpView = ViewBindings.findChildViewById(rootView, id);
      if (tpVpHelpView == null) {
        break missingId;
      }

      id = R.id.tvVpContainer;
      ComposeView tvVpContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvVpContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is not updated here. A failing cast is not
      // reported as a missing view.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardComposeView;
      ComposeView cardComposeView = ViewBindings.findChildViewById(rootView, id);
      if (cardComposeView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.upperComposeView;
      ComposeView upperComposeView = ViewBindings.findChildViewById(rootView, id);
      if (upperComposeView == null) {
        break missingId;
      }

      id = R.id.lowerComposeView;
      ComposeView lowerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (lowerComposeView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // containerLayout is passed twice: once as rootView for getRoot() and once as the public
      // containerLayout field.
      return new FragmentThBinding(containerLayout, mainLayout, exnParentView, exnVm, exnVm1,
          firstTypeView, journeyUnlockedAnimation, middleTypeView, nestedScrollView,
          scrollViewComposeView, secondTypeView, shineRewardTypeView, thirdTypeView,
          thoughtsDivider, thoughtsParentView, tpParentViewGv, tpVm, tpVpHelpView, tvVpContainer,
          containerLayout, primaryButton, secondaryButton, cardView, cardComposeView,
          contentLayout, upperComposeView, lowerComposeView, recyclerView);
    }
    // Example: if exnVm1 is absent, the message is "Missing required view with ID: " followed by a
    // name of the form package:id/exnVm1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

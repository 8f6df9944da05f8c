/*
 * Holds typed references to the views of the row_task_view_type_banner layout under a FrameLayout
 * root. These include two LinearLayouts, a ViewPager, several ComposeViews, two plain Views, a
 * LottieAnimationView and a Button. The inflate overloads create the tree and pass its root to
 * bind. bind resolves every id in a fixed order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException with the name of the first missing id.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;

import com.galsavik.gamificationengine.R;

/**
 * Typed handles to the id'd views of R.layout.row_task_view_type_banner.
 */
public final class RowTaskViewTypeBannerBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot(). Its type depends on the FrameLayout cast at the end of
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ComposeView composeSecond;

  @NonNull
  public final ComposeView composeThird;

  /**
   * Both progress fields are held as plain View, so any view type under those ids is accepted.
   * Code that needs a specific type must cast them itself.
   */
  @NonNull
  public final View taskProgressBgBanner;

  @NonNull
  public final View taskProgressFilledBanner;

  @NonNull
  public final LottieAnimationView lottieSecond;

  /**
   * Typed as ComposeView. A view of another type under this id makes bind throw ClassCastException
   * instead of the missing-id error.
   */
  @NonNull
  public final ComposeView layoutSecondary;

  @NonNull
  public final ComposeView composeFooter;

  @NonNull
  public final Button actionButton;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private RowTaskViewTypeBannerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContent, @NonNull LinearLayout contentContainer, @NonNull ViewPager viewPager, @NonNull ComposeView composeSecond, @NonNull ComposeView composeThird, @NonNull View taskProgressBgBanner, @NonNull View taskProgressFilledBanner, @NonNull LottieAnimationView lottieSecond, @NonNull ComposeView layoutSecondary, @NonNull ComposeView composeFooter, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.contentContainer = contentContainer;
    this.viewPager = viewPager;
    this.composeSecond = composeSecond;
    this.composeThird = composeThird;
    this.taskProgressBgBanner = taskProgressBgBanner;
    this.taskProgressFilledBanner = taskProgressFilledBanner;
    this.lottieSecond = lottieSecond;
    this.layoutSecondary = layoutSecondary;
    this.composeFooter = composeFooter;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root's layout_ attributes get no parent LayoutParams, and the
   * caller must add the root to a container.
   */
  @NonNull
  public static RowTaskViewTypeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTaskViewTypeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that root is the new FrameLayout rather than parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.row_task_view_type_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout and must contain all eleven ids below, each holding a view of
   * the declared type.
   */
  @NonNull
  public static RowTaskViewTypeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so a break leaves id naming the view that was not found.
    // Only the first absent id in this order is reported.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The assignment casts the found view to ViewPager, so a different type throws
      // ClassCastException here.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.composeSecond;
      ComposeView composeSecond = ViewBindings.findChildViewById(rootView, id);
      if (composeSecond == null) {
        break missingId;
      }

      id = R.id.composeThird;
      ComposeView composeThird = ViewBindings.findChildViewById(rootView, id);
      if (composeThird == null) {
        break missingId;
      }

      id = R.id.taskProgressBgBanner;
      View taskProgressBgBanner = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressBgBanner == null) {
        break missingId;
      }

      id = R.id.taskProgressFilledBanner;
      View taskProgressFilledBanner = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressFilledBanner == null) {
        break missingId;
      }

      id = R.id.lottieSecond;
      LottieAnimationView lottieSecond = ViewBindings.findChildViewById(rootView, id);
      if (lottieSecond == null) {
        break missingId;
      }

      id = R.id.layoutSecondary;
      ComposeView layoutSecondary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondary == null) {
        break missingId;
      }

      id = R.id.composeFooter;
      ComposeView composeFooter = ViewBindings.findChildViewById(rootView, id);
      if (composeFooter == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast only after every lookup passed, so a root of the wrong type fails last,
      // with ClassCastException.
      return new RowTaskViewTypeBannerBinding((FrameLayout) rootView, layoutContent, contentContainer, viewPager, composeSecond, composeThird, taskProgressBgBanner, taskProgressFilledBanner, lottieSecond, layoutSecondary, composeFooter, actionButton);
    }
    // getResourceName gives the full name. For example, a missing actionButton yields
    // com.galsavik.gamificationengine:id/actionButton in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

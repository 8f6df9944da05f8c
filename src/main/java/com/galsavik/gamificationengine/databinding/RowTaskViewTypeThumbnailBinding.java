/*
 * Gives typed access to the row_task_view_type_thumbnail layout. Its cardView field is the
 * FrameLayout root itself rather than a looked-up child, so bind checks only the other eleven ids
 * before building the binding. The inflate overloads hand the new root to bind. bind throws a
 * NullPointerException naming the first id it cannot find; otherwise it passes every found view to
 * the private constructor.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;

import com.galsavik.gamificationengine.R;

/**
 * Typed handles to the id'd views of R.layout.row_task_view_type_thumbnail.
 */
public final class RowTaskViewTypeThumbnailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot(). It holds the same object as cardView.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, so getRoot() and cardView return one view and a change made
   * through either applies to both.
   */
  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ComposeView composeFirst;

  @NonNull
  public final ComposeView composeSecond;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ComposeView composeThird;

  /**
   * Both progress fields are plain View, so these lookups can fail only on absence, never on type.
   */
  @NonNull
  public final View taskProgressBg;

  @NonNull
  public final View taskProgressFilled;

  @NonNull
  public final LottieAnimationView lottieSecond;

  @NonNull
  public final ComposeView composeEventCount;

  @NonNull
  public final ComposeView composeFourth;

  @NonNull
  public final ComposeView layoutSecondary;

  @NonNull
  public final Button actionButton;

  /**
   * Private, so every instance comes from bind with all arguments non-null. The first two
   * arguments are the same view.
   */
  private RowTaskViewTypeThumbnailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardView, @NonNull ComposeView composeFirst, @NonNull ComposeView composeSecond, @NonNull ViewPager viewPager, @NonNull ComposeView composeThird, @NonNull View taskProgressBg, @NonNull View taskProgressFilled, @NonNull LottieAnimationView lottieSecond, @NonNull ComposeView composeEventCount, @NonNull ComposeView composeFourth, @NonNull ComposeView layoutSecondary, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.composeFirst = composeFirst;
    this.composeSecond = composeSecond;
    this.viewPager = viewPager;
    this.composeThird = composeThird;
    this.taskProgressBg = taskProgressBg;
    this.taskProgressFilled = taskProgressFilled;
    this.lottieSecond = lottieSecond;
    this.composeEventCount = composeEventCount;
    this.composeFourth = composeFourth;
    this.layoutSecondary = layoutSecondary;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no parent LayoutParams and must be added to a container
   * by the caller.
   */
  @NonNull
  public static RowTaskViewTypeThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTaskViewTypeThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the new FrameLayout and not parent. When attachToParent
    // is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_task_view_type_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding the eleven ids below, each as a view of the declared
   * type, or bind throws.
   */
  @NonNull
  public static RowTaskViewTypeThumbnailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // There is no lookup for cardView because it is the root, so the first check is
      // composeFirst. id is set before each search, so a break leaves it naming the missing view.
      id = R.id.composeFirst;
      ComposeView composeFirst = ViewBindings.findChildViewById(rootView, id);
      if (composeFirst == null) {
        break missingId;
      }

      id = R.id.composeSecond;
      ComposeView composeSecond = ViewBindings.findChildViewById(rootView, id);
      if (composeSecond == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.composeThird;
      ComposeView composeThird = ViewBindings.findChildViewById(rootView, id);
      if (composeThird == null) {
        break missingId;
      }

      id = R.id.taskProgressBg;
      View taskProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressBg == null) {
        break missingId;
      }

      id = R.id.taskProgressFilled;
      View taskProgressFilled = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressFilled == null) {
        break missingId;
      }

      id = R.id.lottieSecond;
      LottieAnimationView lottieSecond = ViewBindings.findChildViewById(rootView, id);
      if (lottieSecond == null) {
        break missingId;
      }

      id = R.id.composeEventCount;
      // The assignment casts the found view to ComposeView, so a view of another type under this
      // id throws ClassCastException.
      ComposeView composeEventCount = ViewBindings.findChildViewById(rootView, id);
      if (composeEventCount == null) {
        break missingId;
      }

      id = R.id.composeFourth;
      ComposeView composeFourth = ViewBindings.findChildViewById(rootView, id);
      if (composeFourth == null) {
        break missingId;
      }

      id = R.id.layoutSecondary;
      ComposeView layoutSecondary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondary == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // rootView is cast twice, once for the private root and once for cardView. A root that is
      // not a FrameLayout throws ClassCastException here, after all eleven lookups have passed.
      return new RowTaskViewTypeThumbnailBinding((FrameLayout) rootView, (FrameLayout) rootView, composeFirst, composeSecond, viewPager, composeThird, taskProgressBg, taskProgressFilled, lottieSecond, composeEventCount, composeFourth, layoutSecondary, actionButton);
    }
    // Converts the failing int id into its full resource name, for example
    // com.galsavik.gamificationengine:id/composeFirst, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the row_view_type_banner layout to typed fields under a FrameLayout root: a LinearLayout, a
 * ViewPager, two ComposeViews, a TextView and a Button. inflate creates the tree and passes its
 * root to bind. bind looks up each id in turn and returns a binding only when all six are present;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galsavik.gamificationengine.R;

/**
 * Typed handles to the id'd views of R.layout.row_view_type_banner.
 */
public final class RowViewTypeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ComposeView composeSecond;

  @NonNull
  public final ComposeView composeFirst;

  /**
   * Typed as TextView. A Button under this id would also pass, since Button extends TextView, but
   * any other view type throws ClassCastException in bind.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final Button actionButton;

  /**
   * Private, so only bind creates instances, and only once all six views are non-null.
   */
  private RowViewTypeBannerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContent, @NonNull ViewPager viewPager, @NonNull ComposeView composeSecond, @NonNull ComposeView composeFirst, @NonNull TextView textView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.viewPager = viewPager;
    this.composeSecond = composeSecond;
    this.composeFirst = composeFirst;
    this.textView = textView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no parent LayoutParams until the caller adds it to
   * a container.
   */
  @NonNull
  public static RowViewTypeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewTypeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the new FrameLayout. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.row_view_type_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout containing every id below, each with a view of the declared
   * type.
   */
  @NonNull
  public static RowViewTypeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its search, so a break leaves id naming the absent view, and only
    // the first missing one is reported.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // composeSecond is looked up before composeFirst, so when both are missing the error names
      // composeSecond.
      id = R.id.composeSecond;
      ComposeView composeSecond = ViewBindings.findChildViewById(rootView, id);
      if (composeSecond == null) {
        break missingId;
      }

      id = R.id.composeFirst;
      ComposeView composeFirst = ViewBindings.findChildViewById(rootView, id);
      if (composeFirst == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a FrameLayout throws ClassCastException only
      // after all six lookups pass.
      return new RowViewTypeBannerBinding((FrameLayout) rootView, layoutContent, viewPager, composeSecond, composeFirst, textView, actionButton);
    }
    // Turns the failing id into its full name, for example
    // com.galsavik.gamificationengine:id/textView, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

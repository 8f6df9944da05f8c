/*
 * Wraps an inflated thumbnail row layout and exposes its views as typed final fields. Callers
 * either inflate the layout through one of the two inflate methods or hand an existing view to
 * bind. Both paths end in bind, which looks up each required child id in turn and throws naming
 * the first one it cannot find. The root view is returned by getRoot and also serves as cardView.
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
 * Typed handles to the id'd views of R.layout.row_view_type_thumbnail.
 */
public final class RowViewTypeThumbnailBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it with the same FrameLayout that it also stores in
   * cardView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final ComposeView footerCompose;

  @NonNull
  public final ComposeView bodyCompose;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  /**
   * Private, so bind is the only place instances come from, and every field has been found before
   * construction.
   */
  private RowViewTypeThumbnailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardView, @NonNull LinearLayout contentLayout, @NonNull ComposeView headerCompose, @NonNull ComposeView footerCompose, @NonNull ComposeView bodyCompose, @NonNull ViewPager pager, @NonNull TextView titleText, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.headerCompose = headerCompose;
    this.footerCompose = footerCompose;
    this.bodyCompose = bodyCompose;
    this.pager = pager;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewTypeThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no layout parameters from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewTypeThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply to the root, while attaching is done
    // only by the addView below; attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.row_view_type_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewTypeThumbnailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still holds the missing view's id.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerCompose;
      ComposeView headerCompose = ViewBindings.findChildViewById(rootView, id);
      if (headerCompose == null) {
        break missingId;
      }

      id = R.id.footerCompose;
      ComposeView footerCompose = ViewBindings.findChildViewById(rootView, id);
      if (footerCompose == null) {
        break missingId;
      }

      id = R.id.bodyCompose;
      ComposeView bodyCompose = ViewBindings.findChildViewById(rootView, id);
      if (bodyCompose == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout and passed twice, as the root and as cardView, so the
      // layout's root must be a FrameLayout or the cast throws ClassCastException.
      return new RowViewTypeThumbnailBinding((FrameLayout) rootView, (FrameLayout) rootView, contentLayout, headerCompose, footerCompose, bodyCompose, pager, titleText, actionButton);
    }
    // The numeric id is turned into its resource name so the exception message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

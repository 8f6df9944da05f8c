package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galsavik.gamificationengine.R;

/**
 * Typed references to the views of R.layout.row_view_type_banner. The root has no public field and
 * is reached only through getRoot().
 */
public final class RowViewTypeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout bannerParentView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ComposeView footerView;

  @NonNull
  public final ComposeView imgView;

  /**
   * Bound from R.id.typeThreeViewPager, an ID that does not match the field name. Renaming the
   * field does not change which view is found.
   */
  @NonNull
  public final ViewPager viewPager;

  private RowViewTypeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ConstraintLayout bannerParentView,
      @NonNull CardView cardView, @NonNull TextView textView, @NonNull ComposeView footerView,
      @NonNull ComposeView imgView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bannerParentView = bannerParentView;
    this.cardView = cardView;
    this.textView = textView;
    this.footerView = footerView;
    this.imgView = imgView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewTypeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. Attaching after inflation keeps the
    // returned view the row root.
    View root = inflater.inflate(R.layout.row_view_type_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewTypeBannerBinding bind(@NonNull View rootView) {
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.footerView;
      ComposeView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.imgView;
      ComposeView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // A missing pager is reported under typeThreeViewPager, not viewPager.
      id = R.id.typeThreeViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast inline, only after all lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view exception.
      return new RowViewTypeBannerBinding((ConstraintLayout) rootView, actionButton,
          bannerParentView, cardView, textView, footerView, imgView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

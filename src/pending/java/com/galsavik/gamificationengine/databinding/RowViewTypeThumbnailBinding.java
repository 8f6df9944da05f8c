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

import com.galsavik.gamificationengine.R$id;
import com.galsavik.gamificationengine.R$layout;

/**
 * Typed handles to the views of row_view_type_thumbnail. bind either fills every field or throws,
 * so no field is ever null.
 */
public final class RowViewTypeThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ComposeView bodyCompose;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ComposeView footerCompose;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ViewPager pager;

  private RowViewTypeThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull CardView cardView,
      @NonNull TextView titleText, @NonNull ComposeView headerCompose,
      @NonNull ConstraintLayout contentLayout, @NonNull ComposeView bodyCompose,
      @NonNull ConstraintLayout constraintLayout, @NonNull ComposeView footerCompose,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.titleText = titleText;
    this.headerCompose = headerCompose;
    this.contentLayout = contentLayout;
    this.bodyCompose = bodyCompose;
    this.constraintLayout = constraintLayout;
    this.footerCompose = footerCompose;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewTypeThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand below. When attachToParent is true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R$layout.row_view_type_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing view; views already found are
   * discarded.
   */
  @NonNull
  public static RowViewTypeThumbnailBinding bind(@NonNull View rootView) {
    // The id of the first missing child view ends up in the exception below.
    int id = R$id.action_button;
    Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
    if (actionButton != null) {
      id = R$id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView != null) {
        id = R$id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = R$id.header_compose;
          ComposeView headerCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
          if (headerCompose != null) {
            // The root itself is the content layout, so the layout's root must be a
            // ConstraintLayout or this cast throws ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R$id.body_compose;
            ComposeView bodyCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (bodyCompose != null) {
              id = R$id.constraint_layout;
              ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
              if (constraintLayout != null) {
                id = R$id.footer_compose;
                ComposeView footerCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
                if (footerCompose != null) {
                  id = R$id.pager;
                  ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                  if (pager != null) {
                    // The same root object is passed twice, as rootView and as contentLayout.
                    return new RowViewTypeThumbnailBinding(contentLayout, actionButton, cardView, titleText,
                        headerCompose, contentLayout, bodyCompose, constraintLayout, footerCompose, pager);
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

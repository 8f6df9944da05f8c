package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for act_banner_detail (the views its code uses). */
public abstract class ActBannerDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAction;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.FrameLayout toolbarContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBanner;

  @NonNull
  public final com.selbevo.databinding.RowCustomToolbarBinding toolbarBinding;

  @NonNull
  public final android.webkit.WebView webView;

  protected ActBannerDetailBinding(Object _bindingComponent, View _root,
      android.widget.TextView tvAction,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.FrameLayout toolbarContainer,
      androidx.appcompat.widget.AppCompatImageView ivBanner,
      com.selbevo.databinding.RowCustomToolbarBinding toolbarBinding,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, 1);
    this.tvAction = tvAction;
    this.rootLayout = rootLayout;
    this.toolbarContainer = toolbarContainer;
    this.ivBanner = ivBanner;
    this.toolbarBinding = toolbarBinding;
    this.webView = webView;
  }
}

/*
 * Base binding for the web view layout, exposing the container, the included inner toolbar binding
 * and the web view.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selbevo.helper.custom.CustomWebView;

public abstract class ActWebviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RowCustomToolbarInnerActBinding toolbar;

  @NonNull
  public final CustomWebView webView;

  /**
   * Fields are assigned once here and, being final, always refer to the same views and toolbar
   * binding afterwards.
   */
  public ActWebviewBinding(Object _bindingComponent, View _root,
      LinearLayout container, RowCustomToolbarInnerActBinding toolbar, CustomWebView webView) {
    // the included toolbar is the only observed field
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.toolbar = toolbar;
    this.webView = webView;
  }
}

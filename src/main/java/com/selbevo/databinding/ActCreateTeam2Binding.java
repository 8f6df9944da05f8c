/*
 * Base binding that holds the root LinearLayout and the included toolbar binding, both handed in
 * by a subclass constructor.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActCreateTeam2Binding extends ViewDataBinding {

  public final LinearLayout linearLayout;

  public final RowCustomToolbarBinding toolbarBinding;

  public ActCreateTeam2Binding(Object _bindingComponent, View _root,
      LinearLayout linearLayout, RowCustomToolbarBinding toolbarBinding) {
    // The 1 reserves one observed local field, used for the toolbar.
    super(_bindingComponent, _root, 1);
    this.linearLayout = linearLayout;
    this.toolbarBinding = toolbarBinding;
  }
}

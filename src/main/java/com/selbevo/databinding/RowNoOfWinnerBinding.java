/*
 * Abstract binding for a row that holds a LinearLayout container, a TextView and an ImageView, set
 * once in the constructor; the 0 passed to the superclass means it observes no fields.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RowNoOfWinnerBinding extends ViewDataBinding {
  public final ImageView ivSelected;

  public final LinearLayout container;

  public final TextView textView;

  public RowNoOfWinnerBinding(Object _bindingComponent, View _root,
      ImageView ivSelected, LinearLayout container, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.ivSelected = ivSelected;
    this.container = container;
    this.textView = textView;
  }
}

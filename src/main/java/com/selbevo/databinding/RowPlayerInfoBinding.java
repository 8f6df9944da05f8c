/*
 * Abstract binding holding three TextViews named firstText, secondText and thirdText, assigned
 * once in the constructor; the 0 passed to the superclass means no fields are observed.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RowPlayerInfoBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public RowPlayerInfoBinding(Object _bindingComponent, View _root,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}

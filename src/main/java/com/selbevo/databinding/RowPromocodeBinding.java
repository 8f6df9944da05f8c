/*
 * Abstract binding for a promocode row, holding the root ConstraintLayout, the code TextView and
 * the description TextView in final fields set once. The constructor's parameter order fixes which
 * view each subclass argument fills, and the 0 passed to ViewDataBinding means no observable
 * fields are tracked.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RowPromocodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView promocodeText;

  @NonNull
  public final TextView promocodeDescription;

  public RowPromocodeBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView promocodeText, TextView promocodeDescription) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.promocodeText = promocodeText;
    this.promocodeDescription = promocodeDescription;
  }
}

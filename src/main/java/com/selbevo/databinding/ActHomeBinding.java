/*
 * Base binding that keeps the root RelativeLayout; it passes zero local fields because nothing is
 * observed.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActHomeBinding extends ViewDataBinding {

  public final RelativeLayout relativeLayout;

  public ActHomeBinding(Object _bindingComponent, View _root,
      RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, 0);
    this.relativeLayout = relativeLayout;
  }
}

/*
 * Base binding holding a FrameLayout and a LinearLayout supplied by a subclass constructor; the
 * zero passed up means no observed local fields.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActJoinLeagueBinding extends ViewDataBinding {

  public final FrameLayout frameContainer;

  public final LinearLayout linearContainer;

  public ActJoinLeagueBinding(Object _bindingComponent, View _root,
      FrameLayout frameContainer, LinearLayout linearContainer) {
    super(_bindingComponent, _root, 0);
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
  }
}

/*
 * Base binding for the player info layout, holding its container and card views. The static
 * inflate creates a new, unattached view tree from that layout with the default binding component
 * and returns its binding.
 */
package com.selbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;
import com.google.android.material.card.MaterialCardView;

public abstract class BsdPlayerInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialCardView card;

  public BsdPlayerInfoBinding(Object _bindingComponent, View _root,
      FrameLayout container, MaterialCardView card) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.card = card;
  }

  @NonNull
  public static BsdPlayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // A null parent and a false attach flag leave adding the root to a view hierarchy to the
    // caller.
    return (BsdPlayerInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bsd_player_info, null, false, defaultComponent);
  }
}

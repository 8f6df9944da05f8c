/*
 * Abstract base for a layout whose root MaterialCardView holds a FrameLayout, both kept as final
 * fields; the static inflate builds the binding with the library's default component. The
 * constructor takes pagerContainer before cardView, so callers pass the FrameLayout first.
 */
package com.selbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;
import com.google.android.material.card.MaterialCardView;

public abstract class PlayerInfoPagerContainerBsdBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final FrameLayout pagerContainer;

  public PlayerInfoPagerContainerBsdBinding(Object _bindingComponent, View _root,
      FrameLayout pagerContainer, MaterialCardView cardView) {
    super(_bindingComponent, _root, 0);
    this.pagerContainer = pagerContainer;
    this.cardView = cardView;
  }

  public static PlayerInfoPagerContainerBsdBinding inflate(LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<PlayerInfoPagerContainerBsdBinding>inflateInternal(inflater, R.layout.player_info_pager_container_bsd, null, false, component);
  }
}

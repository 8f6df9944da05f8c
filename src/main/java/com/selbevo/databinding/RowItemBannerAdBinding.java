/*
 * Base binding for the banner-ad row, exposing only its root CardView as adCard.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class RowItemBannerAdBinding extends ViewDataBinding {
  @NonNull
  public final CardView adCard;

  public RowItemBannerAdBinding(Object _bindingComponent, View _root, CardView adCard) {
    // Zero observable local fields are registered.
    super(_bindingComponent, _root, 0);
    this.adCard = adCard;
  }
}

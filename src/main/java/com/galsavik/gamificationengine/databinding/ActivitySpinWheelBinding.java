/*
 * Gives typed access to the views of R.layout.activity_spin_wheel, including two LuckyWheel views
 * from the spin adapter package; the layout's root must be a LinearLayout. Inflation goes through
 * inflate, which always hands an unattached root to bind. bind looks up ten ids in order and
 * either returns a fully populated instance or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galsavik.gamificationenginespin.adapter.LuckyWheel;

import com.galsavik.gamificationengine.R;

/**
 * Typed handles to the id'd views of R.layout.activity_spin_wheel.
 */
public final class ActivitySpinWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout resultContainer;

  /**
   * bind assigns the looked-up view to the LuckyWheel type, so the layout's coupon_wheel element
   * must be a LuckyWheel or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LuckyWheel couponWheel;

  /**
   * This field shares its type with couponWheel, so swapping the two in the constructor call would
   * compile without error. Only the order of lookups in bind keeps coupon_wheel and crown_wheel in
   * the right fields.
   */
  @NonNull
  public final LuckyWheel crownWheel;

  @NonNull
  public final ComposeView composeOverlay;

  @NonNull
  public final LinearLayout spinsLayout;

  @NonNull
  public final TextView spinsLeftText;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView spinCostText;

  @NonNull
  public final LinearLayout noSpinsLayout;

  /**
   * Reached only from bind, after all ten lookups have returned non-null views.
   */
  private ActivitySpinWheelBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull FrameLayout resultContainer, @NonNull LuckyWheel couponWheel, @NonNull LuckyWheel crownWheel, @NonNull ComposeView composeOverlay, @NonNull LinearLayout spinsLayout, @NonNull TextView spinsLeftText, @NonNull ImageView coinIcon, @NonNull TextView spinCostText, @NonNull LinearLayout noSpinsLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.resultContainer = resultContainer;
    this.couponWheel = couponWheel;
    this.crownWheel = crownWheel;
    this.composeOverlay = composeOverlay;
    this.spinsLayout = spinsLayout;
    this.spinsLeftText = spinsLeftText;
    this.coinIcon = coinIcon;
    this.spinCostText = spinCostText;
    this.noSpinsLayout = noSpinsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpinWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpinWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout rather than parent, which bind needs. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_spin_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpinWheelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves this block with id holding the id that was searched for. For
    // example, a layout that lacks spin_cost_text but has the eight ids before it exits with id
    // equal to R.id.spin_cost_text.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.result_container;
      FrameLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.coupon_wheel;
      LuckyWheel couponWheel = ViewBindings.findChildViewById(rootView, id);
      if (couponWheel == null) {
        break missingId;
      }

      id = R.id.crown_wheel;
      LuckyWheel crownWheel = ViewBindings.findChildViewById(rootView, id);
      if (crownWheel == null) {
        break missingId;
      }

      id = R.id.compose_overlay;
      ComposeView composeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (composeOverlay == null) {
        break missingId;
      }

      id = R.id.spins_layout;
      LinearLayout spinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinsLayout == null) {
        break missingId;
      }

      id = R.id.spins_left_text;
      TextView spinsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (spinsLeftText == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.spin_cost_text;
      TextView spinCostText = ViewBindings.findChildViewById(rootView, id);
      if (spinCostText == null) {
        break missingId;
      }

      id = R.id.no_spins_layout;
      LinearLayout noSpinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSpinsLayout == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout as the layout's outermost element.
      return new ActivitySpinWheelBinding((LinearLayout) rootView, composeView, resultContainer, couponWheel, crownWheel, composeOverlay, spinsLayout, spinsLeftText, coinIcon, spinCostText, noSpinsLayout);
    }
    // Resolves the id to its package:id/entry name, so the message points at the layout element
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

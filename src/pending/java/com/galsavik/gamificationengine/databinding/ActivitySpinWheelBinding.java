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
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavik.gamificationengine.R;
import com.galsavik.gamificationenginespin.adapter.LuckyWheel;

/**
 * Binding for R.layout.activity_spin_wheel. Every field is required, so bind() returns a fully
 * populated instance or throws. mainWheel and secondaryWheel are LuckyWheel views, so those ids
 * must be inflated as that class.
 */
public final class ActivitySpinWheelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final ComposeView spinButtonCompose;

  @NonNull
  public final ComposeView resultCompose;

  @NonNull
  public final FrameLayout pointerFrame;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView pointerImage;

  @NonNull
  public final FrameLayout spinFrame;

  @NonNull
  public final ImageView spinImage;

  @NonNull
  public final ComposeView spinCompose;

  @NonNull
  public final ConstraintLayout resultContainer;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final ImageView wheelBackground;

  @NonNull
  public final CardView wheelCard;

  @NonNull
  public final View wheelHighlight;

  @NonNull
  public final View wheelShadow;

  @NonNull
  public final LuckyWheel mainWheel;

  @NonNull
  public final LuckyWheel secondaryWheel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView ringImage;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ImageView glowImage;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView sparkImage;

  /**
   * Parameters follow neither field order nor lookup order, and many share a type (ImageView,
   * ComposeView, TextView, View). A positional slip in bind() compiles and wires the wrong view.
   */
  private ActivitySpinWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView headerCompose, @NonNull ComposeView spinButtonCompose,
      @NonNull ComposeView resultCompose, @NonNull FrameLayout pointerFrame,
      @NonNull LinearLayout topRow, @NonNull ImageView centerImage,
      @NonNull ImageView pointerImage, @NonNull FrameLayout spinFrame,
      @NonNull ImageView spinImage, @NonNull ComposeView spinCompose,
      @NonNull ConstraintLayout resultContainer, @NonNull LinearLayout bottomRow,
      @NonNull ImageView wheelBackground, @NonNull CardView wheelCard, @NonNull View wheelHighlight,
      @NonNull View wheelShadow, @NonNull LuckyWheel mainWheel, @NonNull LuckyWheel secondaryWheel,
      @NonNull TextView titleText, @NonNull TextView pointsText, @NonNull TextView messageText,
      @NonNull ImageView ringImage, @NonNull ImageView coinImage, @NonNull ImageView glowImage,
      @NonNull ImageView starImage, @NonNull ImageView giftImage, @NonNull ImageView arrowImage,
      @NonNull ImageView sparkImage) {
    this.rootView = rootView;
    this.headerCompose = headerCompose;
    this.spinButtonCompose = spinButtonCompose;
    this.resultCompose = resultCompose;
    this.pointerFrame = pointerFrame;
    this.topRow = topRow;
    this.centerImage = centerImage;
    this.pointerImage = pointerImage;
    this.spinFrame = spinFrame;
    this.spinImage = spinImage;
    this.spinCompose = spinCompose;
    this.resultContainer = resultContainer;
    this.bottomRow = bottomRow;
    this.wheelBackground = wheelBackground;
    this.wheelCard = wheelCard;
    this.wheelHighlight = wheelHighlight;
    this.wheelShadow = wheelShadow;
    this.mainWheel = mainWheel;
    this.secondaryWheel = secondaryWheel;
    this.titleText = titleText;
    this.pointsText = pointsText;
    this.messageText = messageText;
    this.ringImage = ringImage;
    this.coinImage = coinImage;
    this.glowImage = glowImage;
    this.starImage = starImage;
    this.giftImage = giftImage;
    this.arrowImage = arrowImage;
    this.sparkImage = sparkImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpinWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind() receives the layout root, then adds it to parent when
   * asked. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivitySpinWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_spin_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported when several are missing. The first null breaks out
   * with id still set to it. The root must be a ConstraintLayout for the casts below.
   */
  @NonNull
  public static ActivitySpinWheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wheel_background;
      ImageView wheelBackground = ViewBindings.findChildViewById(rootView, id);
      if (wheelBackground == null) {
        break missingId;
      }

      id = R.id.wheel_card;
      CardView wheelCard = ViewBindings.findChildViewById(rootView, id);
      if (wheelCard == null) {
        break missingId;
      }

      // The header is found by R.id.spin_header_compose, an id not matching the field name.
      id = R.id.spin_header_compose;
      ComposeView headerCompose = ViewBindings.findChildViewById(rootView, id);
      if (headerCompose == null) {
        break missingId;
      }

      id = R.id.pointer_frame;
      FrameLayout pointerFrame = ViewBindings.findChildViewById(rootView, id);
      if (pointerFrame == null) {
        break missingId;
      }

      id = R.id.spin_frame;
      FrameLayout spinFrame = ViewBindings.findChildViewById(rootView, id);
      if (spinFrame == null) {
        break missingId;
      }

      // This ComposeView uses R.id.overlay_content, which ActivityCrownsBinding binds as a
      // FrameLayout. The search stays within this root, so the view here must be a ComposeView or
      // the assignment throws ClassCastException.
      id = R.id.overlay_content;
      ComposeView spinCompose = ViewBindings.findChildViewById(rootView, id);
      if (spinCompose == null) {
        break missingId;
      }

      id = R.id.pointer_image;
      ImageView pointerImage = ViewBindings.findChildViewById(rootView, id);
      if (pointerImage == null) {
        break missingId;
      }

      id = R.id.spin_image;
      ImageView spinImage = ViewBindings.findChildViewById(rootView, id);
      if (spinImage == null) {
        break missingId;
      }

      id = R.id.ring_image;
      ImageView ringImage = ViewBindings.findChildViewById(rootView, id);
      if (ringImage == null) {
        break missingId;
      }

      id = R.id.glow_image;
      ImageView glowImage = ViewBindings.findChildViewById(rootView, id);
      if (glowImage == null) {
        break missingId;
      }

      id = R.id.center_image;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.main_wheel;
      // The generic lookup is cast on assignment. A view of another class under main_wheel throws
      // ClassCastException, not the missing-id exception.
      LuckyWheel mainWheel = ViewBindings.findChildViewById(rootView, id);
      if (mainWheel == null) {
        break missingId;
      }

      id = R.id.secondary_wheel;
      LuckyWheel secondaryWheel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryWheel == null) {
        break missingId;
      }

      id = R.id.wheel_shadow;
      View wheelShadow = ViewBindings.findChildViewById(rootView, id);
      if (wheelShadow == null) {
        break missingId;
      }

      id = R.id.wheel_highlight;
      View wheelHighlight = ViewBindings.findChildViewById(rootView, id);
      if (wheelHighlight == null) {
        break missingId;
      }

      id = R.id.spin_button_compose;
      ComposeView spinButtonCompose = ViewBindings.findChildViewById(rootView, id);
      if (spinButtonCompose == null) {
        break missingId;
      }

      id = R.id.result_compose;
      ComposeView resultCompose = ViewBindings.findChildViewById(rootView, id);
      if (resultCompose == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup, so resultContainer and getRoot() are the same
      // object. The cast runs before the later lookups, so a wrong root type fails here first.
      ConstraintLayout resultContainer = (ConstraintLayout) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.coin_image;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.star_image;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.top_row;
      LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.spark_image;
      ImageView sparkImage = ViewBindings.findChildViewById(rootView, id);
      if (sparkImage == null) {
        break missingId;
      }

      // Arguments go by constructor position. resultContainer and the first argument are the same
      // view.
      return new ActivitySpinWheelBinding((ConstraintLayout) rootView, headerCompose,
          spinButtonCompose, resultCompose, pointerFrame, topRow, centerImage, pointerImage,
          spinFrame, spinImage, spinCompose, resultContainer, bottomRow, wheelBackground, wheelCard,
          wheelHighlight, wheelShadow, mainWheel, secondaryWheel, titleText, pointsText, messageText,
          ringImage, coinImage, glowImage, starImage, giftImage, arrowImage, sparkImage);
    }
    // Reached only through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

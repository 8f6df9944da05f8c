package com.selbevo.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for custom_no_data_layout (the views its code uses). */
public abstract class CustomNoDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView d;

  @NonNull
  public final AppCompatTextView c;

  @NonNull
  public final AppCompatTextView b;

  @NonNull
  public final AppCompatImageView e;

  @NonNull
  public final LottieAnimationView f;

  @NonNull
  public final MaterialButton g;

  @NonNull
  public final AppCompatTextView i;

  @NonNull
  public final AppCompatTextView j;

  @NonNull
  public final AppCompatTextView h;

  protected CustomNoDataLayoutBinding(Object _bindingComponent, View _root,
      AppCompatTextView d,
      AppCompatTextView c,
      AppCompatTextView b,
      AppCompatImageView e,
      LottieAnimationView f,
      MaterialButton g,
      AppCompatTextView i,
      AppCompatTextView j,
      AppCompatTextView h) {
    super(_bindingComponent, _root, 0);
    this.d = d;
    this.c = c;
    this.b = b;
    this.e = e;
    this.f = f;
    this.g = g;
    this.i = i;
    this.j = j;
    this.h = h;
  }
}

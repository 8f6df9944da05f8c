package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_select_cp_vcp (the views its code uses). */
public abstract class RowSelectCpVcpBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivPlayerProfile;

  @NonNull
  public final com.selbevo.helper.custom.CircularImageView ivFlag;

  @NonNull
  public final android.widget.LinearLayout containerCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayerName;

  @NonNull
  public final android.widget.TextView tvPoints;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCaptainSelectedBy;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvViceCaptainSelectedBy;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayerRole;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvC;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVC;

  protected RowSelectCpVcpBinding(Object _bindingComponent, View _root,
      com.google.android.material.imageview.ShapeableImageView ivPlayerProfile,
      com.selbevo.helper.custom.CircularImageView ivFlag,
      android.widget.LinearLayout containerCard,
      androidx.appcompat.widget.AppCompatTextView tvPlayerName,
      android.widget.TextView tvPoints,
      androidx.appcompat.widget.AppCompatTextView tvCaptainSelectedBy,
      androidx.appcompat.widget.AppCompatTextView tvViceCaptainSelectedBy,
      androidx.appcompat.widget.AppCompatTextView tvPlayerRole,
      androidx.appcompat.widget.AppCompatTextView tvC,
      androidx.appcompat.widget.AppCompatTextView tvVC) {
    super(_bindingComponent, _root, 0);
    this.ivPlayerProfile = ivPlayerProfile;
    this.ivFlag = ivFlag;
    this.containerCard = containerCard;
    this.tvPlayerName = tvPlayerName;
    this.tvPoints = tvPoints;
    this.tvCaptainSelectedBy = tvCaptainSelectedBy;
    this.tvViceCaptainSelectedBy = tvViceCaptainSelectedBy;
    this.tvPlayerRole = tvPlayerRole;
    this.tvC = tvC;
    this.tvVC = tvVC;
  }
}

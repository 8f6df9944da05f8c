package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_my_team (the views its code uses). */
public abstract class RowMyTeamBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView groupCompleted;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTeam;

  @NonNull
  public final android.widget.LinearLayout groupUpcoming;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cvLineups;

  @NonNull
  public final com.selbevo.helper.custom.CircularImageView cvTeam;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivClone;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivEdit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivShare;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivTeam1Flag;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivTeam2Flag;

  @NonNull
  public final com.selbevo.helper.custom.CircularImageView fifthRoleLayout;

  @NonNull
  public final android.widget.LinearLayout fourthRoleLayout;

  @NonNull
  public final android.widget.LinearLayout cardBgLayout;

  @NonNull
  public final android.widget.LinearLayout viewGameBg;

  @NonNull
  public final android.widget.TextView tvTeamPoints;

  @NonNull
  public final com.google.android.material.card.MaterialCardView rootCard;

  @NonNull
  public final android.widget.TextView tvTeam1Name;

  @NonNull
  public final android.widget.TextView tvTeam2Name;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTeam1Count;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTeam2Count;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLineupsInfo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTeamName;

  @NonNull
  public final android.widget.TextView tvCaptainName;

  @NonNull
  public final android.widget.TextView tvViceCaptainName;

  @NonNull
  public final android.widget.TextView tvFirstRoleCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSecondRole;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSecondRoleCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvThirdRole;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvThirdRoleCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFourthRole;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFourthRoleCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFirstRole;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFifthRoleCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFifthRole;

  @NonNull
  public final android.view.View view8;

  @NonNull
  public final android.widget.ImageView ivCaptain;

  @NonNull
  public final android.widget.ImageView ivViceCaptain;

  protected RowMyTeamBinding(Object _bindingComponent, View _root,
      com.google.android.material.card.MaterialCardView groupCompleted,
      androidx.constraintlayout.widget.ConstraintLayout clTeam,
      android.widget.LinearLayout groupUpcoming,
      com.google.android.material.card.MaterialCardView cvLineups,
      com.selbevo.helper.custom.CircularImageView cvTeam,
      androidx.appcompat.widget.AppCompatImageView ivClone,
      androidx.appcompat.widget.AppCompatImageView ivEdit,
      androidx.appcompat.widget.AppCompatImageView ivShare,
      com.google.android.material.imageview.ShapeableImageView ivTeam1Flag,
      com.google.android.material.imageview.ShapeableImageView ivTeam2Flag,
      com.selbevo.helper.custom.CircularImageView fifthRoleLayout,
      android.widget.LinearLayout fourthRoleLayout,
      android.widget.LinearLayout cardBgLayout,
      android.widget.LinearLayout viewGameBg,
      android.widget.TextView tvTeamPoints,
      com.google.android.material.card.MaterialCardView rootCard,
      android.widget.TextView tvTeam1Name,
      android.widget.TextView tvTeam2Name,
      androidx.appcompat.widget.AppCompatTextView tvTeam1Count,
      androidx.appcompat.widget.AppCompatTextView tvTeam2Count,
      androidx.appcompat.widget.AppCompatTextView tvLineupsInfo,
      androidx.appcompat.widget.AppCompatTextView tvTeamName,
      android.widget.TextView tvCaptainName,
      android.widget.TextView tvViceCaptainName,
      android.widget.TextView tvFirstRoleCount,
      androidx.appcompat.widget.AppCompatTextView tvSecondRole,
      androidx.appcompat.widget.AppCompatTextView tvSecondRoleCount,
      androidx.appcompat.widget.AppCompatTextView tvThirdRole,
      androidx.appcompat.widget.AppCompatTextView tvThirdRoleCount,
      androidx.appcompat.widget.AppCompatTextView tvFourthRole,
      androidx.appcompat.widget.AppCompatTextView tvFourthRoleCount,
      androidx.appcompat.widget.AppCompatTextView tvFirstRole,
      androidx.appcompat.widget.AppCompatTextView tvFifthRoleCount,
      androidx.appcompat.widget.AppCompatTextView tvFifthRole,
      android.view.View view8,
      android.widget.ImageView ivCaptain,
      android.widget.ImageView ivViceCaptain) {
    super(_bindingComponent, _root, 0);
    this.groupCompleted = groupCompleted;
    this.clTeam = clTeam;
    this.groupUpcoming = groupUpcoming;
    this.cvLineups = cvLineups;
    this.ivEdit = ivEdit;
    this.ivClone = ivClone;
    this.ivTeam1Flag = ivTeam1Flag;
    this.ivTeam2Flag = ivTeam2Flag;
    this.cvTeam = cvTeam;
    this.viewGameBg = viewGameBg;
    this.fifthRoleLayout = fifthRoleLayout;
    this.fourthRoleLayout = fourthRoleLayout;
    this.cardBgLayout = cardBgLayout;
    this.rootCard = rootCard;
    this.tvTeamPoints = tvTeamPoints;
    this.ivShare = ivShare;
    this.tvTeam1Name = tvTeam1Name;
    this.tvTeam2Name = tvTeam2Name;
    this.tvTeam1Count = tvTeam1Count;
    this.tvTeam2Count = tvTeam2Count;
    this.tvLineupsInfo = tvLineupsInfo;
    this.tvTeamName = tvTeamName;
    this.tvCaptainName = tvCaptainName;
    this.tvViceCaptainName = tvViceCaptainName;
    this.tvFirstRoleCount = tvFirstRoleCount;
    this.tvSecondRole = tvSecondRole;
    this.tvSecondRoleCount = tvSecondRoleCount;
    this.tvThirdRole = tvThirdRole;
    this.tvThirdRoleCount = tvThirdRoleCount;
    this.tvFourthRole = tvFourthRole;
    this.tvFourthRoleCount = tvFourthRoleCount;
    this.tvFirstRole = tvFirstRole;
    this.tvFifthRoleCount = tvFifthRoleCount;
    this.tvFifthRole = tvFifthRole;
    this.view8 = view8;
    this.ivCaptain = ivCaptain;
    this.ivViceCaptain = ivViceCaptain;
  }
}

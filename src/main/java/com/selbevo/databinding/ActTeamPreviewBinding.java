package com.selbevo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for act_team_preview (the views its code uses). */
public abstract class ActTeamPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomNavigation;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageButton ivGroundBg;

  @NonNull
  public final AppCompatImageButton ivTeamAFlag;

  @NonNull
  public final View div1;

  @NonNull
  public final AppCompatImageView ivTeamBFlag;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivPitchBorder;

  @NonNull
  public final View labelRank;

  @NonNull
  public final View view4;

  @NonNull
  public final ImageView ivPitch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivInfo;

  @NonNull
  public final ShapeableImageView ivShare;

  @NonNull
  public final TextView btnPrev;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LinearLayout llSwipe;

  @NonNull
  public final TextView txtTeam1Players;

  @NonNull
  public final TextView txtTeam2Players;

  @NonNull
  public final TextView txtTeamStatus;

  @NonNull
  public final TextView txtTeamName;

  @NonNull
  public final TextView txtTeamPts;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final android.widget.TextView tvRank;

  protected ActTeamPreviewBinding(Object _bindingComponent, View _root,
      ConstraintLayout bottomNavigation,
      ConstraintLayout rootLayout,
      AppCompatImageButton ivGroundBg,
      AppCompatImageButton ivTeamAFlag,
      View div1,
      AppCompatImageView ivTeamBFlag,
      ImageView ivEdit,
      AppCompatImageView ivPitchBorder,
      View labelRank,
      View view4,
      ImageView ivPitch,
      ImageView ivClose,
      ShapeableImageView ivInfo,
      ShapeableImageView ivShare,
      TextView btnPrev,
      TextView btnNext,
      LinearLayout llSwipe,
      TextView txtTeam1Players,
      TextView txtTeam2Players,
      TextView txtTeamStatus,
      TextView txtTeamName,
      TextView txtTeamPts,
      ViewPager viewPager,
      android.widget.TextView tvRank) {
    super(_bindingComponent, _root, 0);
    this.bottomNavigation = bottomNavigation;
    this.rootLayout = rootLayout;
    this.ivGroundBg = ivGroundBg;
    this.ivTeamAFlag = ivTeamAFlag;
    this.div1 = div1;
    this.ivTeamBFlag = ivTeamBFlag;
    this.ivEdit = ivEdit;
    this.ivPitchBorder = ivPitchBorder;
    this.labelRank = labelRank;
    this.view4 = view4;
    this.ivPitch = ivPitch;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.ivShare = ivShare;
    this.btnPrev = btnPrev;
    this.btnNext = btnNext;
    this.llSwipe = llSwipe;
    this.txtTeam1Players = txtTeam1Players;
    this.txtTeam2Players = txtTeam2Players;
    this.txtTeamStatus = txtTeamStatus;
    this.txtTeamName = txtTeamName;
    this.txtTeamPts = txtTeamPts;
    this.viewPager = viewPager;
    this.tvRank = tvRank;
  }
}

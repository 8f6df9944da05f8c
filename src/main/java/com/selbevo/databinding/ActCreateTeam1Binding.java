package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for act_create_team1 (the views its code uses). */
public abstract class ActCreateTeam1Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView previewButton;

  @NonNull
  public final android.widget.LinearLayout autoPickButton;

  @NonNull
  public final android.widget.TextView btnNext;

  @NonNull
  public final android.widget.LinearLayout sortSelectedButton;

  @NonNull
  public final android.widget.LinearLayout sortPointsButton;

  @NonNull
  public final com.google.android.material.card.MaterialCardView sortCreditsButton;

  @NonNull
  public final com.selbevo.databinding.RowCustomToolbarBinding toolbarBinding;

  @NonNull
  public final android.widget.ImageView filterButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView lineupsView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView selectedIndicator;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView pointsIndicator;

  @NonNull
  public final android.widget.ImageView creditsIndicator;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivLeftTeamFlag;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivRightTeamFlag;

  @NonNull
  public final android.widget.LinearLayout layoutPlayers;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.TextView teamAShortName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView teamBShortName;

  @NonNull
  public final android.widget.TextView teamSizeText;

  @NonNull
  public final android.widget.TextView teamACount;

  @NonNull
  public final android.widget.TextView teamBCount;

  @NonNull
  public final android.widget.TextView playerCountText;

  @NonNull
  public final android.widget.TextView creditText;

  @NonNull
  public final android.widget.TextView roleDescText;

  @NonNull
  public final android.widget.TextView view9;

  @NonNull
  public final com.selbevo.helper.custom.CustomViewPager viewPager;

  @NonNull
  public final android.widget.LinearLayout layoutFooter;

  protected ActCreateTeam1Binding(Object _bindingComponent, View _root,
      android.widget.TextView previewButton,
      android.widget.LinearLayout autoPickButton,
      android.widget.TextView btnNext,
      android.widget.LinearLayout sortSelectedButton,
      android.widget.LinearLayout sortPointsButton,
      com.google.android.material.card.MaterialCardView sortCreditsButton,
      com.selbevo.databinding.RowCustomToolbarBinding toolbarBinding,
      android.widget.ImageView filterButton,
      androidx.appcompat.widget.AppCompatImageView lineupsView,
      androidx.appcompat.widget.AppCompatImageView selectedIndicator,
      androidx.appcompat.widget.AppCompatImageView pointsIndicator,
      android.widget.ImageView creditsIndicator,
      com.google.android.material.imageview.ShapeableImageView ivLeftTeamFlag,
      com.google.android.material.imageview.ShapeableImageView ivRightTeamFlag,
      android.widget.LinearLayout layoutPlayers,
      android.widget.ProgressBar progressBar,
      com.google.android.material.tabs.TabLayout tabLayout,
      android.widget.TextView teamAShortName,
      androidx.appcompat.widget.AppCompatTextView teamBShortName,
      android.widget.TextView teamSizeText,
      android.widget.TextView teamACount,
      android.widget.TextView teamBCount,
      android.widget.TextView playerCountText,
      android.widget.TextView creditText,
      android.widget.TextView roleDescText,
      android.widget.TextView view9,
      com.selbevo.helper.custom.CustomViewPager viewPager,
      android.widget.LinearLayout layoutFooter) {
    super(_bindingComponent, _root, 1);
    this.previewButton = previewButton;
    this.autoPickButton = autoPickButton;
    this.btnNext = btnNext;
    this.sortSelectedButton = sortSelectedButton;
    this.sortPointsButton = sortPointsButton;
    this.sortCreditsButton = sortCreditsButton;
    this.toolbarBinding = toolbarBinding;
    this.filterButton = filterButton;
    this.lineupsView = lineupsView;
    this.selectedIndicator = selectedIndicator;
    this.pointsIndicator = pointsIndicator;
    this.creditsIndicator = creditsIndicator;
    this.ivLeftTeamFlag = ivLeftTeamFlag;
    this.ivRightTeamFlag = ivRightTeamFlag;
    this.layoutPlayers = layoutPlayers;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.teamAShortName = teamAShortName;
    this.teamBShortName = teamBShortName;
    this.teamSizeText = teamSizeText;
    this.teamACount = teamACount;
    this.teamBCount = teamBCount;
    this.playerCountText = playerCountText;
    this.creditText = creditText;
    this.roleDescText = roleDescText;
    this.view9 = view9;
    this.viewPager = viewPager;
    this.layoutFooter = layoutFooter;
  }
}

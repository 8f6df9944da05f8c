/*
 * Maps the views of R.layout.activity_crowns onto typed public final fields, so callers can reach
 * them without calling findViewById themselves. Both inflate overloads inflate the layout
 * unattached, add it to a parent if asked, and then pass the root to bind. bind looks up every id
 * in a fixed order under that root and builds the instance only when all of them are found. A
 * single absent id stops the whole binding with a NullPointerException naming that id, so a
 * returned instance never holds a null view. Each instance is immutable after construction and
 * shares no state with other instances.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import com.galsavik.gamificationengine.R;

/**
 * Typed handles to the id'd views of R.layout.activity_crowns.
 */
public final class ActivityCrownsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot. It is the rootView
   * passed to bind and cast to FrameLayout there, so the layout's outermost element must be a
   * FrameLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor from a lookup that bind has
   * already checked against null, so callers can read it directly without a null check.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final FrameLayout headerView;

  /**
   * bind only finds this ComposeView and sets no content on it; the same holds for every other
   * ComposeView field here.
   */
  @NonNull
  public final ComposeView headerComposeView;

  @NonNull
  public final ConstraintLayout constraintLayoutBg;

  @NonNull
  public final FrameLayout levelStatusLayout;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final View balanceBgView;

  @NonNull
  public final ComposeView balanceComposeView;

  @NonNull
  public final LinearLayout balanceLayoutHide;

  @NonNull
  public final View balanceBgViewHide;

  @NonNull
  public final LinearLayout standardLayout;

  /**
   * Typed as ImageView, so a view of an unrelated class under this id fails in bind with
   * ClassCastException, not with the missing-view NullPointerException.
   */
  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final Button rewardsButton;

  @NonNull
  public final View standardSeparator;

  @NonNull
  public final ComposeView standardComposeView;

  @NonNull
  public final LinearLayout compactLayout;

  @NonNull
  public final ComposeView statusComposeView;

  @NonNull
  public final ComposeView kycComposeView;

  @NonNull
  public final View kycDivider;

  @NonNull
  public final LinearLayout cashSectionContainer;

  @NonNull
  public final TextView cashSectionLabel;

  @NonNull
  public final ComposeView walletComposeView;

  @NonNull
  public final FrameLayout whatIsCashView;

  @NonNull
  public final ComposeView cashComposeView;

  @NonNull
  public final View cashSectionSeparator;

  @NonNull
  public final FrameLayout infoFrame;

  @NonNull
  public final LinearLayout selectorCardView;

  @NonNull
  public final TextView earnSelectorButton;

  @NonNull
  public final TextView redeemSelectorButton;

  @NonNull
  public final ComposeView selectorView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final ComposeView earnTabView;

  @NonNull
  public final ComposeView burnTabView;

  @NonNull
  public final ConstraintLayout constraintLayoutCs;

  @NonNull
  public final LinearLayout linearLayoutCrownsContainer;

  @NonNull
  public final View listHeader;

  /**
   * The binding sets no adapter or layout manager on this list; the caller must supply both.
   */
  @NonNull
  public final RecyclerView recyclerViewCampaign;

  @NonNull
  public final View listFooter;

  @NonNull
  public final ComposeView emptyStateComposeView;

  /**
   * A LottieAnimationView from the Lottie library; bind only locates it and leaves its animation
   * settings as the layout declares them.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null. The
   * parameter order must match the call in bind one for one: many neighbouring parameters share a
   * type (View, ComposeView, LinearLayout), so a swapped pair would still compile and silently put
   * views in the wrong fields.
   */
  private ActivityCrownsBinding(@NonNull FrameLayout rootView, @NonNull View overlayView, @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout scrollContainer, @NonNull FrameLayout headerView, @NonNull ComposeView headerComposeView, @NonNull ConstraintLayout constraintLayoutBg, @NonNull FrameLayout levelStatusLayout, @NonNull LinearLayout balanceLayout, @NonNull View balanceBgView, @NonNull ComposeView balanceComposeView, @NonNull LinearLayout balanceLayoutHide, @NonNull View balanceBgViewHide, @NonNull LinearLayout standardLayout, @NonNull ImageView imageView7, @NonNull Button rewardsButton, @NonNull View standardSeparator, @NonNull ComposeView standardComposeView, @NonNull LinearLayout compactLayout, @NonNull ComposeView statusComposeView, @NonNull ComposeView kycComposeView, @NonNull View kycDivider, @NonNull LinearLayout cashSectionContainer, @NonNull TextView cashSectionLabel, @NonNull ComposeView walletComposeView, @NonNull FrameLayout whatIsCashView, @NonNull ComposeView cashComposeView, @NonNull View cashSectionSeparator, @NonNull FrameLayout infoFrame, @NonNull LinearLayout selectorCardView, @NonNull TextView earnSelectorButton, @NonNull TextView redeemSelectorButton, @NonNull ComposeView selectorView, @NonNull LinearLayout tabContainer, @NonNull ComposeView earnTabView, @NonNull ComposeView burnTabView, @NonNull ConstraintLayout constraintLayoutCs, @NonNull LinearLayout linearLayoutCrownsContainer, @NonNull View listHeader, @NonNull RecyclerView recyclerViewCampaign, @NonNull View listFooter, @NonNull ComposeView emptyStateComposeView, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.nestedScrollView = nestedScrollView;
    this.scrollContainer = scrollContainer;
    this.headerView = headerView;
    this.headerComposeView = headerComposeView;
    this.constraintLayoutBg = constraintLayoutBg;
    this.levelStatusLayout = levelStatusLayout;
    this.balanceLayout = balanceLayout;
    this.balanceBgView = balanceBgView;
    this.balanceComposeView = balanceComposeView;
    this.balanceLayoutHide = balanceLayoutHide;
    this.balanceBgViewHide = balanceBgViewHide;
    this.standardLayout = standardLayout;
    this.imageView7 = imageView7;
    this.rewardsButton = rewardsButton;
    this.standardSeparator = standardSeparator;
    this.standardComposeView = standardComposeView;
    this.compactLayout = compactLayout;
    this.statusComposeView = statusComposeView;
    this.kycComposeView = kycComposeView;
    this.kycDivider = kycDivider;
    this.cashSectionContainer = cashSectionContainer;
    this.cashSectionLabel = cashSectionLabel;
    this.walletComposeView = walletComposeView;
    this.whatIsCashView = whatIsCashView;
    this.cashComposeView = cashComposeView;
    this.cashSectionSeparator = cashSectionSeparator;
    this.infoFrame = infoFrame;
    this.selectorCardView = selectorCardView;
    this.earnSelectorButton = earnSelectorButton;
    this.redeemSelectorButton = redeemSelectorButton;
    this.selectorView = selectorView;
    this.tabContainer = tabContainer;
    this.earnTabView = earnTabView;
    this.burnTabView = burnTabView;
    this.constraintLayoutCs = constraintLayoutCs;
    this.linearLayoutCrownsContainer = linearLayoutCrownsContainer;
    this.listHeader = listHeader;
    this.recyclerViewCampaign = recyclerViewCampaign;
    this.listFooter = listFooter;
    this.emptyStateComposeView = emptyStateComposeView;
    this.animationView = animationView;
  }

  /**
   * Returns the same FrameLayout on every call. After inflate(inflater) that root has no parent,
   * so the caller must place it, for example with setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent, the inflater has no container to
   * resolve the root's layout_ attributes against, and the returned root is unattached.
   */
  @NonNull
  public static ActivityCrownsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_crowns and binds it. When attachToParent is true, parent must be
   * non-null, because it is dereferenced to add the root.
   */
  @NonNull
  public static ActivityCrownsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than parent, which is what bind needs. A non-null parent still supplies the layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_crowns, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation honours attachToParent while root stays the value handed
      // to bind. addView with no index puts the root after parent's existing children.
      parent.addView(root);
    }
    // Any id missing from the layout surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Binds a hierarchy that is already inflated, for example one set by an activity, by looking up
   * each required id below rootView. The lookups run in the same order as the fields and stop at
   * the first null, so when several ids are absent only the earliest one is reported.
   * ViewBindings.findChildViewById searches the children of rootView and their descendants, so
   * rootView itself is never matched. If rootView is not a ViewGroup, the very first lookup
   * (overlayView) fails.
   */
  @NonNull
  public static ActivityCrownsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path after it. The
    // return inside the block runs only when all lookups succeed, so the code after the block is
    // reached only when a view is missing.
    missingId: {
      // id is assigned before each lookup so that at any break it holds exactly the id that was
      // not found; the error path reads it to build the message.
      id = R.id.overlayView;
      // Generic lookup whose result type is taken from the local variable it is assigned to; for a
      // plain View, a view of any class matches.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      // A null here means no descendant carries R.id.overlayView, and all remaining lookups are
      // skipped.
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.headerView;
      FrameLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.headerComposeView;
      ComposeView headerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (headerComposeView == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBg;
      ConstraintLayout constraintLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBg == null) {
        break missingId;
      }

      id = R.id.levelStatusLayout;
      FrameLayout levelStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelStatusLayout == null) {
        break missingId;
      }

      id = R.id.balanceLayout;
      LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balanceBgView;
      View balanceBgView = ViewBindings.findChildViewById(rootView, id);
      if (balanceBgView == null) {
        break missingId;
      }

      id = R.id.balanceComposeView;
      ComposeView balanceComposeView = ViewBindings.findChildViewById(rootView, id);
      if (balanceComposeView == null) {
        break missingId;
      }

      id = R.id.balanceLayoutHide;
      LinearLayout balanceLayoutHide = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayoutHide == null) {
        break missingId;
      }

      id = R.id.balanceBgViewHide;
      View balanceBgViewHide = ViewBindings.findChildViewById(rootView, id);
      if (balanceBgViewHide == null) {
        break missingId;
      }

      id = R.id.standardLayout;
      LinearLayout standardLayout = ViewBindings.findChildViewById(rootView, id);
      if (standardLayout == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.rewardsButton;
      Button rewardsButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardsButton == null) {
        break missingId;
      }

      id = R.id.standardSeparator;
      View standardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (standardSeparator == null) {
        break missingId;
      }

      id = R.id.standardComposeView;
      ComposeView standardComposeView = ViewBindings.findChildViewById(rootView, id);
      if (standardComposeView == null) {
        break missingId;
      }

      id = R.id.compactLayout;
      LinearLayout compactLayout = ViewBindings.findChildViewById(rootView, id);
      if (compactLayout == null) {
        break missingId;
      }

      id = R.id.statusComposeView;
      ComposeView statusComposeView = ViewBindings.findChildViewById(rootView, id);
      if (statusComposeView == null) {
        break missingId;
      }

      id = R.id.kycComposeView;
      ComposeView kycComposeView = ViewBindings.findChildViewById(rootView, id);
      if (kycComposeView == null) {
        break missingId;
      }

      id = R.id.kycDivider;
      View kycDivider = ViewBindings.findChildViewById(rootView, id);
      if (kycDivider == null) {
        break missingId;
      }

      id = R.id.cashSectionContainer;
      LinearLayout cashSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashSectionContainer == null) {
        break missingId;
      }

      id = R.id.cashSectionLabel;
      TextView cashSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashSectionLabel == null) {
        break missingId;
      }

      id = R.id.walletComposeView;
      ComposeView walletComposeView = ViewBindings.findChildViewById(rootView, id);
      if (walletComposeView == null) {
        break missingId;
      }

      id = R.id.whatIsCashView;
      FrameLayout whatIsCashView = ViewBindings.findChildViewById(rootView, id);
      if (whatIsCashView == null) {
        break missingId;
      }

      id = R.id.cashComposeView;
      ComposeView cashComposeView = ViewBindings.findChildViewById(rootView, id);
      if (cashComposeView == null) {
        break missingId;
      }

      id = R.id.cashSectionSeparator;
      View cashSectionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cashSectionSeparator == null) {
        break missingId;
      }

      id = R.id.infoFrame;
      FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.selectorCardView;
      LinearLayout selectorCardView = ViewBindings.findChildViewById(rootView, id);
      if (selectorCardView == null) {
        break missingId;
      }

      id = R.id.earnSelectorButton;
      TextView earnSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (earnSelectorButton == null) {
        break missingId;
      }

      id = R.id.redeemSelectorButton;
      TextView redeemSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemSelectorButton == null) {
        break missingId;
      }

      id = R.id.selectorView;
      ComposeView selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.earnTabView;
      ComposeView earnTabView = ViewBindings.findChildViewById(rootView, id);
      if (earnTabView == null) {
        break missingId;
      }

      id = R.id.burnTabView;
      ComposeView burnTabView = ViewBindings.findChildViewById(rootView, id);
      if (burnTabView == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCs;
      ConstraintLayout constraintLayoutCs = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCs == null) {
        break missingId;
      }

      id = R.id.linearLayoutCrownsContainer;
      LinearLayout linearLayoutCrownsContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCrownsContainer == null) {
        break missingId;
      }

      id = R.id.listHeader;
      View listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.recyclerViewCampaign;
      // Assigned to RecyclerView, so a view of another class under this id throws
      // ClassCastException on this line, before the null check runs.
      RecyclerView recyclerViewCampaign = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCampaign == null) {
        break missingId;
      }

      id = R.id.listFooter;
      View listFooter = ViewBindings.findChildViewById(rootView, id);
      if (listFooter == null) {
        break missingId;
      }

      id = R.id.emptyStateComposeView;
      ComposeView emptyStateComposeView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateComposeView == null) {
        break missingId;
      }

      id = R.id.animationView;
      // This is the last of the 42 lookups, so reaching the return below proves that every bound
      // id was found.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. A root of another ViewGroup type
      // passes every lookup above and then fails here with ClassCastException.
      return new ActivityCrownsBinding((FrameLayout) rootView, overlayView, nestedScrollView, scrollContainer, headerView, headerComposeView, constraintLayoutBg, levelStatusLayout, balanceLayout, balanceBgView, balanceComposeView, balanceLayoutHide, balanceBgViewHide, standardLayout, imageView7, rewardsButton, standardSeparator, standardComposeView, compactLayout, statusComposeView, kycComposeView, kycDivider, cashSectionContainer, cashSectionLabel, walletComposeView, whatIsCashView, cashComposeView, cashSectionSeparator, infoFrame, selectorCardView, earnSelectorButton, redeemSelectorButton, selectorView, tabContainer, earnTabView, burnTabView, constraintLayoutCs, linearLayoutCrownsContainer, listHeader, recyclerViewCampaign, listFooter, emptyStateComposeView, animationView);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message. For
    // example, if every id before R.id.kycDivider is found but that one is not, id equals
    // R.id.kycDivider here, and the message ends with its name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so inflate and bind never give a caller a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

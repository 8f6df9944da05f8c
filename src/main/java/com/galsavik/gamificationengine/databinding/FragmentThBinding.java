/*
 * Gives typed, final references to the views of the fragment_th layout under a FrameLayout root,
 * so callers do not have to call findViewById repeatedly. Either inflate overload builds the view
 * tree and passes its root to bind, and bind can also wrap a tree inflated elsewhere. bind looks
 * up each id in a fixed order and hands every match to the private constructor. If any id is
 * absent it throws a NullPointerException naming the first one it missed, so a binding object
 * exists only when all its views were found.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import com.galsavik.gamificationengine.R;

/**
 * Typed handles to the id'd views of R.layout.fragment_th.
 */
public final class FragmentThBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(). Its FrameLayout type comes from the cast at the
   * end of bind, so a layout whose root is some other type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and set once by the constructor. It keeps pointing at the same view
   * instance for the life of this binding, even if that view is later removed from the tree.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ComposeView composeTop;

  @NonNull
  public final LinearLayout greyBackgr;

  @NonNull
  public final LinearLayout thSelectorLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ComposeView composeCard;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final ComposeView composeMiddle;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ComposeView composeBar;

  @NonNull
  public final ComposeView composeBottom;

  @NonNull
  public final FrameLayout frameOverlay;

  @NonNull
  public final ComposeView composeOverlay;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ComposeView composeBanner;

  @NonNull
  public final ComposeView composeHeader;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final LottieAnimationView loadAnimationView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComposeView composeScroll;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final ComposeView composeFooter;

  private FragmentThBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ComposeView composeTop, @NonNull LinearLayout greyBackgr, @NonNull LinearLayout thSelectorLayout, @NonNull CardView cardView, @NonNull Button secondaryButton, @NonNull Button primaryButton, @NonNull ComposeView composeCard, @NonNull LinearLayout layoutHeader, @NonNull ComposeView composeMiddle, @NonNull View dividerView, @NonNull ComposeView composeBar, @NonNull ComposeView composeBottom, @NonNull FrameLayout frameOverlay, @NonNull ComposeView composeOverlay, @NonNull LinearLayout layoutContent, @NonNull ComposeView composeBanner, @NonNull ComposeView composeHeader, @NonNull LinearLayout linearTop, @NonNull LottieAnimationView loadAnimationView, @NonNull RecyclerView recyclerView, @NonNull ComposeView composeScroll, @NonNull LinearLayout layoutFooter, @NonNull LinearLayout linearFooter, @NonNull ComposeView composeFooter) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.composeTop = composeTop;
    this.greyBackgr = greyBackgr;
    this.thSelectorLayout = thSelectorLayout;
    this.cardView = cardView;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.composeCard = composeCard;
    this.layoutHeader = layoutHeader;
    this.composeMiddle = composeMiddle;
    this.dividerView = dividerView;
    this.composeBar = composeBar;
    this.composeBottom = composeBottom;
    this.frameOverlay = frameOverlay;
    this.composeOverlay = composeOverlay;
    this.layoutContent = layoutContent;
    this.composeBanner = composeBanner;
    this.composeHeader = composeHeader;
    this.linearTop = linearTop;
    this.loadAnimationView = loadAnimationView;
    this.recyclerView = recyclerView;
    this.composeScroll = composeScroll;
    this.layoutFooter = layoutFooter;
    this.linearFooter = linearFooter;
    this.composeFooter = composeFooter;
  }

  /**
   * The covariant return lets callers use the root as a FrameLayout without a cast, although
   * ViewBinding.getRoot declares only View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root's layout_ attributes therefore get no parent
   * LayoutParams, and the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentThBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static FragmentThBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. The parent
    // still supplies LayoutParams, and inflate returns the new root rather than the parent, which
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_th, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the root is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Wraps a view tree from any source. rootView must be a FrameLayout and must hold every id
   * below, each with a view of the declared type. A view of the wrong type fails with
   * ClassCastException at its assignment, not with the missing-id error.
   */
  @NonNull
  public static FragmentThBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so breaking out of this block leaves id
    // naming the view that was not found. When several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.scrollView;
      // findChildViewById searches below rootView. The assignment casts its result to
      // NestedScrollView.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The order of these lookups only decides which id is reported on failure; when all views
      // are present it has no effect on the result.
      id = R.id.composeTop;
      ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
      if (composeTop == null) {
        break missingId;
      }

      id = R.id.greyBackgr;
      LinearLayout greyBackgr = ViewBindings.findChildViewById(rootView, id);
      if (greyBackgr == null) {
        break missingId;
      }

      id = R.id.thSelectorLayout;
      LinearLayout thSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (thSelectorLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.composeCard;
      ComposeView composeCard = ViewBindings.findChildViewById(rootView, id);
      if (composeCard == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.composeMiddle;
      ComposeView composeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (composeMiddle == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Declared as plain View, so any view type under this id passes; this lookup can fail only
      // when the view is absent.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.composeBar;
      ComposeView composeBar = ViewBindings.findChildViewById(rootView, id);
      if (composeBar == null) {
        break missingId;
      }

      id = R.id.composeBottom;
      ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
      if (composeBottom == null) {
        break missingId;
      }

      id = R.id.frameOverlay;
      FrameLayout frameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (frameOverlay == null) {
        break missingId;
      }

      id = R.id.composeOverlay;
      ComposeView composeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (composeOverlay == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.composeBanner;
      ComposeView composeBanner = ViewBindings.findChildViewById(rootView, id);
      if (composeBanner == null) {
        break missingId;
      }

      id = R.id.composeHeader;
      ComposeView composeHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeHeader == null) {
        break missingId;
      }

      id = R.id.linearTop;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.loadAnimationView;
      LottieAnimationView loadAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (loadAnimationView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.composeScroll;
      ComposeView composeScroll = ViewBindings.findChildViewById(rootView, id);
      if (composeScroll == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.linearFooter;
      LinearLayout linearFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearFooter == null) {
        break missingId;
      }

      id = R.id.composeFooter;
      ComposeView composeFooter = ViewBindings.findChildViewById(rootView, id);
      if (composeFooter == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast comes last, so a wrong root type
      // shows up only after all children were found.
      return new FragmentThBinding((FrameLayout) rootView, scrollView, composeTop, greyBackgr, thSelectorLayout, cardView, secondaryButton, primaryButton, composeCard, layoutHeader, composeMiddle, dividerView, composeBar, composeBottom, frameOverlay, composeOverlay, layoutContent, composeBanner, composeHeader, linearTop, loadAnimationView, recyclerView, composeScroll, layoutFooter, linearFooter, composeFooter);
    }
    // getResourceName turns the int id into its full name. For example, a missing composeTop gives
    // com.galsavik.gamificationengine:id/composeTop.
    String missingId = rootView.getResources().getResourceName(id);
    // That name is appended to the fixed prefix, giving "Missing required view with ID:
    // com.galsavik.gamificationengine:id/composeTop".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

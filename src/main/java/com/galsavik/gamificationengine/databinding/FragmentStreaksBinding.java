/*
 * Binds the fragment_streaks layout, rooted in a NestedScrollView, to twenty-one typed child
 * fields plus the root. The one-argument inflate forwards to the three-argument one with no
 * parent; that method inflates R.layout.fragment_streaks, optionally adds the root to a parent,
 * and calls bind. bind looks up each child id in a fixed order inside a labeled block, leaving the
 * block on the first null, and either returns a fully populated holder or throws naming the
 * missing id. All fields are final and non-null once construction succeeds.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavik.gamificationengine.R;

/**
 * Typed handles to the id'd views of R.layout.fragment_streaks.
 */
public final class FragmentStreaksBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout root itself, not a child found by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ComposeView firstComposeView;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  /**
   * A LinearLayout looked up by R.id.streaksCardView; streaksCardView1 is a separate LinearLayout
   * under its own id.
   */
  @NonNull
  public final LinearLayout streaksCardView;

  @NonNull
  public final ComposeView fifthComposeView;

  @NonNull
  public final LinearLayout fifthLinearLayout;

  /**
   * A ProgressBar at R.id.circularProgressbar; bind requires it like every other field, so the
   * layout must contain it for binding to succeed.
   */
  @NonNull
  public final ProgressBar circularProgressbar;

  @NonNull
  public final ImageView innerImage;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  /**
   * Typed as plain View, so a view of any widget class with this id binds without a cast failure.
   */
  @NonNull
  public final View balanceBgView;

  @NonNull
  public final ComposeView fourthComposeView;

  @NonNull
  public final ConstraintLayout thirdConstraintLayout;

  @NonNull
  public final LinearLayout streaksWelcomeLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView secondTitleTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final View secondDividerView;

  @NonNull
  public final LinearLayout streaksCardView1;

  @NonNull
  public final ComposeView thirdComposeView;

  /**
   * Only the RecyclerView itself is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments are positional and many share a type, such as runs of LinearLayout and TextView
   * parameters, so bind must pass them in exactly this order; secondTextView comes before
   * firstTextView.
   */
  private FragmentStreaksBinding(@NonNull NestedScrollView rootView, @NonNull ComposeView firstComposeView, @NonNull ConstraintLayout secondConstraintLayout, @NonNull LinearLayout streaksCardView, @NonNull ComposeView fifthComposeView, @NonNull LinearLayout fifthLinearLayout, @NonNull ProgressBar circularProgressbar, @NonNull ImageView innerImage, @NonNull TextView secondTextView, @NonNull TextView firstTextView, @NonNull LinearLayout fourthLinearLayout, @NonNull View balanceBgView, @NonNull ComposeView fourthComposeView, @NonNull ConstraintLayout thirdConstraintLayout, @NonNull LinearLayout streaksWelcomeLayout, @NonNull TextView titleTextView, @NonNull TextView secondTitleTextView, @NonNull TextView thirdTextView, @NonNull View secondDividerView, @NonNull LinearLayout streaksCardView1, @NonNull ComposeView thirdComposeView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstComposeView = firstComposeView;
    this.secondConstraintLayout = secondConstraintLayout;
    this.streaksCardView = streaksCardView;
    this.fifthComposeView = fifthComposeView;
    this.fifthLinearLayout = fifthLinearLayout;
    this.circularProgressbar = circularProgressbar;
    this.innerImage = innerImage;
    this.secondTextView = secondTextView;
    this.firstTextView = firstTextView;
    this.fourthLinearLayout = fourthLinearLayout;
    this.balanceBgView = balanceBgView;
    this.fourthComposeView = fourthComposeView;
    this.thirdConstraintLayout = thirdConstraintLayout;
    this.streaksWelcomeLayout = streaksWelcomeLayout;
    this.titleTextView = titleTextView;
    this.secondTitleTextView = secondTitleTextView;
    this.thirdTextView = thirdTextView;
    this.secondDividerView = secondDividerView;
    this.streaksCardView1 = streaksCardView1;
    this.thirdComposeView = thirdComposeView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreaksBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent, which bind
    // needs; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_streaks, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreaksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw after it; id is set before every lookup, so it still holds the failing id at that
    // point. Example: if R.id.innerImage is absent, the first six lookups succeed, id equals
    // R.id.innerImage, and the message names it.
    missingId: {
      id = R.id.firstComposeView;
      // The generic lookup returns the declared type directly; a view of another class under this
      // id would throw ClassCastException on assignment.
      ComposeView firstComposeView = ViewBindings.findChildViewById(rootView, id);
      if (firstComposeView == null) {
        break missingId;
      }

      id = R.id.secondConstraintLayout;
      ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraintLayout == null) {
        break missingId;
      }

      id = R.id.streaksCardView;
      LinearLayout streaksCardView = ViewBindings.findChildViewById(rootView, id);
      if (streaksCardView == null) {
        break missingId;
      }

      id = R.id.fifthComposeView;
      ComposeView fifthComposeView = ViewBindings.findChildViewById(rootView, id);
      if (fifthComposeView == null) {
        break missingId;
      }

      id = R.id.fifthLinearLayout;
      LinearLayout fifthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLinearLayout == null) {
        break missingId;
      }

      id = R.id.circularProgressbar;
      ProgressBar circularProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressbar == null) {
        break missingId;
      }

      id = R.id.innerImage;
      ImageView innerImage = ViewBindings.findChildViewById(rootView, id);
      if (innerImage == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.fourthLinearLayout;
      LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      id = R.id.balanceBgView;
      View balanceBgView = ViewBindings.findChildViewById(rootView, id);
      if (balanceBgView == null) {
        break missingId;
      }

      id = R.id.fourthComposeView;
      ComposeView fourthComposeView = ViewBindings.findChildViewById(rootView, id);
      if (fourthComposeView == null) {
        break missingId;
      }

      id = R.id.thirdConstraintLayout;
      ConstraintLayout thirdConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdConstraintLayout == null) {
        break missingId;
      }

      id = R.id.streaksWelcomeLayout;
      LinearLayout streaksWelcomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (streaksWelcomeLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.secondTitleTextView;
      TextView secondTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleTextView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.secondDividerView;
      View secondDividerView = ViewBindings.findChildViewById(rootView, id);
      if (secondDividerView == null) {
        break missingId;
      }

      id = R.id.streaksCardView1;
      LinearLayout streaksCardView1 = ViewBindings.findChildViewById(rootView, id);
      if (streaksCardView1 == null) {
        break missingId;
      }

      id = R.id.thirdComposeView;
      ComposeView thirdComposeView = ViewBindings.findChildViewById(rootView, id);
      if (thirdComposeView == null) {
        break missingId;
      }

      // This is the last lookup; any id after a missing one is never searched, so the message
      // reports only the first absent view in this order.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, not searched; a root other than NestedScrollView throws
      // ClassCastException here even though every child was found.
      return new FragmentStreaksBinding((NestedScrollView) rootView, firstComposeView, secondConstraintLayout, streaksCardView, fifthComposeView, fifthLinearLayout, circularProgressbar, innerImage, secondTextView, firstTextView, fourthLinearLayout, balanceBgView, fourthComposeView, thirdConstraintLayout, streaksWelcomeLayout, titleTextView, secondTitleTextView, thirdTextView, secondDividerView, streaksCardView1, thirdComposeView, recyclerView);
    }
    // The local String reuses the label's name; labels live in their own namespace, so this
    // compiles and refers only to the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the full package:type/entry name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

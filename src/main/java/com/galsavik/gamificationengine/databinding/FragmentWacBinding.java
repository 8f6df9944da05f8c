/*
 * Binds the fragment_wac layout, whose root is a ScrollView, to typed fields. These are a
 * ComposeView found under R.id.banna and three LinearLayouts found under middleTypeView,
 * peopleView and postView. inflate builds the tree and calls bind. bind checks each id in turn and
 * throws a NullPointerException naming the first absent one.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavik.gamificationengine.R;

/**
 * Offers only the three-argument inflate, so callers must always pass a parent, which may be null,
 * and an attach flag.
 */
public final class FragmentWacBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComposeView composeHeader;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final LinearLayout linearThird;

  private FragmentWacBinding(@NonNull ScrollView rootView, @NonNull ComposeView composeHeader,
      @NonNull ScrollView scrollView, @NonNull LinearLayout linearFirst,
      @NonNull LinearLayout linearSecond, @NonNull LinearLayout linearThird) {
    this.rootView = rootView;
    this.composeHeader = composeHeader;
    this.scrollView = scrollView;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.linearThird = linearThird;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root stays the new ScrollView. If attachToParent is true and
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_wac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWacBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The composeHeader field is filled from the view with id banna. Field name and id differ,
      // so search by this id when editing the layout.
      id = R.id.banna;
      ComposeView composeHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeHeader == null) {
        break missingId;
      }

      // The root is cast, not found by ID, so id still names composeHeader here. A root that is not a
      // ScrollView throws ClassCastException once composeHeader is found.
      ScrollView scrollView = (ScrollView) rootView;

      // The LinearLayout fields map to middleTypeView, peopleView and postView in that order. The
      // order of lookups decides which id is reported when several are missing.
      id = R.id.middleTypeView;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.peopleView;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.postView;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      // scrollView is passed twice and fills both the private rootView and the public scrollView
      // field.
      return new FragmentWacBinding(scrollView, composeHeader, scrollView, linearFirst, linearSecond,
          linearThird);
    }
    // Builds the message from the full resource name of whichever id was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

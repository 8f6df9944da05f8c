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
 * Typed references to the views of R.layout.fragment_wac. The root is a ScrollView, and the public
 * scrollView field is that same root.
 */
public final class FragmentWacBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComposeView banna;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout middleTypeView;

  @NonNull
  public final LinearLayout peopleView;

  @NonNull
  public final LinearLayout postView;

  private FragmentWacBinding(@NonNull ScrollView rootView, @NonNull ComposeView banna,
      @NonNull ScrollView scrollView, @NonNull LinearLayout middleTypeView,
      @NonNull LinearLayout peopleView, @NonNull LinearLayout postView) {
    this.rootView = rootView;
    this.banna = banna;
    this.scrollView = scrollView;
    this.middleTypeView = middleTypeView;
    this.peopleView = peopleView;
    this.postView = postView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. Attaching after inflation keeps the
    // returned view the layout root.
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
      id = R.id.banna;
      ComposeView banna = ViewBindings.findChildViewById(rootView, id);
      if (banna == null) {
        break missingId;
      }

      // The root is cast, not found by ID, so id still names banna here. A root that is not a
      // ScrollView throws ClassCastException once banna is found.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.middleTypeView;
      LinearLayout middleTypeView = ViewBindings.findChildViewById(rootView, id);
      if (middleTypeView == null) {
        break missingId;
      }

      id = R.id.peopleView;
      LinearLayout peopleView = ViewBindings.findChildViewById(rootView, id);
      if (peopleView == null) {
        break missingId;
      }

      id = R.id.postView;
      LinearLayout postView = ViewBindings.findChildViewById(rootView, id);
      if (postView == null) {
        break missingId;
      }

      // scrollView is passed both as rootView for getRoot() and as the public scrollView field.
      return new FragmentWacBinding(scrollView, banna, scrollView, middleTypeView, peopleView,
          postView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

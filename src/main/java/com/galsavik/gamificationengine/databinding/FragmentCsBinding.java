/*
 * Binds the fragment_cs layout, whose root is a ConstraintLayout holding two ComposeViews and two
 * WebViews. inflate builds the views from R.layout.fragment_cs, optionally adds the root to a
 * parent, and calls bind; bind resolves the four children in the order R.id.h, R.id.o0, R.id.d3,
 * R.id.f3 and throws on the first one it cannot find.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavik.gamificationengine.R;

/**
 * Holds the views of layout fragment_cs. rootView and constraintLayout refer to the same ConstraintLayout
 * object.
 */
public final class FragmentCsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView firstComposeView;

    @NonNull
    public final ComposeView secondComposeView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final WebView firstWebView;

    @NonNull
    public final WebView secondWebView;

    /**
     * The constructor takes the root twice, as rootView and constraintLayout, with the root passed
     * between the two compose views, so arguments must follow this signature rather than the field
     * order.
     */
    private FragmentCsBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView firstComposeView, @NonNull ConstraintLayout constraintLayout, @NonNull ComposeView secondComposeView, @NonNull WebView firstWebView, @NonNull WebView secondWebView) {
        this.rootView = rootView;
        this.firstComposeView = firstComposeView;
        this.constraintLayout = constraintLayout;
        this.secondComposeView = secondComposeView;
        this.firstWebView = firstWebView;
        this.secondWebView = secondWebView;
    }

    @NonNull
    public static FragmentCsBinding bind(@NonNull View rootView) {
        // i follows the id being looked up; on failure the message below uses it, so a missing
        // R.id.d3 is reported by that id even though both compose views were found.
        int i = R.id.h;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, i);
        if (composeView != null) {
            // The cast happens between lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException only after R.id.h was found.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            i = R.id.o0;
            ComposeView composeView1 = (ComposeView) ViewBindings.findChildViewById(rootView, i);
            if (composeView1 != null) {
                i = R.id.d3;
                WebView webView = (WebView) ViewBindings.findChildViewById(rootView, i);
                if (webView != null) {
                    i = R.id.f3;
                    WebView webView1 = (WebView) ViewBindings.findChildViewById(rootView, i);
                    if (webView1 != null) {
                        return new FragmentCsBinding(constraintLayout, composeView, constraintLayout, composeView1, webView, webView1);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentCsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View rootView = layoutInflater.inflate(R.layout.fragment_cs, viewGroup, false);
        // A true flag needs a non-null parent, since the root is added to it right away.
        if (attachToParent) {
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

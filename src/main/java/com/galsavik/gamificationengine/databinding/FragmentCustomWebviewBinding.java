/*
 * Holds the fragment_custom_webview layout's root ConstraintLayout and its one required WebView.
 * inflate creates the views, optionally attaches them, and passes the root to bind, which throws
 * if R.id.e3 is not found.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavik.gamificationengine.R;

public final class FragmentCustomWebviewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView webView;

    private FragmentCustomWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @NonNull
    public static FragmentCustomWebviewBinding bind(@NonNull View rootView) {
        // The result is cast to WebView; null means no view with R.id.e3 exists in the tree, which
        // the throw below handles.
        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.e3);
        if (webView != null) {
            // Casting the root fails with ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new FragmentCustomWebviewBinding((ConstraintLayout) rootView, webView);
        }
        // The message names R.id.e3 by its full resource name, built only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.e3)));
    }

    @NonNull
    public static FragmentCustomWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_custom_webview, viewGroup, false);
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

/*
 * Wraps the dialog_consent layout in a typed holder: inflate builds the views, optionally attaches
 * them, and passes the root to bind, which requires the child R.id.m1 and stores it beside the
 * root CardView.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavik.gamificationengine.R;

public final class DialogConsentBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final ComposeView composeView;

    private DialogConsentBinding(@NonNull CardView rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    public static DialogConsentBinding bind(@NonNull View rootView) {
        // If no view carries R.id.m1, the lookup yields null and bind throws below instead of
        // returning a holder with a null field.
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.m1);
        if (composeView != null) {
            return new DialogConsentBinding((CardView) rootView, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.m1)));
    }

    @NonNull
    public static DialogConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attachment happens
        // separately below, so bind receives the inflated root rather than the parent.
        View rootView = inflater.inflate(R.layout.dialog_consent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}

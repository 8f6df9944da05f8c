/*
 * Binds the contest scorecard layout, whose only mapped view is the root, a CustomWebView. The
 * constructor maps one slot, passes the web view to the base class, moves the root tag from the
 * layout marker to this binding and marks the binding dirty. There are no variables or observed
 * fields, so the dirty flag is the only state.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selbevo.helper.custom.CustomWebView;

public class FragContestScorecardBindingImpl extends FragContestScorecardBinding {

    /**
     * Starts at -1, so pending work is reported until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public FragContestScorecardBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // One slot with no include table and no id table: only the root is mapped, into slot 0.
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 1,
                        null, null));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public FragContestScorecardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so the root itself must be a CustomWebView or the cast fails.
        super(bindingComponent, root, (CustomWebView) bindings[0]
                );
        // webView and root are the same view, so this clears the layout tag just before setRootTag
        // replaces it with this binding.
        webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

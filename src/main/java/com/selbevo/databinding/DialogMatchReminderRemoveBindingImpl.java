/*
 * Binds the match reminder remove dialog layout, which has no variables or expressions. The
 * constructor maps three ids into slots, passes those views to the base constructor in title,
 * message and button order, then marks the binding dirty. A single dirty flag tracks pending work:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selbevo.R;
import com.google.android.material.button.MaterialButton;

/**
 * A generated DataBinding implementation for the match reminder remove dialog UI.
 */
public class DialogMatchReminderRemoveBindingImpl extends DialogMatchReminderRemoveBinding {

    /**
     * Holds three ids in slots 1 to 3, with slot 0 kept for the root, which is why mapBindings
     * receives 4.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Begins at -1 with every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        // R.id.L6 fills slot 1 and R.id.L slot 2; the constructor hands slot 2 to titleView and
        // slot 1 to messageView, so editing these entries changes which view each field holds.
        viewIndexes.put(R.id.L6, 1);
        viewIndexes.put(R.id.L, 2);
        viewIndexes.put(R.id.m, 3);
    }

    public DialogMatchReminderRemoveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any id without storing the value.
        return true;
    }

    public DialogMatchReminderRemoveBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                @NonNull View root,
                                                @Nullable Object[] bindings) {
        // Slot 2 goes to the title parameter and slot 1 to the message parameter, the reverse of
        // slot order; slot 3 is the remove button.
        super(root,
                (TextView) bindings[2],
                (TextView) bindings[1],
                (MaterialButton) bindings[3],
                bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind; the rebind's executeBindings resets it to 0.
        invalidateAll();
    }
}

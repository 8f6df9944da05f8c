/*
 * Binds the match reminder dialog layout, which has no variables or expressions to evaluate. The
 * constructor maps the inflated views into an array, hands three of them to the base class and
 * then marks the binding dirty. A single dirty flag is the only state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports it.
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
 * A generated DataBinding implementation for the match reminder dialog UI.
 */
public class DialogMatchReminderBindingImpl extends DialogMatchReminderBinding {

    /**
     * Maps three view ids to slots 1 to 3 of the bindings array; slot 0 is kept for the root,
     * which is why mapBindings is asked for 4 slots.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at -1 with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.d, 1);
        viewIndexes.put(R.id.e, 2);
        viewIndexes.put(R.id.m, 3);
    }

    public DialogMatchReminderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only means clearing the flag;
            // hasPendingBindings then returns false until invalidateAll runs again.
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
        // Accepts any id and value and stores neither, so callers always see true.
        return true;
    }

    public DialogMatchReminderBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root,
                                          @Nullable Object[] bindings) {
        // Slot 1 becomes titleView, slot 2 messageView and slot 3 confirmButton, following the
        // order of the viewIndexes entries.
        super(root,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (MaterialButton) bindings[3],
                bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        // The root is tagged only after the layout tag of slot 0 has been cleared.
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, whose executeBindings brings it back to 0.
        invalidateAll();
    }
}

/*
 * Binds a create-team row whose layout has no variables or expressions. The constructor has
 * mapBindings collect 13 views, with the root FrameLayout at slot 0 and the id-mapped views at
 * slots 1 to 12, and passes them to the base class. invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty bit, so a rebind changes no view.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowCreateTeamBindingImpl extends RowCreateTeamBinding {

    /**
     * Maps view ids to slots 1 to 12 of the bindings array; slot 0 is the root. Any change here
     * must match a cast in the constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.createTeamAvatar, 1);
        sViewsWithIds.put(R.id.createTeamOverlayIcon, 2);
        sViewsWithIds.put(R.id.createTeamFirstText, 3);
        sViewsWithIds.put(R.id.createTeamSecondText, 4);
        sViewsWithIds.put(R.id.createTeamThirdText, 5);
        sViewsWithIds.put(R.id.createTeamShapedImage, 6);
        sViewsWithIds.put(R.id.createTeamFourthText, 7);
        sViewsWithIds.put(R.id.createTeamFifthText, 8);
        sViewsWithIds.put(R.id.createTeamSixthText, 9);
        sViewsWithIds.put(R.id.createTeamSeventhText, 10);
        sViewsWithIds.put(R.id.createTeamEighthText, 11);
        sViewsWithIds.put(R.id.createTeamEndIcon, 12);
    }

    /**
     * -1 sets every bit, so the binding reads as pending until its first pass.
     */
    public long mDirtyFlags = -1L;

    public RowCreateTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public RowCreateTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the base constructor's parameter order. A slot whose view has a
        // different type throws a ClassCastException here.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (com.selbevo.helper.custom.CircularImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.cbSelect.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 right away, so a first (empty) binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value, including -1, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
            // No variables exist, so each id is accepted and ignored.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes are never handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no expressions exist.
            mDirtyFlags = 0;
        }
    }
}

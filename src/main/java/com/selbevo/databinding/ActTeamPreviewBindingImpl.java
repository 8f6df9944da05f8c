/*
 * Binds the team preview layout by looking up its views by id and handing them to the base class;
 * it declares no variables and observes nothing. The single dirty bit is set by invalidateAll,
 * reported by hasPendingBindings and cleared by executeBindings, which changes no view, so the
 * only lasting work is moving the view references into the base fields at construction.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.selbevo.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ActTeamPreviewBindingImpl extends ActTeamPreviewBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; slots 1 to 25 come from
        // this table, slot 0 is not listed here, and the array size of 26 passed to mapBindings
        // covers them all.
        sViewsWithIds.put(com.selbevo.R.id.tv_rank, 25);
        sViewsWithIds.put(R.id.D4, 1);
        sViewsWithIds.put(R.id.k2, 2);
        sViewsWithIds.put(R.id.n1, 3);
        sViewsWithIds.put(R.id.t2, 4);
        sViewsWithIds.put(R.id.s2, 5);
        sViewsWithIds.put(R.id.Ha, 6);
        sViewsWithIds.put(R.id.X3, 7);
        sViewsWithIds.put(R.id.I, 8);
        sViewsWithIds.put(R.id.C9, 9);
        sViewsWithIds.put(R.id.E, 10);
        sViewsWithIds.put(R.id.c, 11);
        sViewsWithIds.put(R.id.Z2, 12);
        sViewsWithIds.put(R.id.u8, 13);
        sViewsWithIds.put(R.id.K0, 14);
        sViewsWithIds.put(R.id.b3, 15);
        sViewsWithIds.put(R.id.A8, 16);
        sViewsWithIds.put(R.id.z2, 17);
        sViewsWithIds.put(R.id.H2, 18);
        sViewsWithIds.put(R.id.e2, 19);
        sViewsWithIds.put(R.id.W1, 20);
        sViewsWithIds.put(R.id.P2, 21);
        sViewsWithIds.put(R.id.d9, 22);
        sViewsWithIds.put(R.id.e9, 23);
        sViewsWithIds.put(R.id.Q2, 24);
    }
    /**
     * Begins with all bits set so hasPendingBindings is true before the constructor finishes;
     * invalidateAll then narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActTeamPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    public ActTeamPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, or a ClassCastException is thrown while
        // constructing.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageButton) bindings[10]
            , (AppCompatImageButton) bindings[8]
            , (View) bindings[14]
            , (AppCompatImageView) bindings[20]
            , (ImageView) bindings[19]
            , (AppCompatImageView) bindings[2]
            , (View) bindings[5]
            , (View) bindings[4]
            , (ImageView) bindings[17]
            , (ImageView) bindings[18]
            , (ShapeableImageView) bindings[21]
            , (ShapeableImageView) bindings[24]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[9]
            , (ViewPager) bindings[6]
            
            , (android.widget.TextView) bindings[25]);
        // Clears the layout tag that mapBindings read, before setRootTag attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is accepted because no variables exist to store.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notice is ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}

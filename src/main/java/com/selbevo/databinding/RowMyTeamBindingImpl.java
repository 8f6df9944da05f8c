/*
 * Connects the row's inflated view tree to typed fields and runs no data expressions. A static
 * table tells mapBindings which slot of a 49-entry array each view goes into. The second
 * constructor then casts chosen slots into the superclass fields, tags the root and requests a
 * first rebind. mDirtyFlags is the only mutable state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the instance lock.
 */
package com.selbevo.databinding;

import android.view.View;

import com.selbevo.R;

public class RowMyTeamBindingImpl extends RowMyTeamBinding  {

    /**
     * Maps each view id to its slot in the bindings array. The highest slot here is 48, so the
     * array built in the first constructor must hold 49 entries. No id maps to slot 0, which
     * mapBindings fills from the tagged root view.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The captain and vice-captain icons take the two top slots, 47 and 48, which become the
        // last two ImageView arguments of the superclass constructor.
        sViewsWithIds.put(com.selbevo.R.id.iv_captain, 47);
        sViewsWithIds.put(com.selbevo.R.id.iv_vice_captain, 48);
        // The remaining ids fill slots 1 to 46 in slot order, one slot per id. A new view needs a
        // new slot and a larger array size passed to mapBindings.
        sViewsWithIds.put(R.id.E0, 1);
        sViewsWithIds.put(R.id.v1, 2);
        sViewsWithIds.put(R.id.d4, 3);
        sViewsWithIds.put(R.id.n9, 4);
        sViewsWithIds.put(R.id.f2, 5);
        sViewsWithIds.put(R.id.Z1, 6);
        sViewsWithIds.put(R.id.J2, 7);
        sViewsWithIds.put(R.id.ua, 8);
        sViewsWithIds.put(R.id.N9, 9);
        sViewsWithIds.put(R.id.Z, 10);
        sViewsWithIds.put(R.id.T1, 11);
        sViewsWithIds.put(R.id.S2, 12);
        sViewsWithIds.put(R.id.ha, 13);
        sViewsWithIds.put(R.id.ja, 14);
        sViewsWithIds.put(R.id.a0, 15);
        sViewsWithIds.put(R.id.n0, 16);
        sViewsWithIds.put(R.id.N2, 17);
        sViewsWithIds.put(R.id.T8, 18);
        sViewsWithIds.put(R.id.G0, 19);
        sViewsWithIds.put(R.id.Q5, 20);
        sViewsWithIds.put(R.id.J0, 21);
        sViewsWithIds.put(R.id.O2, 22);
        sViewsWithIds.put(R.id.U8, 23);
        sViewsWithIds.put(R.id.H0, 24);
        sViewsWithIds.put(R.id.R5, 25);
        sViewsWithIds.put(R.id.J3, 26);
        sViewsWithIds.put(R.id.W9, 27);
        sViewsWithIds.put(R.id.k9, 28);
        sViewsWithIds.put(R.id.p3, 29);
        sViewsWithIds.put(R.id.M3, 30);
        sViewsWithIds.put(R.id.u9, 31);
        sViewsWithIds.put(R.id.L9, 32);
        sViewsWithIds.put(R.id.N3, 33);
        sViewsWithIds.put(R.id.v9, 34);
        sViewsWithIds.put(R.id.t6, 35);
        sViewsWithIds.put(R.id.O3, 36);
        sViewsWithIds.put(R.id.w9, 37);
        sViewsWithIds.put(R.id.n6, 38);
        sViewsWithIds.put(R.id.P3, 39);
        sViewsWithIds.put(R.id.x9, 40);
        sViewsWithIds.put(R.id.x6, 41);
        sViewsWithIds.put(R.id.Q3, 42);
        sViewsWithIds.put(R.id.y9, 43);
        sViewsWithIds.put(R.id.l6, 44);
        sViewsWithIds.put(R.id.B0, 45);
        sViewsWithIds.put(R.id.s4, 46);
    }

    public RowMyTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Walks root once to collect views into a fresh 49-entry array with no included layouts,
        // then passes it to the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, null, sViewsWithIds));
    }
    public RowMyTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor's parameter order. Each cast
        // assumes the view in that slot has that class, so changing a view's type in the layout
        // without changing its cast throws ClassCastException here.
        super(bindingComponent, root
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[45]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.selbevo.helper.custom.CircularImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[22]
            , (com.selbevo.helper.custom.CircularImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[8]
            
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[48]);
        // Clears the card's layout tag; setRootTag then stores this binding on root so it can be
        // looked up from the view.
        this.rootCard.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses; any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it, so several invalidations before the
        // next frame lead to a single pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and value without storing anything and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since there are no binding expressions and so no views to
            // update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

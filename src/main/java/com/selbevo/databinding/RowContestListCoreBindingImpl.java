/*
 * Binds the core contest row, the largest layout here. mapBindings walks the MaterialCardView root
 * into a 51-slot array, with the root at slot 0 and the fifty ids of sViewsWithIds at slots 1 to
 * 50, and the constructor casts those slots into the typed views the base expects. Nothing is
 * data-bound, so the only state is mDirtyFlags: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings zeroes it without touching any view, and hasPendingBindings reports whether it
 * is nonzero.
 */
package com.selbevo.databinding;

import android.view.View;

import com.selbevo.R;

public class RowContestListCoreBindingImpl extends RowContestListCoreBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids looked up by full name take slots 36 to 50; they are passed to the base after all
        // the views in slots 1 to 35.
        sViewsWithIds.put(com.selbevo.R.id.ll_join, 36);
        sViewsWithIds.put(com.selbevo.R.id.tv_share, 37);
        sViewsWithIds.put(com.selbevo.R.id.cl_contest, 38);
        sViewsWithIds.put(com.selbevo.R.id.iv_confirm_status, 39);
        sViewsWithIds.put(com.selbevo.R.id.tv_winners, 40);
        sViewsWithIds.put(com.selbevo.R.id.tv_total_team_count, 41);
        sViewsWithIds.put(com.selbevo.R.id.tv_teams_total, 42);
        sViewsWithIds.put(com.selbevo.R.id.ll_private, 43);
        sViewsWithIds.put(com.selbevo.R.id.tv_private_label, 44);
        sViewsWithIds.put(com.selbevo.R.id.ll_joined_actions, 45);
        sViewsWithIds.put(com.selbevo.R.id.ll_invite_actions, 46);
        sViewsWithIds.put(com.selbevo.R.id.tv_entry_fee, 47);
        sViewsWithIds.put(com.selbevo.R.id.fl_background, 48);
        sViewsWithIds.put(com.selbevo.R.id.tv_team_join_limit, 49);
        sViewsWithIds.put(com.selbevo.R.id.btn_join_bg, 50);
        // These fill slots 1 to 35; the table's insertion order does not matter, since each id
        // carries its own slot number.
        sViewsWithIds.put(R.id.E4, 1);
        sViewsWithIds.put(R.id.K3, 2);
        sViewsWithIds.put(R.id.v8, 3);
        sViewsWithIds.put(R.id.L8, 4);
        sViewsWithIds.put(R.id.I2, 5);
        sViewsWithIds.put(R.id.a3, 6);
        sViewsWithIds.put(R.id.x8, 7);
        sViewsWithIds.put(R.id.C7, 8);
        sViewsWithIds.put(R.id.s0, 9);
        sViewsWithIds.put(R.id.k1, 10);
        sViewsWithIds.put(R.id.z, 11);
        sViewsWithIds.put(R.id.k7, 12);
        sViewsWithIds.put(R.id.p4, 13);
        sViewsWithIds.put(R.id.S0, 14);
        sViewsWithIds.put(R.id.B8, 15);
        sViewsWithIds.put(R.id.B9, 16);
        sViewsWithIds.put(R.id.P0, 17);
        sViewsWithIds.put(R.id.x3, 18);
        sViewsWithIds.put(R.id.h2, 19);
        sViewsWithIds.put(R.id.q7, 20);
        sViewsWithIds.put(R.id.f4, 21);
        sViewsWithIds.put(R.id.ka, 22);
        sViewsWithIds.put(R.id.J9, 23);
        sViewsWithIds.put(R.id.V3, 24);
        sViewsWithIds.put(R.id.la, 25);
        sViewsWithIds.put(R.id.M8, 26);
        sViewsWithIds.put(R.id.G3, 27);
        sViewsWithIds.put(R.id.ma, 28);
        sViewsWithIds.put(R.id.Q7, 29);
        sViewsWithIds.put(R.id.n3, 30);
        sViewsWithIds.put(R.id.na, 31);
        sViewsWithIds.put(R.id.w6, 32);
        sViewsWithIds.put(R.id.r3, 33);
        sViewsWithIds.put(R.id.oa, 34);
        sViewsWithIds.put(R.id.Y1, 35);
    }

    public RowContestListCoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Every slot from 0 to 50 is read below, so the count must be at least 51, the root plus
        // 50 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, null, sViewsWithIds));
    }
    public RowContestListCoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the first argument is slot 11 cast to CurrencyTextView and the fifth is slot 35. Each
        // cast must match the view type found at that id, or a ClassCastException is thrown here.
        super(bindingComponent, root
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[11]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[12]
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[22]
            
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[47]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.view.View) bindings[50]);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        // The root card's tag is cleared first, and setRootTag then stores this binding as the
        // root's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because this binding keeps no variables; any nonzero
                // value makes hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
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
    public final boolean setVariable(int variableId, Object variable)  {
        // With no variable fields, nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change reported here marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock keeps the reset from racing invalidateAll on another thread; no
        // view is written because none is bound to data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

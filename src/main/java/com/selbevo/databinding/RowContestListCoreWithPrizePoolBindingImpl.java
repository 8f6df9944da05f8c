/*
 * Binds a prize-pool contest row whose layout has no variables or expressions. The constructor has
 * mapBindings collect 30 views into an array, with the root card at slot 0 and the views listed in
 * sViewsWithIds at slots 1 to 29. It then hands a subset of them to the base class. invalidateAll
 * sets the single dirty bit and requests a rebind, and executeBindings only clears that bit, so a
 * rebind pass runs but writes nothing to any view.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowContestListCoreWithPrizePoolBindingImpl extends RowContestListCoreWithPrizePoolBinding {

    /**
     * Maps each view id to its slot in the bindings array filled by mapBindings. Slots run from 1
     * to 29, and 0 is kept for the root card. Moving an id to another slot means changing the
     * matching cast in the constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.prizePoolHeaderLayout, 1);
        sViewsWithIds.put(R.id.prizePoolHeaderStartText, 2);
        sViewsWithIds.put(R.id.prizePoolHeaderMiddleText, 3);
        sViewsWithIds.put(R.id.prizePoolHeaderEndText, 4);
        sViewsWithIds.put(R.id.prizePoolMainAmount, 5);
        sViewsWithIds.put(R.id.prizePoolMainLabel, 6);
        sViewsWithIds.put(R.id.prizePoolSecondAmount, 7);
        sViewsWithIds.put(R.id.prizePoolProgress, 8);
        sViewsWithIds.put(R.id.prizePoolProgressTopDivider, 9);
        sViewsWithIds.put(R.id.prizePoolProgressStartText, 10);
        sViewsWithIds.put(R.id.prizePoolProgressEndText, 11);
        sViewsWithIds.put(R.id.prizePoolProgressBottomDivider, 12);
        sViewsWithIds.put(R.id.prizePoolFooterDivider, 13);
        sViewsWithIds.put(R.id.prizePoolFooterIcon, 14);
        sViewsWithIds.put(R.id.prizePoolFooterAmount, 15);
        sViewsWithIds.put(R.id.prizePoolFirstInfoLayout, 16);
        sViewsWithIds.put(R.id.prizePoolFirstInfoDivider, 17);
        sViewsWithIds.put(R.id.prizePoolFirstInfoText, 18);
        sViewsWithIds.put(R.id.prizePoolSecondInfoLayout, 19);
        sViewsWithIds.put(R.id.prizePoolSecondInfoDivider, 20);
        sViewsWithIds.put(R.id.prizePoolSecondInfoText, 21);
        sViewsWithIds.put(R.id.prizePoolThirdInfoLayout, 22);
        sViewsWithIds.put(R.id.prizePoolThirdInfoDivider, 23);
        sViewsWithIds.put(R.id.prizePoolThirdInfoText, 24);
        sViewsWithIds.put(R.id.prizePoolFourthInfoLayout, 25);
        sViewsWithIds.put(R.id.prizePoolFourthInfoDivider, 26);
        sViewsWithIds.put(R.id.prizePoolFourthInfoText, 27);
        sViewsWithIds.put(R.id.prizePoolFifthInfoDivider, 28);
        sViewsWithIds.put(R.id.prizePoolEndIcon, 29);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings already reports true before
     * invalidateAll runs. 0x1 is the only bit this class sets afterwards.
     */
    public long mDirtyFlags = -1L;

    public RowContestListCoreWithPrizePoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array length: the root at 0 plus slots 1 to 29. A smaller size would leave the
        // cast of bindings[29] out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    public RowContestListCoreWithPrizePoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from a fixed slot. The order must match the base constructor's
        // parameter order, and a slot whose view has another type fails with a ClassCastException
        // here.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[7]
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[15]
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[17]
            );
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        // Stores this binding on the root view as its tag, so the binding can be looked up from
        // the view later.
        setRootTag(root);
        // Marks the binding dirty at once, so a first binding pass is scheduled.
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
            // Any nonzero value counts as pending, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
            // The layout declares no variables, so every id is accepted, ignored and reported as
            // handled.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can arrive.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because there are no expressions to push into
            // views.
            mDirtyFlags = 0;
        }
    }
}

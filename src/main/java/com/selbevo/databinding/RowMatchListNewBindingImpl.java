/*
 * Creates the newer match-card binding for a list row. Its own id-to-slot map lets mapBindings
 * gather 30 slots, and the constructor casts the needed views and passes them to the base class in
 * its parameter order. A dirty flag guarded by this object's lock marks pending rebinds, and
 * executeBindings only clears it because the layout has no variables.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowMatchListNewBindingImpl extends RowMatchListNewBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 29 with the root card at 0. They are independent of the similar map in
        // RowMatchListBindingImpl: matchTeamOneImage is slot 7 here but 8 there, so copying code
        // between the two needs each slot rechecked.
        sViewsWithIds.put(R.id.matchContentLayout, 1);
        sViewsWithIds.put(R.id.matchGuideEnd, 2);
        sViewsWithIds.put(R.id.matchGuideStart, 3);
        sViewsWithIds.put(R.id.matchHeaderDivider, 4);
        sViewsWithIds.put(R.id.matchLeagueText, 5);
        sViewsWithIds.put(R.id.matchTeamOneBackground, 6);
        sViewsWithIds.put(R.id.matchTeamOneImage, 7);
        sViewsWithIds.put(R.id.matchTeamOneName, 8);
        sViewsWithIds.put(R.id.matchTeamTwoName, 9);
        sViewsWithIds.put(R.id.matchTeamTwoBackground, 10);
        sViewsWithIds.put(R.id.matchTeamTwoImage, 11);
        sViewsWithIds.put(R.id.matchMiddleDivider, 12);
        sViewsWithIds.put(R.id.matchTeamOneIndicator, 13);
        sViewsWithIds.put(R.id.matchTeamTwoIndicator, 14);
        sViewsWithIds.put(R.id.matchTimerLayout, 15);
        sViewsWithIds.put(R.id.matchTimerText, 16);
        sViewsWithIds.put(R.id.matchStatusText, 17);
        sViewsWithIds.put(R.id.matchMiddleLayout, 18);
        sViewsWithIds.put(R.id.matchTimeText, 19);
        sViewsWithIds.put(R.id.matchAmountText, 20);
        sViewsWithIds.put(R.id.matchInfoText, 21);
        sViewsWithIds.put(R.id.matchLineupText, 22);
        sViewsWithIds.put(R.id.matchBottomDivider, 23);
        sViewsWithIds.put(R.id.matchBottomLayout, 24);
        sViewsWithIds.put(R.id.matchContestText, 25);
        sViewsWithIds.put(R.id.matchPrizeText, 26);
        sViewsWithIds.put(R.id.matchPrizeLayout, 27);
        sViewsWithIds.put(R.id.matchTeamsText, 28);
        sViewsWithIds.put(R.id.matchExtraText, 29);
    }

    public RowMatchListNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is one past slot 29; an id mapped to 30 needs this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    public RowMatchListNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root MaterialCardView, is the first argument, followed by the dividers (12,
        // 23), the indicators (13, 14) and the team images (7, 11). matchTimerText in slot 16 goes
        // last as CountDownTimerTextView; a type mismatch in the layout throws ClassCastException
        // here.
        super(bindingComponent, root
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.selbevo.helper.custom.CountDownTimerTextView) bindings[16]
            );
        // Clears the tag on matchCard, then setRootTag attaches this binding to the root view.
        this.matchCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 so hasPendingBindings turns true, and requestRebind schedules the
                // pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag, including the all-ones starting value, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the flag, since no view depends on any variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

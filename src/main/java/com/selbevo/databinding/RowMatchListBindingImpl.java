/*
 * Creates the match-card binding for a list row. A static id-to-slot map lets mapBindings gather
 * 32 slots from the card, and the constructor casts views to their widget types and passes them to
 * the base class in its parameter order. A dirty flag guarded by this object's lock tracks whether
 * a rebind is pending. The layout declares no variables, so executeBindings writes no view and
 * only clears the flag.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowMatchListBindingImpl extends RowMatchListBinding {

    /**
     * reminderIcon has the highest slot, 31, so the array given to mapBindings needs 32 entries;
     * the other ids take 1 to 30 and slot 0 holds the root card. SparseIntArray is keyed by view
     * id, so put order has no effect.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selbevo.R.id.reminderIcon, 31);
        sViewsWithIds.put(R.id.matchContentLayout, 1);
        sViewsWithIds.put(R.id.matchGuideEnd, 2);
        sViewsWithIds.put(R.id.matchGuideStart, 3);
        sViewsWithIds.put(R.id.matchHeaderDivider, 4);
        sViewsWithIds.put(R.id.matchLeagueText, 5);
        sViewsWithIds.put(R.id.matchLeagueIcon, 6);
        sViewsWithIds.put(R.id.matchTeamOneBackground, 7);
        sViewsWithIds.put(R.id.matchTeamOneImage, 8);
        sViewsWithIds.put(R.id.matchTeamOneName, 9);
        sViewsWithIds.put(R.id.matchTeamTwoName, 10);
        sViewsWithIds.put(R.id.matchTeamTwoBackground, 11);
        sViewsWithIds.put(R.id.matchTeamTwoImage, 12);
        sViewsWithIds.put(R.id.matchMiddleDivider, 13);
        sViewsWithIds.put(R.id.matchTeamOneIndicator, 14);
        sViewsWithIds.put(R.id.matchTeamTwoIndicator, 15);
        sViewsWithIds.put(R.id.matchTimerLayout, 16);
        sViewsWithIds.put(R.id.matchTimerText, 17);
        sViewsWithIds.put(R.id.matchStatusText, 18);
        sViewsWithIds.put(R.id.matchTimeText, 19);
        sViewsWithIds.put(R.id.matchInfoText, 20);
        sViewsWithIds.put(R.id.matchLineupText, 21);
        sViewsWithIds.put(R.id.matchTagText, 22);
        sViewsWithIds.put(R.id.matchBottomDivider, 23);
        sViewsWithIds.put(R.id.matchBottomLayout, 24);
        sViewsWithIds.put(R.id.matchBadgeImage, 25);
        sViewsWithIds.put(R.id.matchContestText, 26);
        sViewsWithIds.put(R.id.matchPrizeText, 27);
        sViewsWithIds.put(R.id.matchPrizeLayout, 28);
        sViewsWithIds.put(R.id.matchTeamsText, 29);
        sViewsWithIds.put(R.id.matchExtraText, 30);
    }

    public RowMatchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is one past slot 31; raising any slot above 31 needs a matching increase here, or
        // that view has no room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }
    public RowMatchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class parameter order, not slot order: bindings[6], the league
        // icon, comes first as AppCompatImageView, bindings[0], the root card, second as
        // MaterialCardView, and bindings[31], the reminder icon, last. Swapping same-typed slots
        // such as 9 and 10 would compile yet put each team name in the other's field.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[23]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[25]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (com.selbevo.helper.custom.CountDownTimerTextView) bindings[17]
            
            , (android.widget.ImageView) bindings[31]);
        // Clears the tag on cardRoot, then setRootTag attaches this binding to the root view.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; setting it and calling requestRebind schedules a
                // pass that ends in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings; the field starts
            // at all ones, so a fresh binding counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set while nothing is stored, since this layout declares
        // none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is handled here; every call reports false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Creates the leaderboard row binding. A fourteen-slot id map lets mapBindings collect the row's
 * views, the constructor casts thirteen of them and passes them to the base class, and one dirty
 * flag tracks rebinds. No variables exist, so executeBindings only clears the flag, and
 * onFieldChange always returns false.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowLeaderboardBindingImpl extends RowLeaderboardBinding {

    /**
     * tv_currency and ivSwitchTeam take slots 12 and 13 even though they are put first;
     * SparseIntArray is keyed by view id, so only the slot numbers matter, not insertion order.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selbevo.R.id.tv_currency, 12);
        sViewsWithIds.put(com.selbevo.R.id.ivSwitchTeam, 13);
        sViewsWithIds.put(R.id.leaderboardRankText, 1);
        sViewsWithIds.put(R.id.leaderboardDetailsLayout, 2);
        sViewsWithIds.put(R.id.leaderboardAvatar, 3);
        sViewsWithIds.put(R.id.leaderboardIcon, 4);
        sViewsWithIds.put(R.id.leaderboardNameText, 5);
        sViewsWithIds.put(R.id.leaderboardTeamText, 6);
        sViewsWithIds.put(R.id.leaderboardAmountText, 7);
        sViewsWithIds.put(R.id.leaderboardAvatarFrame, 8);
        sViewsWithIds.put(R.id.leaderboardActionButton, 9);
        sViewsWithIds.put(R.id.leaderboardPointsText, 10);
        sViewsWithIds.put(R.id.leaderboardScoreText, 11);
    }

    public RowLeaderboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 must exceed the highest slot, 13; adding a view means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    /**
     * For example, leaderboardRankText maps to slot 1, so bindings[1] becomes the seventh view
     * argument, cast to AppCompatTextView; if the layout gives that view another type,
     * construction throws ClassCastException.
     */
    public RowLeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: 8, 4, 3, 13, 2, 7, 1,
        // 10, 11, 9, 5, 6. Swapping two slots of the same type would compile but bind the wrong
        // view.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.selbevo.helper.custom.CircularImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[12]);
        this.ivSwitchTeam.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0 alone, which is still nonzero,
                // so the row stays pending until executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The read shares this object's lock with invalidateAll and executeBindings, so it
            // sees their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

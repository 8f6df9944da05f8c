/*
 * Exposes the views of a player season screen: header and player images, name and stat texts,
 * season values, a shimmer placeholder, a stats list and an empty-state view. No data is bound.
 * The constructor maps 27 slots and passes sixteen of them to the parent, in the parent's
 * parameter order. It then clears the tags of slots 0 and 1, tags the root with this binding and
 * marks it dirty. executeBindings only clears the flag.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.R;
import com.selbevo.helper.custom.CircularImageView;
import com.selbevo.helper.custom.CustomNoDataView;
import com.google.android.material.imageview.ShapeableImageView;

public class FragPlayerSeasonInfoBindingImpl extends FragPlayerSeasonInfoBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 through 26; slots 0 and 1 are not listed and are found through their
        // tags.
        sViewsWithIds.put(R.id.headerImage, 2);
        sViewsWithIds.put(R.id.seasonHeader, 3);
        sViewsWithIds.put(R.id.playerImage, 4);
        sViewsWithIds.put(R.id.playerName, 5);
        sViewsWithIds.put(R.id.firstStatLabel, 6);
        sViewsWithIds.put(R.id.firstStatValue, 7);
        sViewsWithIds.put(R.id.secondStatLabel, 8);
        sViewsWithIds.put(R.id.secondStatValue, 9);
        sViewsWithIds.put(R.id.teamImage, 10);
        sViewsWithIds.put(R.id.teamName, 11);
        sViewsWithIds.put(R.id.firstDivider, 12);
        sViewsWithIds.put(R.id.seasonFirstLabel, 13);
        sViewsWithIds.put(R.id.seasonFirstValue, 14);
        sViewsWithIds.put(R.id.secondDivider, 15);
        sViewsWithIds.put(R.id.seasonSecondLabel, 16);
        sViewsWithIds.put(R.id.seasonSecondValue, 17);
        sViewsWithIds.put(R.id.thirdDivider, 18);
        sViewsWithIds.put(R.id.seasonThirdLabel, 19);
        sViewsWithIds.put(R.id.seasonThirdValue, 20);
        sViewsWithIds.put(R.id.listTitle, 21);
        sViewsWithIds.put(R.id.seasonInfoShimmer, 22);
        sViewsWithIds.put(R.id.statsList, 23);
        sViewsWithIds.put(R.id.seasonNoData, 24);
        sViewsWithIds.put(R.id.seasonContent, 25);
        sViewsWithIds.put(R.id.seasonTitle, 26);
    }

    public FragPlayerSeasonInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the two tagged slots plus the 25 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    public FragPlayerSeasonInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 26 (seasonTitle)
        // comes first and slot 11 (teamName) last.
        super(bindingComponent, root
            , (TextView) bindings[26]
            , (AppCompatImageView) bindings[2]
            , (ShapeableImageView) bindings[10]
            , (CircularImageView) bindings[4]
            , (LinearLayout) bindings[25]
            , (CustomNoDataView) bindings[24]
            , (RecyclerView) bindings[23]
            , (ShimmerFrameLayout) bindings[22]
            , (TextView) bindings[21]
            , (AppCompatTextView) bindings[17]
            , (TextView) bindings[9]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[5]
            , (TextView) bindings[7]
            , (AppCompatTextView) bindings[11]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Tags the root after the tags of slots 0 and 1 are cleared, so the root keeps this
        // binding's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x1; any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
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

    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, as this binding declares no variable
        // fields.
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
            // Nothing is bound, so the rebind only zeroes the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Declares an abstract binding that holds final references to ten views, including two range
 * sliders and three lists, set once by the constructor. The static inflate builds an instance from
 * the frg_filter_contest layout through ViewDataBinding.inflateInternal, using the default binding
 * component. The count of zero passed to ViewDataBinding means the binding observes no local
 * fields.
 */
package com.selbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;

public abstract class FrgFilterContestBinding extends ViewDataBinding {

    public final AppCompatTextView title;
    public final ImageView closeIcon;
    public final MaterialButton applyButton;
    public final RangeSlider entrySlider;
    public final RangeSlider winningsSlider;
    public final RecyclerView sortList;
    public final RecyclerView typeList;
    public final RecyclerView sizeList;
    public final TextView resetText;
    public final TextView clearText;

    /**
     * A subclass must pass views in this parameter order; every field is assigned once here and
     * never reassigned.
     */
    public FrgFilterContestBinding(Object _bindingComponent, View _root, AppCompatTextView title, ImageView closeIcon, MaterialButton applyButton, RangeSlider entrySlider, RangeSlider winningsSlider, RecyclerView sortList, RecyclerView typeList, RecyclerView sizeList, TextView resetText, TextView clearText) {
        // Zero local fields: nothing in this layout is observed for changes.
        super(_bindingComponent, _root, 0);
        this.title = title;
        this.closeIcon = closeIcon;
        this.applyButton = applyButton;
        this.entrySlider = entrySlider;
        this.winningsSlider = winningsSlider;
        this.sortList = sortList;
        this.typeList = typeList;
        this.sizeList = sizeList;
        this.resetText = resetText;
        this.clearText = clearText;
    }

    /**
     * Inflates R.layout.frg_filter_contest with no parent and does not attach the result. The caller adds the
     * returned root to a container itself. The cast assumes that layout maps to this binding
     * class.
     */
    public static FrgFilterContestBinding inflate(LayoutInflater inflater) {
        // Uses whatever default component DataBindingUtil currently holds, so a component set
        // there earlier is applied to this binding.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (FrgFilterContestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frg_filter_contest, null, false, defaultComponent);
    }
}

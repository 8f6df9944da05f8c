/*
 * Abstract binding whose single field is the layout's RecyclerView, set once by the constructor;
 * no local fields are observed.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragTeamPreviewBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public FragTeamPreviewBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}

/*
 * Abstract binding for the create-team layout that holds the root LinearLayout and the team
 * RecyclerView as final fields, set once by a subclass's constructor.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragCreateTeamBinding extends ViewDataBinding {

    public final android.widget.LinearLayout contentLayout;

    public final androidx.recyclerview.widget.RecyclerView teamList;

    public FragCreateTeamBinding(Object _bindingComponent, View _root
        , android.widget.LinearLayout contentLayout
        , androidx.recyclerview.widget.RecyclerView teamList
    ) {
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
        this.teamList = teamList;
    }

}

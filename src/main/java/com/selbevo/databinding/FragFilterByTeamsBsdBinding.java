/*
 * Abstract binding for the filter-by-teams layout that holds three included row_filter_team
 * bindings and a close icon as final fields set once by the constructor. The 3 passed to the base
 * class is the number of locally observed fields, one for each included row, matching the three
 * field ids the implementing class handles. The static inflate builds
 * R.layout.frag_filter_by_teams_bsd unattached, with the default binding component.
 */
package com.selbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public abstract class FragFilterByTeamsBsdBinding extends ViewDataBinding {

    public final com.selbevo.databinding.RowFilterTeamBinding teamFirstRow;

    public final com.selbevo.databinding.RowFilterTeamBinding teamSecondRow;

    public final com.selbevo.databinding.RowFilterTeamBinding teamThirdRow;

    public final androidx.appcompat.widget.AppCompatImageView close;

    public FragFilterByTeamsBsdBinding(Object _bindingComponent, View _root
        , com.selbevo.databinding.RowFilterTeamBinding teamFirstRow
        , com.selbevo.databinding.RowFilterTeamBinding teamSecondRow
        , com.selbevo.databinding.RowFilterTeamBinding teamThirdRow
        , androidx.appcompat.widget.AppCompatImageView close
    ) {
        super(_bindingComponent, _root, 3);
        this.teamFirstRow = teamFirstRow;
        this.teamSecondRow = teamSecondRow;
        this.teamThirdRow = teamThirdRow;
        this.close = close;
    }

    public static FragFilterByTeamsBsdBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragFilterByTeamsBsdBinding>inflateInternal(inflater, R.layout.frag_filter_by_teams_bsd, null, false, DataBindingUtil.getDefaultComponent());
    }

}

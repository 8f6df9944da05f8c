package com.selbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

/**
 * Three rows reuse the same row layout, one per team slot, plus a close icon.
 */
public abstract class FragFilterByTeamsBsdBinding extends ViewDataBinding {

    public final com.selbevo.databinding.RowFilterTeamBinding firstTeamRow;

    public final com.selbevo.databinding.RowFilterTeamBinding secondTeamRow;

    public final com.selbevo.databinding.RowFilterTeamBinding thirdTeamRow;

    public final androidx.appcompat.widget.AppCompatImageView closeIcon;

    public FragFilterByTeamsBsdBinding(Object _bindingComponent, View _root
        , com.selbevo.databinding.RowFilterTeamBinding firstTeamRow
        , com.selbevo.databinding.RowFilterTeamBinding secondTeamRow
        , com.selbevo.databinding.RowFilterTeamBinding thirdTeamRow
        , androidx.appcompat.widget.AppCompatImageView closeIcon
    ) {
        // 3 is the number of observed children, the three included rows, with local ids 0 to 2.
        super(_bindingComponent, _root, 3);
        this.firstTeamRow = firstTeamRow;
        this.secondTeamRow = secondTeamRow;
        this.thirdTeamRow = thirdTeamRow;
        this.closeIcon = closeIcon;
    }

    public static FragFilterByTeamsBsdBinding inflate(LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller attaches the root.
        return ViewDataBinding.<FragFilterByTeamsBsdBinding>inflateInternal(inflater, R.layout.frag_filter_by_teams_bsd, null, false, DataBindingUtil.getDefaultComponent());
    }

}

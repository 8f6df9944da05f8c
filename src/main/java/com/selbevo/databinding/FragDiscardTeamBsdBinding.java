/*
 * Abstract binding for the discard-team layout that exposes the discard button, message text and
 * close icon as final fields set once by the constructor. The static inflate builds
 * R.layout.frag_discard_team_bsd with no parent and unattached, using the default binding
 * component.
 */
package com.selbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public abstract class FragDiscardTeamBsdBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton discardButton;

    public final android.widget.TextView messageText;

    public final android.widget.ImageView closeIcon;

    public FragDiscardTeamBsdBinding(Object _bindingComponent, View _root
        , com.google.android.material.button.MaterialButton discardButton
        , android.widget.TextView messageText
        , android.widget.ImageView closeIcon
    ) {
        super(_bindingComponent, _root, 0);
        this.discardButton = discardButton;
        this.messageText = messageText;
        this.closeIcon = closeIcon;
    }

    /**
     * The returned root is detached, so the caller has to host or attach it.
     */
    public static FragDiscardTeamBsdBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragDiscardTeamBsdBinding>inflateInternal(inflater, R.layout.frag_discard_team_bsd, null, false, DataBindingUtil.getDefaultComponent());
    }

}

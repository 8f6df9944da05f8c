/*
 * Base binding for the private league layout, with no view fields and no observed fields.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActPrivateLeagueBinding extends ViewDataBinding {

    public ActPrivateLeagueBinding(Object _bindingComponent, View _root
        ) {
        super(_bindingComponent, _root, 0);
    }
}

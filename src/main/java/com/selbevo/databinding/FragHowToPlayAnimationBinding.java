/*
 * Abstract binding for the how-to-play animation layout that holds an image, a LottieAnimationView
 * and title and description text views as final fields, set once by the constructor with no
 * observed local fields. The static inflate builds R.layout.frag_how_to_play_animation with no
 * parent, using the default binding component, so the caller must attach or host the returned
 * root.
 */
package com.selbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public abstract class FragHowToPlayAnimationBinding extends ViewDataBinding {

    public final android.widget.ImageView img;

    public final com.airbnb.lottie.LottieAnimationView lottieAnimView;

    public final android.widget.TextView titleText;

    public final android.widget.TextView descriptionText;

    public FragHowToPlayAnimationBinding(Object _bindingComponent, View _root
        , android.widget.ImageView img
        , com.airbnb.lottie.LottieAnimationView lottieAnimView
        , android.widget.TextView titleText
        , android.widget.TextView descriptionText
    ) {
        super(_bindingComponent, _root, 0);
        this.img = img;
        this.lottieAnimView = lottieAnimView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public static FragHowToPlayAnimationBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragHowToPlayAnimationBinding>inflateInternal(inflater, R.layout.frag_how_to_play_animation, null, false, DataBindingUtil.getDefaultComponent());
    }

}

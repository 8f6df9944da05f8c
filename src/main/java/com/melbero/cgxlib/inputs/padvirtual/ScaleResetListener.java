package com.melbero.cgxlib.inputs.padvirtual;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * The ScaleResetListener class is responsible for reseting the scale
 * to its original value once the animation is cancelled.
 */
public final class ScaleResetListener extends AnimatorListenerAdapter
{
    public final PressAnimPad pad;
    
    /**
     * The constructor for the ScaleResetListener class.
     */
    public ScaleResetListener(PressAnimPad pad)
    {
        this.pad = pad;
    }
    
    /**
     * Resets the scale type of the pad when the animation is cancelled.
     * @param animation The animator that called this method.
     */
    @Override
    public void onAnimationCancel(Animator animation)
    {
        // Only cancellation restores FIT_XY. When the animation simply ends, the shrunk matrix
        // stays until release calls cancel.
        pad.view.setScaleType(ImageView.ScaleType.FIT_XY);
        super.onAnimationCancel(animation);
    }
}

package com.melbero.cgxlib.inputs.padvirtual;

import android.animation.ValueAnimator;

/**
 * The ShadowScaleListener class handles the scale update of a pressed pad
 * of the VirtualPad.
 */
public final class ShadowScaleListener implements ValueAnimator.AnimatorUpdateListener
{
    public final PressAnimPad pad;
    
    /**
     * The constructor for the ShadowScaleListener class.
     * @param pad The pad to animate.
     */
    public ShadowScaleListener(PressAnimPad pad)
    {            
        this.pad = pad;
    }

    /**
     * Scales and translates the image of the pad as the animation progresses.
     * @param animation The animation.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {   
        // The animated value runs from 0 to 0.3 and is subtracted from the full scale, so a scale
        // of 2.0 shrinks to 1.7.
        float noise = (Float)animation.getAnimatedValue();
        pad.matrix.reset();

        pad.matrix.postScale(pad.scaleX - noise,
            pad.scaleY - noise);
        // Offsets by half the scaled image so the image stays centred on the pad's middle as it
        // shrinks.
        pad.matrix.postTranslate(
            pad.halfPadWidth - pad.halfShadowWidth * (pad.scaleX - noise),
            pad.halfPadHeight - pad.halfShadowHeight * (pad.scaleY - noise));
        pad.view.setImageMatrix(pad.matrix);
    }  
}

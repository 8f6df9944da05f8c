/*
 * Animator listener that clears the shared GameConstants.isSpinning flag when an animation ends.
 * Start, cancel and repeat callbacks do nothing.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import android.animation.Animator
import com.galsavik.gamificationenginespin.GameConstants

class TaskAnimEndSpinning : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        GameConstants.isSpinning = false
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

/*
 * Clears the shared GameConstants.isSpinning flag when an animation ends; the other callbacks do
 * nothing.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import android.animation.Animator
import com.galsavik.gamificationenginespin.GameConstants

class SpinningEndListener: Animator.AnimatorListener {
    override fun onAnimationEnd(animator : Animator) {
        // Animator.cancel() calls onAnimationEnd after onAnimationCancel, so a cancelled spin also
        // clears the flag.
        GameConstants.isSpinning = false
    }
    override fun onAnimationCancel(animator : Animator) {

    }
    override fun onAnimationRepeat(animator : Animator) {

    }
    override fun onAnimationStart(animator : Animator) {

    }
}

/*
 * Implements every Animator.AnimatorListener callback as empty, so an animation it is attached to
 * triggers nothing on start, end, cancel or repeat.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import android.animation.Animator

class BannerTaskEmptyAnimatorListener: Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}

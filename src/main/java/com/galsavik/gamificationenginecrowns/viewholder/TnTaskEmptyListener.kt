/*
 * Leaves all four animator callbacks empty, for places that need an Animator listener but react to
 * no animation event.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import android.animation.Animator

class TnTaskEmptyListener() : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}

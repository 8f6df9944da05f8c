/*
 * When an animation ends, swaps the given banner-task holder's animation view and overlay for its
 * completed view; the other callbacks do nothing.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import android.animation.Animator
import android.view.View

class BannerTaskAnimationEndListener(private val holder: CampaignRecyclerViewHolder.ViewTypeBannerTaskViewHolder): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }
    override fun onAnimationEnd(animation: Animator) {
        // Animator.cancel() also reaches onAnimationEnd, so a cancelled animation still shows the
        // completed view.
        holder.binding.animationView.visibility = View.GONE
        holder.binding.animationOverlay.visibility = View.GONE
        holder.binding.completedView.visibility = View.VISIBLE

    }
    override fun onAnimationCancel(animation: Animator) {

    }
    override fun onAnimationRepeat(animation: Animator) {

    }
}

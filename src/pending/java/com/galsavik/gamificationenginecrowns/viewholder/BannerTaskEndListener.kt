/*
 * Chooses the banner's next animations when a banner task animation ends. It reads the user's
 * status through a shared reference at that moment rather than when the listener was built.
 * Reaching the limit shows the completed animation; otherwise it plays the background and progress
 * animations and chains another listener onto the progress one.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import android.animation.Animator
import android.view.View
import com.galsavik.gamificationenginecrowns.modal.UserStatus
import com.galsavik.gamificationenginecrowns.viewholder.CampaignRecyclerViewHolder.ViewTypeBannerTaskViewHolder
import kotlin.jvm.internal.Ref

class BannerTaskEndListener(
    private val statusRef: Ref.ObjectRef<UserStatus?>,
    private val holder: ViewTypeBannerTaskViewHolder
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    // Plays the completion animation once the goal is reached, otherwise the progress animation.
    override fun onAnimationEnd(animator: Animator) {
        // A null status, or a null count and limit, compares equal and takes the completed branch.
        // For example, 3 of 3 also takes it, while 2 of 3 goes to the else branch.
        if (statusRef.element?.currentEventCount == statusRef.element?.maxLimit) {
            holder.binding.completedAnimation.visibility=View.VISIBLE
            holder.binding.progressAnimation.visibility=View.GONE
            holder.binding.completedAnimation.playAnimation()
            // On this branch the background is only made visible; it is played only in the else
            // branch.
            holder.binding.backgroundAnimation.visibility=View.VISIBLE
        } else {
            holder.binding.backgroundAnimation.visibility=View.VISIBLE
            holder.binding.backgroundAnimation.playAnimation()
            holder.binding.placeholderView.visibility=View.GONE
            holder.binding.completedAnimation.visibility=View.GONE
            holder.binding.progressAnimation.visibility=View.VISIBLE
            holder.binding.progressAnimation.playAnimation()
            holder.binding.progressAnimation.addAnimatorListener(BannerProgressEndListener(holder))
        }
        // Runs after either branch, so the background animation gets this listener whether or not
        // the goal was reached.
        holder.binding.backgroundAnimation.addAnimatorListener(BannerEmptyEndListener())
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}

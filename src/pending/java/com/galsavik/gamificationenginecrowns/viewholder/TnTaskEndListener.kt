/*
 * Switches a task view to its finished state when the animation ends, removing the animation and
 * placeholder views and showing the completed view. The other callbacks do nothing.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import android.animation.Animator
import android.view.View
import com.galsavik.gamificationenginecrowns.viewholder.CampaignRecyclerViewHolder.ViewTypeTNTaskViewHolder

class TnTaskEndListener(private val holder: ViewTypeTNTaskViewHolder) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // GONE rather than INVISIBLE, so the hidden views take no layout space.
        holder.binding.animationView.visibility=View.GONE
        holder.binding.placeholderView.visibility=View.GONE
        holder.binding.completedView.visibility=View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}

/*
 * Animator listener that, when a task animation ends, switches the task view holder's binding
 * between a completed state and an in-progress state. The choice depends on the user's event
 * count. userStatus is a shared holder, and its element is read when the animation ends, not when
 * the listener is built.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import android.animation.Animator
import android.view.View
import com.galsavik.gamificationenginecrowns.modal.UserStatus
import kotlin.jvm.internal.Ref

class TaskAnimEndPolicy(
    val userStatus: Ref.ObjectRef<UserStatus?>,
    val holder: CampaignRecyclerViewHolder.ViewTypeTNTaskViewHolder
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // A task counts as completed when currentEventCount equals maxLimit: 3 of 3 takes this
        // branch, and 2 of 3 takes the else branch. If element is null, both sides are null and
        // compare equal, so the completed branch runs.
        if (userStatus.element?.currentEventCount == userStatus.element?.maxLimit) {
            getBinding(holder).completedAnimation.visibility = View.VISIBLE
            getBinding(holder).progressAnimation.visibility = View.GONE
            getBinding(holder).completedAnimation.playAnimation()

            getBinding(holder).taskAnimation.visibility = View.GONE
        } else {
            getBinding(holder).taskAnimation.visibility = View.VISIBLE
            getBinding(holder).taskAnimation.playAnimation()

            getBinding(holder).taskStatusView.visibility = View.GONE

            getBinding(holder).completedAnimation.visibility = View.GONE
            getBinding(holder).progressAnimation.visibility = View.VISIBLE
            getBinding(holder).progressAnimation.playAnimation()
            // The retry action is attached only on the in-progress path.
            getBinding(holder).progressAnimation.setClickAction(
                TaskBindRetryAction(holder)
            )
        }

        // This runs after both branches, so taskAnimation always gets the click action, even when
        // the completed branch has just hidden it.
        getBinding(holder).taskAnimation.setClickAction(
            TaskBindClickAction()
        )
    }

    override fun onAnimationRepeat(animation: Animator) {}
}

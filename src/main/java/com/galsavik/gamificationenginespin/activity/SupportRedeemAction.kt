package com.galsavik.gamificationenginespin.activity

/**
 * Click handler for the modal's primary button.
 */
internal class SupportRedeemAction(private val activity: SpinWheelActivity) : () -> Unit {

    /**
     * Opens customer support when the reward card allows it.
     */
    override fun invoke() {
        // rewardCard and showRedeemStoreUrl must be non-null; when the flag is false, the click
        // does nothing.
        if (activity.rewardAccountResponse?.rewardCard!!.showRedeemStoreUrl!!) {
            activity.openCustomerSupport()
        }
    }
}

/*
 * Forwards a successful supported-UPI-apps result into the view model's LiveData through
 * postValue, which works from any thread.
 */
package app.payment.upi.viewmodel

import app.payment.model3.SupportedUPIAppsViewModel

/**
 * Handles successful supported UPI apps fetch
 */
internal class SupportedUpiSuccessHandler(
    private val viewModel: UpiViewModel
) : (SupportedUPIAppsViewModel) -> Unit {
    
    override fun invoke(upiApps: SupportedUPIAppsViewModel) {
        viewModel.supportedUpiHandlesLiveData.postValue(upiApps)
    }
}

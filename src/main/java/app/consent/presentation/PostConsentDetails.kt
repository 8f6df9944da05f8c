/*
 * Success handler given to subscribeBy; it stores each fetched ConsentDetails in the view model's
 * LiveData.
 */
package app.consent.presentation

import com.galsavik.ralnoro.sku.presentation.viewmodels.model.ConsentDetails

internal class PostConsentDetails(private val viewModel: ConsentViewModel
) : (ConsentDetails) -> Unit {
    override fun invoke(consentDetails: ConsentDetails) {
        viewModel.consentDetailsLiveData.value = consentDetails
    }
}

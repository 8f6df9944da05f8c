/*
 * Supplies the supported UPI apps as a presentation model, taken either from the repository's
 * cached JSON or from the network. A caller passes stored session metadata to
 * fetchCachedSupportedUpiApps. If that metadata describes a time window that contains the current
 * time, the cached copy is used. Otherwise the request goes through a connectivity check before
 * the repository fetch. Both paths map the domain model through the same UpiAppProvider.
 */
package app.upi.apps

import app.payment.error.PaymentStateException

import android.content.Context
import app.payment.repository.SupportedUPIAppsRepository
import app.payment.model2.SupportedUPIAppsDomainModel
import app.payment.upi.inject.UpiAppProvider
import app.payment.model3.SupportedUPIAppsViewModel
import com.galsavik.ralnoro.utils.NetworkUtils
import io.reactivex.Single
import org.json.JSONObject

class SupportedUpiAppsUseCase(
    private val context: Context,
    private val supportedUPIHandlesRepository: SupportedUPIAppsRepository,
    private val supportedUPIAppsResponseViewModelMapper: UpiAppProvider,
) {
    fun fetchSupportedUPIFromNetwork(): Single<SupportedUPIAppsViewModel> {
        return supportedUPIHandlesRepository
            .fetchSupportedUPIApps()
            .map {
                mapAppsFromRepository(it)
            }
    }

    private fun mapAppsFromRepository(it: SupportedUPIAppsDomainModel) =
        supportedUPIAppsResponseViewModelMapper.mapToPresentationModel(it)

    fun fetchCachedSupportedUpiApps(sessionValue: String): Single<SupportedUPIAppsViewModel> =
        if (checkCacheValidity(sessionValue)) {
            supportedUPIHandlesRepository.getSupportedUPIAppsDetailsJson().map { mapAppsFromCache(it) }
        } else {
            fetchSupportedUpiAppsFromNetwork()
        }

    private fun mapAppsFromCache(it: SupportedUPIAppsDomainModel) =
        supportedUPIAppsResponseViewModelMapper.mapToPresentationModel(it)

    // The cached handles are used only while the current time lies inside the stored time window
    private fun checkCacheValidity(sessionValue: String): Boolean {
        // An empty string means no metadata is stored. With start 1000 and end 5000, a current
        // time of 1000 or 5000 is invalid, while 1001 through 4999 is valid. A missing key makes
        // getLong throw JSONException.
        val isDataCachedFullyAndValid = if (sessionValue.isNotEmpty()) {
            val supportedUpiHandleMetaData = JSONObject(sessionValue)
            val currentTimeInEpoch = System.currentTimeMillis()
            val startedTimeInEpoch = supportedUpiHandleMetaData.getLong("SUPPORTED_UPI_INITIAL_TIME")
            val endTimeInEpoch = supportedUpiHandleMetaData.getLong("SUPPORTED_UPI_EXPIRY_TIME")
            if (startedTimeInEpoch + 1 <= currentTimeInEpoch && currentTimeInEpoch < endTimeInEpoch) {
                true
            } else false
        } else false
        return isDataCachedFullyAndValid
    }

    fun fetchSupportedUpiAppsFromNetwork(): Single<SupportedUPIAppsViewModel> {
        // When offline, PaymentStateException is emitted without calling the repository.
        return NetworkUtils.isNetworkConnected(context).flatMap { isInternetAvailable ->
            if (isInternetAvailable) {
                // The catch only covers exceptions thrown while the Single is being built, and it
                // replaces them with a plain Exception. Errors that the Single emits later pass
                // through unchanged.
                try {
                    fetchSupportedUPIFromNetwork()
                } catch (exception: Exception) {
                    Single.error(Exception())
                }
            } else {
                Single.error(
                    PaymentStateException()
                )
            }
        }
    }
}

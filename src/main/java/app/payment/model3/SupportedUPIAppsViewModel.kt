/*
 * Pairs how many logos to display with the list of supported UPI apps.
 */
package app.payment.model3

import com.google.gson.annotations.SerializedName
import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.SupportedUPIApps

/**
 * Gson maps the snake_case JSON keys onto these camelCase properties.
 */
data class SupportedUPIAppsViewModel(
    @SerializedName("number_of_logos_to_show")
    var numberOfLogosToShow: Int,
    @SerializedName("supported_upi_apps")
    var supportedUpiApps: List<SupportedUPIApps>,
)

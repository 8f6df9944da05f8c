/*
 * Domain model giving the number of UPI app logos to show and the supported apps list, with Gson
 * names matching the JSON keys.
 */
package app.payment.model2

import com.google.gson.annotations.SerializedName
import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.SupportedUPIApps

data class SupportedUPIAppsDomainModel(
    @SerializedName("number_of_logos_to_show")
    var number_of_logos_to_show: Int,
    @SerializedName("supported_upi_apps")
    var supported_upi_apps: List<SupportedUPIApps>
)

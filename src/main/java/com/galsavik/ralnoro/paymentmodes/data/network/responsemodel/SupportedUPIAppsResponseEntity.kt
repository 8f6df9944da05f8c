/*
 * Gson response listing supported UPI apps together with the number_of_logos_to_show count sent by
 * the server.
 */
package com.galsavik.ralnoro.paymentmodes.data.network.responsemodel

import com.google.gson.annotations.SerializedName

data class SupportedUPIAppsResponseEntity(
    @SerializedName("number_of_logos_to_show")
    var number_of_logos_to_show: Int,
    @SerializedName("supported_upi_apps")
    var supported_upi_apps: List<SupportedUPIApps>
)

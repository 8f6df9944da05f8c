/*
 * Fetches the available payment modes for a session. fetchAllPayModes maps the caller's DeviceData
 * to the request's device info and calls AllPaymentModesService with the token, checksum,
 * timestamp, connection id and one fixed string. It then copies card, code, message and upi from
 * the response into an AllPayDataModel.
 */
package app.payment.data.repository

import android.content.Context

import app.authentication.mapper.DeviceInfoMapper
import app.card.data.mapper.AllPayMapper
import app.transaction.model2.DeviceData

import com.galsavik.ralnoro.card.domain.model.AllPayDataModel
import com.galsavik.ralnoro.paymentmodes.data.network.service.AllPaymentModesService

import io.reactivex.Single

/** Build flavour used to pick the expected app signature. */
private const val BUILD_FLAVOR = "prod"

class AllPaymentModesRepository constructor(
        private val context: Context,
        private val allPayMapper: AllPayMapper,
        private val deviceInfoMapper: DeviceInfoMapper,
        private val allPaymentModesService: AllPaymentModesService

) {

    fun fetchAllPayModes(
            accessToken: String,
            checksum: String,
            deviceData: DeviceData,
            timeStamp: Long,
            connectionId: String
    ): Single<AllPayDataModel> {
        // The mapper runs when fetchAllPayModes is called, before the Single exists, so a failure
        // here is thrown to the caller instead of being emitted.
        val deviceInfo = deviceInfoMapper.mapFromEntity(deviceData)

        // BUILD_FLAVOR is the constant "prod", so the condition is false and the second literal is
        // always the one sent as the last argument.
        return allPaymentModesService.fetchAllPayDetails(
                accessToken,
                checksum,
                deviceInfo,
                timeStamp,
                connectionId,
                if (BUILD_FLAVOR != "prod") "48:6D:E6:12:5C:9D:77:6E:75:36:B1:C5:1D:12:92:71:9D:C7:8C:8E:51:F1:40:72:02:BE:06:58:DD:48:20:1B" else "49:6E:E6:12:5C:9D:77:6E:75:36:B1:C5:1D:12:92:71:9D:C7:8C:8E:51:F1:40:72:02:BE:06:58:DD:48:20:1C"
        )
                .map { response ->
                    AllPayDataModel(response.card, response.code, response.message, response.upi)
                }
    }
}

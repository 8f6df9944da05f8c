/*
 * Deletes a saved card through PaymentModeService and maps the response to a DeleteCardDataModel
 * with DeleteCardMapper. The caller's DeviceData is converted by a locally created
 * DeviceInfoMapper before it is sent. The service takes the mapped device info before the
 * timestamp, which is the reverse of this method's own parameter order.
 */
package app.payment.repository

import app.authentication.mapper.DeviceInfoMapper
import app.model.stub.AddPaymentModeResponseMapper
import app.model.stub.DeleteCardMapper
import app.model.stub.DeviceInfoHolder
import app.transaction.model2.DeviceData
import com.galsavik.ralnoro.card.domain.model.DeleteCardDataModel
import com.galsavik.ralnoro.paymentmodes.data.network.service.PaymentModeService
import io.reactivex.Single

class DeletePaymentModeRepository(
    addCardPaymentModeRequestMapper: DeviceInfoHolder,
    private val paymentModeService: PaymentModeService,
    addPaymentModeResponseMapper: AddPaymentModeResponseMapper,
    private val deleteCardMapper: DeleteCardMapper
) {

    /**
     * Built here, not passed in. The constructor keeps only the service and DeleteCardMapper.
     */
    private val deviceInfoMapper = DeviceInfoMapper()

    fun deleteCard(
        accessToken: String,
        paymentMode: String?,
        vaultId: String,
        serverChecksum: String,
        timeStamp: Long,
        deviceData: DeviceData
    ): Single<DeleteCardDataModel> {

        return paymentModeService.deleteCard(
            accessToken,
            paymentMode,
            vaultId,
            serverChecksum,
            deviceInfoMapper.mapFromEntity(deviceData),
            timeStamp
        ).map {
            // Runs only when the service Single emits, so errors reach the caller unmapped.
            deleteCardMapper.mapFromEntity(it)
        }
    }
}

/*
 * Sends a delete request for a payment mode as a chain of Rx steps: fetch access-token details,
 * build a delete checksum from the vault id and mode, resolve it through ChecksumUseCase, then
 * call the repository and map its reply to AmountResponse. Each step starts only after the
 * previous Single succeeds, and any error ends the chain. deleteCardData fixes one timestamp and
 * one DeviceData up front and threads both through every step.
 */
package card.usecase

import app.payment.core.AppLogger

import android.content.Context
import app.authentication.datasource.AuthenticationDataSource
import com.galsavik.ralnoro.authentication.data.network.responsemodel.AuthModel
import app.authentication.usecase.AuthenticationUseCase
import app.pay.sdk.paymentmode.data.mapper.DeleteCardDataMapper
import app.payment.repository.DeletePaymentModeRepository
import app.payment.model3.AmountResponse
import app.transaction.model2.DeviceData
import app.transaction.process.ChecksumUseCase
import app.payment.core.CheckSumDataModel
import app.payment.core.DeviceInfo2
import app.payment.core.SecurePreferences
import app.payment.core.PaymentChecksum
import com.galsavik.ralnoro.authentication.data.network.service.AuthenticationService
import com.galsavik.ralnoro.card.domain.model.DeleteCardDataModel
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.ChecksumData
import com.galsavik.ralnoro.utils.NetworkUtils
import io.reactivex.Single

class DeleteCardUseCase(
    private val context: Context,
    private val checksumUseCase: ChecksumUseCase,
    private val paymentModeRepository: DeletePaymentModeRepository
) {

    /**
     * Also handed to the AuthenticationDataSource below, so token lookups and the public_key read
     * share one SecurePreferences instance.
     */
    private val preferencesHelper = SecurePreferences(context)
    private val deleteCardMapper = DeleteCardDataMapper()
    private val authenticationUseCase = AuthenticationUseCase(
        context,
        AuthenticationDataSource(preferencesHelper, AuthenticationService(context))
    )

    private fun mapToPresentation(deleteCardDataModel: DeleteCardDataModel): AmountResponse {
        return deleteCardMapper.mapToPresentationModel(deleteCardDataModel)
    }

    private fun fetchChecksumForDelete(
        timeStamp: Long,
        paymentMode: PaymentModeDetails, deviceData: DeviceData, authModel: AuthModel
    ): Single<AmountResponse> {
        val accessToken = authModel.accessToken

        // Logs only whether the token exists, never its value.
        AppLogger.log("AccessToken : ${if (accessToken.isNullOrEmpty()) "missing" else "present"}")

        // This runs inside deleteCardData's flatMap, so RxJava delivers the exception as an error
        // of the returned Single rather than throwing it to the caller.
        if (accessToken.isNullOrEmpty()) {
            throw Exception("Access token is not available.")
        }

        val key = preferencesHelper.getString2("public_key")

        // The mode is CARD when cardExpiry is set and UPI otherwise, so a payment mode with a
        // non-null expiry gives CARD. deleteCardWithChecksum derives the mode the same way, and
        // the two must agree. vaultId must be non-null, or the !! throws.
        return PaymentChecksum.createDeleteChecksum(
            NetworkUtils.generateUniqueRequestId(),
            timeStamp,
            paymentMode.vaultId!!,
            if (paymentMode.cardExpiry != null) "CARD" else "UPI", key
        )
            .flatMap { checkSumModel ->
                fetchChecksumData(
                    accessToken, paymentMode, timeStamp, deviceData,
                    checkSumModel
                )
            }
    }

    private fun fetchChecksumData(
        accessToken: String,
        paymentMode: PaymentModeDetails, timeStamp: Long, deviceData: DeviceData,
        checkSumModel: CheckSumDataModel
    ): Single<AmountResponse> {
        // Passes the three parts of the checksum model to ChecksumUseCase, whose ChecksumData
        // supplies the checksum value for the delete call.
        return checksumUseCase.fetchCheckSumDirect(
            checkSumModel.paKey,
            checkSumModel.encryptedAesSalt,
            checkSumModel.encryptedIv
        )
            .flatMap { checksumData ->
                deleteCardWithChecksum(accessToken, paymentMode, timeStamp, deviceData, checksumData)
            }
    }

    private fun deleteCardWithChecksum(
        accessToken: String,
        paymentMode: PaymentModeDetails, timeStamp: Long, deviceData: DeviceData,
        checksumData: ChecksumData
    ): Single<AmountResponse> {
        // Sends the same timestamp, device data, mode and vault id that fed the checksum, together
        // with the checksum that was fetched.
        return paymentModeRepository.deleteCard(
            accessToken,
            if (paymentMode.cardExpiry != null) "CARD" else "UPI",
            paymentMode.vaultId!!, checksumData.checksum, timeStamp, deviceData
        )
            .map { response -> mapToPresentation(response) }
    }

    fun deleteCardData(paymentMode: PaymentModeDetails): Single<AmountResponse> {

        AppLogger.log("deleteCardData in PaymentModeUseCase")
        // Captured once, before any network call, so the checksum request and the delete call
        // carry the same value.
        val timeStamp = System.currentTimeMillis()
        val deviceData = DeviceInfo2.createRequest(context, null)

        return authenticationUseCase.fetchAccessTokenDetails()
            .flatMap { authModel ->
                fetchChecksumForDelete(timeStamp, paymentMode, deviceData, authModel)
            }
    }
}

/*
 * Loads the available payment modes as a Single<PaymentModesResponse> through a two-step checksum
 * chain. If a public key is already in SecurePreferences, PaymentChecksum turns it into checksum
 * data straight away. Otherwise ChecksumUseCase first fetches a key from the server, and that key
 * is stored before it is used. In both cases the salt, IV and pay key go back to ChecksumUseCase
 * for the request checksum, the repository fetches the modes, and PaymentModeMapper converts the
 * result. Any failure, including ChecksumUseCase's error on an empty access token, ends the Single
 * with that error.
 */
package app.transaction.process

import android.content.Context
import app.authentication.usecase.AuthenticationUseCase
import app.payment.core.CheckSumDataModel
import app.payment.core.DeviceInfo2
import app.payment.core.SecurePreferences
import app.payment.core.PaymentChecksum
import app.payment.core.SessionConfig
import app.payment.data.repository.AllPaymentModesRepository
import app.payment.model3.PaymentModesResponse
import app.payment.repository.DeletePaymentModeRepository
import app.payment.upi.inject.PaymentModeMapper
import app.transaction.model2.DeviceData
import com.galsavik.ralnoro.card.domain.model.AllPayDataModel
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.ChecksumData
import com.galsavik.ralnoro.utils.NetworkUtils
import io.reactivex.Single

class AllPaymentModesUseCase(
    private val context: Context,
    private val checksumUseCase: ChecksumUseCase,
    private val authenticationUseCase: AuthenticationUseCase,
    private val allPaymentModesModesRepository: AllPaymentModesRepository,
    paymentModeRepository: DeletePaymentModeRepository
) {

    /**
     * Built here rather than passed in, and shared by both mapping methods below.
     */
    private val allPayViewMapper: PaymentModeMapper = PaymentModeMapper()

    /**
     * Gets all payment modes, fetching and storing the public key first when none is stored
     */
    fun fetchAllPaymentModes(): Single<PaymentModesResponse> {
        // Everything below is computed when this method is called, not on subscription, so
        // resubscribing to the returned Single reuses the same request id, timestamp and token.
        val securePrefs = SecurePreferences(context)
        // The session's statusMessage is sent as the connectionId of the payment-modes request.
        val txId = SessionConfig.statusMessage
        // This one timestamp feeds both the checksum and the request's timeStamp field, so the two
        // always carry the same value.
        val timestamp = System.currentTimeMillis()
        val requestId = NetworkUtils.generateUniqueRequestId()
        // Passes null as the device id, whereas InitiateTransactionUseCase passes the caller's
        // device id.
        val deviceData = DeviceInfo2.createRequest(context, null)
        val token = authenticationUseCase.getAccessTokenForPaymentAuth()

        // Public key stored by an earlier call
        val existingChecksum = securePrefs.getString2("public_key")

        // The branch is chosen at call time. An empty stored key, as on first use, takes the
        // server-fetch path, and once that key is stored, later calls skip that round trip.
        return if (existingChecksum.isNotEmpty()) {
            // Use the stored public key
            PaymentChecksum.createChecksum(requestId, timestamp, existingChecksum)
                .flatMap { checksumData ->
                    fetchPaymentModesDirect(token, deviceData, timestamp, txId, checksumData)
                }
        } else {
            // Fetch the public key from the server first
            checksumUseCase.fetchCheckSumDirect("payKey", null, null)
                .flatMap { checksumDataModel ->
                    fetchServerChecksumForPayModes(
                        securePrefs, requestId, timestamp, token, deviceData, txId, checksumDataModel
                    )
                }
        }
    }

    /**
     * Stores the fetched public key, then fetches payment modes
     */
    private fun fetchServerChecksumForPayModes(
        securePrefs: SecurePreferences,
        requestId: String,
        timestamp: Long,
        token: String,
        deviceData: DeviceData,
        txId: String,
        validChecksumDataModel: ChecksumData
    ): Single<PaymentModesResponse> {
        // Store the public key
        securePrefs.putString("public_key", validChecksumDataModel.checksum)

        // Create the server checksum data with the public key
        return PaymentChecksum.createChecksum(requestId, timestamp, validChecksumDataModel.checksum)
            .flatMap { checksumData ->
                fetchChecksumAndPayDetails(token, deviceData, timestamp, txId, checksumData)
            }
    }

    /**
     * Fetches payment modes with validated checksum
     */
    private fun fetchPaymentModesDirect(
        token: String,
        deviceData: DeviceData,
        timestamp: Long,
        txId: String,
        validChecksumDataModel: CheckSumDataModel
    ): Single<PaymentModesResponse> {
        // The encrypted salt, IV and pay key derived from the stored key go to ChecksumUseCase,
        // and the checksum of the returned ChecksumData becomes the request checksum.
        return checksumUseCase.fetchCheckSumDirect(
            aesSalt = validChecksumDataModel.encryptedAesSalt,
            encryptedIv = validChecksumDataModel.encryptedIv,
            payKey = validChecksumDataModel.paKey
        ).flatMap { checksumData ->
            fetchAllPayDetailsDirect(token, deviceData, timestamp, txId, checksumData)
        }.map { allPayResources ->
            mapToPresentationResult(allPayResources)
        }
    }

    /**
     * Fetches payment modes using the checksum
     */
    private fun fetchAllPayDetailsDirect(
        token: String,
        deviceData: DeviceData,
        timestamp: Long,
        txId: String,
        checksumData: ChecksumData
    ): Single<AllPayDataModel> {
        // The repository returns the domain model; the caller's map step converts it to the
        // response.
        return allPaymentModesModesRepository.fetchAllPayModes(
            accessToken = token,
            checksum = checksumData.checksum,
            deviceData = deviceData,
            timeStamp = timestamp,
            connectionId = txId
        )
    }

    /**
     * Helper method to fetch checksum then payment modes
     */
    private fun fetchChecksumAndPayDetails(
        token: String,
        deviceData: DeviceData,
        timestamp: Long,
        txId: String,
        checksumDataModel: CheckSumDataModel
    ): Single<PaymentModesResponse> {
        // Reached only after the fetched key has been stored, so the key stays saved even if this
        // exchange or the mode fetch fails. Otherwise it runs the same two steps as
        // fetchPaymentModesDirect.
        return checksumUseCase.fetchCheckSumDirect(
            aesSalt = checksumDataModel.encryptedAesSalt,
            encryptedIv = checksumDataModel.encryptedIv,
            payKey = checksumDataModel.paKey
        ).flatMap { checksumData ->
            fetchAllPayDetailsWithChecksum(token, deviceData, timestamp, txId, checksumData)
        }.map { allPayResources ->
            mapToPresentationModel(allPayResources)
        }
    }

    /**
     * Fetches payment modes using fresh checksum
     */
    private fun fetchAllPayDetailsWithChecksum(
        token: String,
        deviceData: DeviceData,
        timestamp: Long,
        txId: String,
        checksumData: ChecksumData
    ): Single<AllPayDataModel> {
        // Sends the same request fields as fetchAllPayDetailsDirect; only where the checksum came
        // from differs.
        return allPaymentModesModesRepository.fetchAllPayModes(
            accessToken = token,
            checksum = checksumData.checksum,
            deviceData = deviceData,
            timeStamp = timestamp,
            connectionId = txId
        )
    }

    /**
     * Maps domain model to presentation model
     */
    private fun mapToPresentationModel(allPayResources: AllPayDataModel): PaymentModesResponse {
        // This and mapToPresentationResult make the same mapper call, so both branches yield the
        // same response type.
        return allPayViewMapper.toPaymentModesResponse(allPayResources)
    }

    /**
     * Maps domain model to presentation result
     */
    private fun mapToPresentationResult(allPayResources: AllPayDataModel): PaymentModesResponse {
        return allPayViewMapper.toPaymentModesResponse(allPayResources)
    }
}

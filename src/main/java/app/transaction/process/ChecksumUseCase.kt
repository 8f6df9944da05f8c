package app.transaction.process

import app.authentication.usecase.AuthenticationUseCase
import app.payment.card.CardRecord
import app.payment.data.repository.ChecksumRepository
import com.galsavik.ralnoro.checksum.domain.model.ChecksumDataModel
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.ChecksumData
import io.reactivex.Single

/**
 * Gets a checksum from the repository with the payment auth token. Results are mapped to
 * ChecksumData through the CardRecord mapper.
 */
class ChecksumUseCase(
    private val checksumRepository: ChecksumRepository,
    private val checksumViewMapper: CardRecord,
    private val authenticationUseCase: AuthenticationUseCase
) {

    /**
     * Fetches a checksum for the given pay key
     * @param payKey The payment key
     * @param aesSalt Encrypted AES salt
     * @param encryptedIv Encrypted initialization vector
     * @return Single emitting ChecksumData or error
     */
    fun fetchCheckSumDirect(payKey: String, aesSalt: ByteArray?, encryptedIv: String?): Single<ChecksumData> {
        // The token is read when this method is called, not when the Single is subscribed.
        val accessToken = authenticationUseCase.getAccessTokenForPaymentAuth()

        // An empty token fails the Single without calling the repository.
        return if (accessToken.isNotEmpty()) {
            checksumRepository.fetchChecksum(
                accessToken,
                payKey,
                aesSalt,
                encryptedIv
            ).map { mapToChecksumData(it) }
        } else {
            Single.error<ChecksumData>(Throwable("Error logging user in"))
        }
    }

    /**
     * Maps the domain model to the presentation model
     */
    private fun mapToChecksumData(checksumDataModel: ChecksumDataModel): ChecksumData {
        // Mapping runs inside the Single's map, so a mapper exception arrives as the stream's
        // error.
        return checksumViewMapper.mapToPresentationModel(checksumDataModel)
    }
}

/*
 * Requests a checksum for a pay key from ChecksumService and turns the reply into a
 * ChecksumDataModel holding only its code, message and checksum.
 */
package app.payment.data.repository

import app.checksum.data.mapper.ChecksumResponseMapper

import com.galsavik.ralnoro.checksum.domain.model.ChecksumDataModel
import com.galsavik.ralnoro.transaction.data.network.services.ChecksumService

import io.reactivex.Single

class ChecksumRepository constructor(

        private val checksumResponseMapper: ChecksumResponseMapper,
        private val checksumService: ChecksumService
) {
    fun fetchChecksum(
            accessToken: String,
            payKey: String,
            aesSalt: ByteArray?,
            encryptedIv: String?
    ): Single<ChecksumDataModel> {
        // The salt and encrypted IV may be null and are passed through unchanged.
        return checksumService.fetchChecksum(accessToken, payKey, aesSalt, encryptedIv)
                .map {
                    ChecksumDataModel(it.code,it.message,it.checksum)
                }
    }
}

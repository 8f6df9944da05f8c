/*
 * Turns an OTP domain request into a network request, sends it with the caller's access token, and
 * maps the reply back to a domain model. The request mapper runs as soon as handleOtp is called,
 * before the Single exists. The response mapper runs only when the service emits a value.
 */
package card.handleotp.repository

import app.pay.sdk.card.data.mapper.HandleOtpRequestDataMapper
import app.pay.sdk.card.data.mapper.HandleOtpResponseDataMapper
import com.galsavik.ralnoro.card.domain.model.HandleOtpDomainModel
import com.galsavik.ralnoro.card.domain.model.HandleOtpResponseDomainModel
import com.galsavik.ralnoro.card.network.responsemodel.HandleOtpResponseEntity
import com.galsavik.ralnoro.card.network.service.HandleOtpService
import io.reactivex.Single

class HandleOtpRepository(private val handleOtpService: HandleOtpService) {

    private val handleOtpResponseMapper = HandleOtpResponseDataMapper()
    private val handleOtpRequestMapper = HandleOtpRequestDataMapper()


    fun handleOtp(accessToken: String, handleOtpDomainModel: HandleOtpDomainModel): Single<HandleOtpResponseDomainModel> {

        val requestModel = handleOtpRequestMapper.mapToEntity(handleOtpDomainModel)

        // Errors from the service pass through the returned Single unchanged, and the map step
        // runs only on success.
        return handleOtpService.handleOtp(accessToken, requestModel)
            .map { response -> mapResponse(response) }
    }


    /**
     * Function to handle OTP response
     */

    private fun mapResponse(response: HandleOtpResponseEntity): HandleOtpResponseDomainModel {
        return handleOtpResponseMapper.mapFromEntity(response)
    }

}

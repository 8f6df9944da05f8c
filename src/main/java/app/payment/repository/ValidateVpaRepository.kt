/*
 * Validates a UPI VPA by calling ValidateVpaService with the access token and the VPA. The
 * response entity is converted to a ValidateVpaDomainModel by a ValidateVpaMapper that the
 * repository creates itself.
 */
package app.payment.repository

import app.model.stub.ValidateVpaMapper
import app.payment.model2.ValidateVpaDomainModel
import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.ValidateVpaResponseEntity
import com.galsavik.ralnoro.paymentmodes.data.network.service.ValidateVpaService
import io.reactivex.Single

class ValidateVpaRepository (
    private val validateVpaService: ValidateVpaService
){
    private val validateVpaMapper = ValidateVpaMapper()
    fun validateVpa(
        accessToken: String,
        vpa: String
    ): Single<ValidateVpaDomainModel> {
        return validateVpaService.validateVpa(accessToken,vpa
        ).map {
            // Mapping runs only on a successful emission, so service errors pass to the caller as
            // they are.
            mapValidateVpaResponse(it)
        }
    }

    private fun mapValidateVpaResponse(validateVpaData: ValidateVpaResponseEntity): ValidateVpaDomainModel {
        return validateVpaMapper.mapFromEntity(validateVpaData)
    }
}

package app.model.stub

import app.payment.model2.SupportedUPIAppsDomainModel
import app.payment.model2.ValidateVpaDomainModel
import com.galsavik.ralnoro.card.domain.model.DeleteCardDataModel
import com.galsavik.ralnoro.card.network.responsemodel.DeleteCardResponseEntity
import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.SupportedUPIAppsResponseEntity
import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.ValidateVpaResponseEntity

/** Handed to DeletePaymentModeRepository for add-mode answers; the repository maps none yet. */
class AddPaymentModeResponseMapper

class DeleteCardMapper {
    fun mapFromEntity(entity: DeleteCardResponseEntity) = DeleteCardDataModel(entity.code, entity.message)
}

class SupportedUPIAppsResponseMapper {
    fun mapFromEntity(entity: SupportedUPIAppsResponseEntity) =
        SupportedUPIAppsDomainModel(entity.number_of_logos_to_show, entity.supported_upi_apps)
}

class ValidateVpaMapper {
    fun mapFromEntity(entity: ValidateVpaResponseEntity) =
        ValidateVpaDomainModel(entity.code, entity.message, entity.vpa, entity.valid)
}

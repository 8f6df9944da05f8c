package app.pay.sdk.card.data.mapper

import com.galsavik.ralnoro.card.domain.model.HandleOtpDomainModel
import com.galsavik.ralnoro.card.domain.model.HandleOtpResponseDomainModel
import com.galsavik.ralnoro.card.network.requestmodel.HandleOtpRequestModel
import com.galsavik.ralnoro.card.network.responsemodel.HandleOtpResponseEntity

class HandleOtpRequestDataMapper {
    fun mapToEntity(model: HandleOtpDomainModel) =
        HandleOtpRequestModel(model.actionUrl, model.txnToken, model.requestType, model.otp)
}

class HandleOtpResponseDataMapper {
    fun mapFromEntity(entity: HandleOtpResponseEntity) = HandleOtpResponseDomainModel(entity.code, entity.message)
}

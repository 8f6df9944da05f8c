package app.pay.sdk.card.presentation.viewmodel.mapper

import app.otp.viewmodel.model.HandleOtpResponseModel
import com.galsavik.ralnoro.card.domain.model.HandleOtpResponseDomainModel

class HandleOtpResponseViewModelMapper {
    fun mapToPresentationModel(model: HandleOtpResponseDomainModel) = HandleOtpResponseModel(model.code, model.message)
}

package app.otp.viewmodel.mapper

import app.otp.viewmodel.model.HandleOtpViewModel
import com.galsavik.ralnoro.card.domain.model.HandleOtpDomainModel

class OtpViewModelMapper {
    fun mapFromDomainModel(model: HandleOtpViewModel) =
        HandleOtpDomainModel(model.actionUrl, model.txnToken, model.requestType, model.otp)
}

package app.pay.sdk.paymentmode.data.mapper

import app.payment.model3.AmountResponse
import com.galsavik.ralnoro.card.domain.model.DeleteCardDataModel

class DeleteCardDataMapper {
    fun mapToPresentationModel(model: DeleteCardDataModel) = AmountResponse(model.code, model.message)
}

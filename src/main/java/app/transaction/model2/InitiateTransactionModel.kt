package app.transaction.model2

import com.galsavik.ralnoro.core.model.UserInput

// Domain Models
data class InitiateTransactionModel(
    val deviceData: DeviceData,
    val userInput: UserInput,
    val subscriptionId: String?,
    val pgName: String,
    val callBackUrl: String,
    val enableSubscription: String
)

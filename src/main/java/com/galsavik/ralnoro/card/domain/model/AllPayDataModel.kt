/*
 * Groups a numeric code and message with lists of Card and Upi entries.
 */
package com.galsavik.ralnoro.card.domain.model

import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.Card
import com.galsavik.ralnoro.paymentmodes.data.network.responsemodel.Upi

data class AllPayDataModel(
    val card:List<Card>,
    val code: Double,
    val message: String,
    val upi:List<Upi>
)

/*
 * Holds payment modes as List<Any>, so readers must cast each element.
 */
package com.galsavik.ralnoro.card.domain.model

data class PaymentModes(
    val paymentModes: List<Any>
)

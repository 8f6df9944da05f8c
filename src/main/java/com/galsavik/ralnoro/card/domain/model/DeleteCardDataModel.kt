/*
 * Pairs a numeric code with a message, and both fields are required.
 */
package com.galsavik.ralnoro.card.domain.model

data class DeleteCardDataModel(
    val code: Double,
    val message: String
)

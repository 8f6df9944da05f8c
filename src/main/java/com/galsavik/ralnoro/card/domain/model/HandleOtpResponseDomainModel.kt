/*
 * Code and message are both nullable, so either may be absent.
 */
package com.galsavik.ralnoro.card.domain.model

data class HandleOtpResponseDomainModel(
    val code: Double?,
    val message: String?
)

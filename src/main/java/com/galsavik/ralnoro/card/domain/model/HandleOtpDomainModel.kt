/*
 * Holds four nullable strings, and otp defaults to null so callers may omit it.
 */
package com.galsavik.ralnoro.card.domain.model

data class HandleOtpDomainModel(
    val actionUrl:String?,
    val txnToken:String?,
    val requestType:String?,
    val otp: String? = null
)

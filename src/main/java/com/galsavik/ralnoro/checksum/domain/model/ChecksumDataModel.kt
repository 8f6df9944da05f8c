package com.galsavik.ralnoro.checksum.domain.model

/** The checksum server's answer: checksum is the public key or the checksum asked for. */
data class ChecksumDataModel(
    val code: Double,
    val message: String,
    val checksum: String
)

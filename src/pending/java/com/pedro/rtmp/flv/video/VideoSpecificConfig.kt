package com.pedro.rtmp.flv.video

import java.nio.ByteBuffer

/**
 * Builds the AVC decoder configuration record from sps, pps and profile information
 */
class VideoSpecificConfig(private val sps: ByteArray, private val pps: ByteArray, private val profileIop: ProfileIop) {

    private var configLength = 0

    init {
        configLength = configLength(sps, pps)
    }

    private fun configLength(sps: ByteArray, pps: ByteArray): Int {
        // Example: a 20-byte SPS and a 4-byte PPS give 35 bytes.
        return (11 // 6 header bytes, 2-byte sps length, pps count and 2-byte pps length
                + sps.size
                + pps.size)
    }

    fun getConfigLength(): Int {
        return configLength
    }
    /**
     * @param buffer  output buffer
     *
     *
     * @param offset  starting position within output buffer where config data should be written,
     * must check if available buffer has sufficient capacity before calling
     */

    fun writeTo(buffer: ByteArray, offset: Int) {
        val bb = ByteBuffer.wrap(buffer, offset, configLength)
        bb.put(0x01.toByte()) //AVC header, constant

        // sps must begin at the NAL header, without a start code, so index 1 is profile and index
        // 3 is level.
        bb.put(sps[1]) // profile
        bb.put(profileIop.value) // profile compatibility
        bb.put(sps[3]) //level

        // The low two bits set mean NAL lengths are 4 bytes.
        bb.put( 0xFF.toByte()) // reserved bits and NAL unit length size

        // The low five bits give one SPS.
        bb.put(0xE1.toByte()) // reserved bits and sps count of 1

        bb.putShort(sps.size.toShort()) // sps length (2 bytes)
        bb.put(sps) // sps blocks

        bb.put((0x01).toByte()) //PPS count
        bb.putShort(pps.size.toShort()) // pps length (2 bytes)
        bb.put(pps) //Pps blocks
    }
}

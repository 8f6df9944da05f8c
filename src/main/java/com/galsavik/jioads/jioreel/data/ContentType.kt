package com.galsavik.jioads.jioreel.data

/**
 * detectAd handles AD separately and treats every other value as content.
 */
enum class ContentType(val value: String) {
    CONTENT("content"),
    AD("ad");

    companion object {

        /**
         * Holds enum value with its string pair.
         */
        private val valueMap: Map<String, ContentType> = values().associateBy { it.value }
    }
}

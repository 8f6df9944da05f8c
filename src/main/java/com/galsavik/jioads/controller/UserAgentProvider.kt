package com.galsavik.jioads.controller

/** The user agent the SDK's requests carry, and the uid the server handed the device. */
object UserAgentProvider {
    private var uid: String? = null

    @JvmStatic
    fun getUserAgent(): String = System.getProperty("http.agent") ?: "Android"

    @JvmStatic
    fun setUid(uid: String) {
        this.uid = uid
    }

    @JvmStatic
    fun getUid(): String? = uid
}

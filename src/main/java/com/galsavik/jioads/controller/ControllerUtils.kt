package com.galsavik.jioads.controller

import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.util.Utility

/** The device ids the controllers put into tracker macros: advertising id and uid. */
object ControllerUtils {

    /** The advertising id. */
    @JvmStatic
    val primaryId: String?
        get() = Utility.getAdvidFromPreferences(JioAds.getInstance().context)

    /** The uid. */
    @JvmStatic
    val secondaryId: String?
        get() = getUserId()

    @JvmStatic
    fun getUserId(): String? = UserAgentProvider.getUid() ?: Utility.getUidFromPreferences(JioAds.getInstance().context)
}

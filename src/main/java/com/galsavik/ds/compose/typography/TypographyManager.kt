/*
 * Picks a locale-specific JDSTypography for the current Compose locale and keeps one instance
 * cached. Every read goes through getTypography, which compares the current language with the
 * cached one and rebuilds through createTypography only when they differ. The typography property
 * forwards to that method. The two cache fields are always written together, the typography first
 * and then its language.
 */
package com.galsavik.ds.compose.typography

import androidx.compose.ui.text.intl.Locale
import com.galsavik.ds.compose.typography.locales.AsTypography
import com.galsavik.ds.compose.typography.locales.BnTypography
import com.galsavik.ds.compose.typography.locales.EnTypography
import com.galsavik.ds.compose.typography.locales.GuTypography
import com.galsavik.ds.compose.typography.locales.HiTypography
import com.galsavik.ds.compose.typography.locales.KnTypography
import com.galsavik.ds.compose.typography.locales.MlTypography
import com.galsavik.ds.compose.typography.locales.MrTypography
import com.galsavik.ds.compose.typography.locales.OrTypography
import com.galsavik.ds.compose.typography.locales.PaTypography
import com.galsavik.ds.compose.typography.locales.TaTypography
import com.galsavik.ds.compose.typography.locales.TeTypography

object TypographyManager {
    /**
     * Filled on first use and kept while the language stays the same.
     */
    private var cachedTypography: JDSTypography? = null
    /**
     * Language code that the cached typography was built for; each read compares it with the
     * current locale.
     */
    private var cachedLanguage: String? = null

    private fun createTypography(locale: Locale): JDSTypography {
        // Unknown codes fall back to English. For example, "fr" caches EnTypography with
        // cachedLanguage "fr", so later "fr" reads are served from the cache without rebuilding.
        cachedTypography =  when (locale.language) {
            "as" -> AsTypography()
            "bn" -> BnTypography()
            "en" -> EnTypography()
            "gu" -> GuTypography()
            "hi" -> HiTypography()
            "kn" -> KnTypography()
            "ml" -> MlTypography()
            "mr" -> MrTypography()
            "or" -> OrTypography()
            "pa" -> PaTypography()
            "ta" -> TaTypography()
            "te" -> TeTypography()
            else -> EnTypography()
        }
        cachedLanguage = locale.language
        return cachedTypography!!
    }

    fun getTypography(): JDSTypography {
        val locale = Locale.current
        // takeIf yields null when the language changed, so the elvis rebuilds the cache. Moving
        // from "en" to "hi" replaces EnTypography with HiTypography.
        return cachedTypography?.takeIf { cachedLanguage == locale.language } ?: createTypography(locale = locale)
    }

    val typography: JDSTypography
        @JvmName("typography") get() = getTypography()
}

/*
 * Mutable holder for a call-to-action deeplink, its fallback and click trackers.
 */
package com.galsavik.jioads.instreamads.vastparser.model

data class CtaUrl(
        var deeplink: String? = null,
        var fallback: String? = null,
        var clickTrackers: List<String>? = null,
) {
}

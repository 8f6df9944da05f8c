/*
 * Wraps the header accessibility settings in a semantics lambda object that labels the navigation
 * drawer icon.
 */
package com.galsavik.ds.compose.header

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.galsavik.ds.compose.header.data.HeaderAccessibility

internal class NavigationDrawerIconSlot4Semantics(private val headerAccessibility: HeaderAccessibility?) : SemanticsPropertyReceiver.() -> Unit {
    // Sets the navigation drawer icon's content description
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // When no settings object is given, the description falls back to an empty string.
        semantics.contentDescription = headerAccessibility?.navigationDrawer ?: ""
    }
}

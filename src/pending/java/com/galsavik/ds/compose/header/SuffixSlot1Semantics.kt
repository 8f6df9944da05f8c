/*
 * Wraps the header accessibility settings in a semantics lambda object that labels the suffix
 * icon.
 */
package com.galsavik.ds.compose.header

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.galsavik.ds.compose.header.data.HeaderAccessibility

internal class SuffixSlot1Semantics(private val headerAccessibility: HeaderAccessibility?) : SemanticsPropertyReceiver.() -> Unit {
    // Sets the suffix icon's content description
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // With no settings object given, the description is an empty string.
        semantics.contentDescription = headerAccessibility?.suffix ?: ""
    }
}

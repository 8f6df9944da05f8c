/*
 * Draws a centered design-system header for a dialog owned by a THFragment. The header is titled
 * with the transaction history string and has no logo, links, search or avatar. It is invoked as a
 * function, so callers can write HeaderTitleContent(fragment)() inside their Compose content.
 */
package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.header.JDSHeader
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.gamificationengine.R

internal class HeaderTitleContent(private val fragment: THFragment) {

    @Composable
    operator fun invoke() {
        Column(modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally) {

            // Tapping the prefix icon dismisses the fragment's dialog.
            JDSHeader(
                pageTitle = fragment.resources.getString(R.string.transaction_history),
                pageTitlePrefixValue = R.drawable.ic_header, logo = Logo.NULL, links = ArrayList<MenuItem>(),
                search = false, avatar = false,
                prefixOnClick = { fragment.requireDialog().dismiss() }
            )
        }
    }

}

/*
 * Draws the screen header in one of two forms, chosen by the fragment's scrollFlag. One form
 * titles the header with GameConstants.currencyBalance and a crown icon. The other uses the
 * transaction history string. Both hide the logo, search and avatar, pass an empty menu list, and
 * show a back icon whose click dismisses the fragment's dialog.
 */
package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.runtime.Composable

import com.galsavik.ds.compose.header.JDSHeader
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.header.data.PageTitlePrefix
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.GameConstants

import java.util.ArrayList

internal class HeaderContent7(val fragment: THFragment) {

    @Composable
    operator fun invoke() {
        // Only the exact value 1 selects the balance title. A flag of 0, 2 or any other value
        // falls through to the transaction history title.
        if (fragment.scrollFlag == 1) {
            // Crowns header: the title shows the current crown count with an icon prefix
            JDSHeader(
                logo = Logo.NULL,
                links = ArrayList<MenuItem>(),
                search = false,
                avatar = false,
                prefix = R.drawable.ic_back,
                prefixOnClick = DismissDialogAction7a(fragment),
                pageTitle = "${GameConstants.currencyBalance}",
                pageTitlePrefix = PageTitlePrefix.ICON,
                pageTitlePrefixValue = R.drawable.ic_crown,
            )
        } else {
            JDSHeader(
                logo = Logo.NULL,
                links = ArrayList<MenuItem>(),
                search = false,
                avatar = false,
                prefix = R.drawable.ic_back,
                prefixOnClick = DismissDialogAction7b(fragment),
                pageTitle = fragment.resources.getString(R.string.transaction_history),
            )
        }

    }

}

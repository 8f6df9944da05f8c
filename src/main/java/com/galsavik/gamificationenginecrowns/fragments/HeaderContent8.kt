/*
 * Draws a transaction history header inside a horizontally centred Column, with no logo, search,
 * avatar or menu items. The back icon's click dismisses the fragment's dialog.
 */
package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import com.galsavik.ds.compose.header.JDSHeader
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.gamificationengine.R

import java.util.ArrayList

internal class HeaderContent8(val fragment: THFragment) {

    @Composable
    operator fun invoke() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            JDSHeader(
                logo = Logo.NULL,
                links = ArrayList<MenuItem>(),
                search = false,
                avatar = false,
                prefix = R.drawable.ic_back,
                prefixOnClick = DismissDialogAction8(fragment),
                pageTitle = fragment.resources.getString(R.string.transaction_history),
            )

        }

    }

}

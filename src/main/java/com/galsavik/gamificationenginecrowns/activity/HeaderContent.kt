/*
 * Renders the crowns screen header through JDSHeader, with a back icon, the currency name from
 * GameConstants as the title and header_icon beside it, then recolours views of the activity's
 * view binding with JdsTheme colours. A tap on the back icon runs OnBackPressedAction, which
 * passes the press to the activity's back-press dispatcher. The views are recoloured as a side
 * effect of each composition, so activity.binding must already be set when invoke runs, and
 * activity.mode decides which drawable the balance layout is tinted from.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat

import com.galsavik.ds.compose.header.JDSHeader
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.databinding.ActivityCrownsBinding
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants

import java.util.ArrayList

internal class HeaderContent(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        // Typed Int? although it always holds header_icon here.
        val headerIcon: Int? = R.drawable.header_icon
        val title = GameConstants.currencyName
        JDSHeader(
            logo = Logo.NULL,
            links = ArrayList<MenuItem>(),
            search = false,
            avatar = false,
            prefix = R.drawable.ic_back,
            prefixOnClick = OnBackPressedAction(activity),
            pageTitle = title,
            pageTitlePrefixValue = headerIcon
        )
        // Loaded before any view is touched; a null result only fails later, at the !! below.
        val compatDrawable = ContextCompat.getDrawable(activity, R.drawable.rewards_button_icon)
        val binding: ActivityCrownsBinding = activity.binding
        val colors = JdsTheme.colors
        // Each JdsTheme colour is turned into an ARGB int with toArgb() because the View setters
        // take int colours.
        binding.headerView.setBackgroundColor(colors.getPrimaryBackground().value.toArgb())
        binding.rewardsButton.setBackground(
            Utils.tintDrawable(binding.rewardsButton.getBackground(), colors.getPrimary50().value.toArgb())
        )
        binding.rewardsButton.setTextColor(colors.getPrimaryInverse().value.toArgb())
        // The !! throws if rewards_button_icon cannot be loaded. The end icon uses the same
        // colour as the button text.
        binding.rewardsButton.setCompoundDrawablesWithIntrinsicBounds(
            null, null, Utils.tintDrawable(compatDrawable!!, colors.getPrimaryInverse().value.toArgb()), null
        )
        binding.constraintLayoutBg.setBackground(
            Utils.tintDrawable(binding.constraintLayoutBg.getBackground(), colors.getPrimaryBackground().value.toArgb())
        )
        binding.balanceBgView.setBackground(
            Utils.tintDrawable(binding.balanceBgView.getBackground(), colors.getPrimaryGray20().value.toArgb())
        )
        binding.balanceBgViewHide.setBackground(
            Utils.tintDrawable(binding.balanceBgViewHide.getBackground(), colors.getPrimaryGray20().value.toArgb())
        )
        // With mode above 1 the balance layout takes the hidden layout's background as its base,
        // and otherwise its own; both cases tint it with the primary background colour. For
        // example, mode 2 uses balanceLayoutHide's drawable and mode 1 uses balanceLayout's. This
        // step runs before balanceLayoutHide itself is tinted primary-50 below.
        if (activity.mode > 1) {
            binding.balanceLayout.setBackground(
                Utils.tintDrawable(binding.balanceLayoutHide.getBackground(), colors.getPrimaryBackground().value.toArgb())
            )
        } else {
            binding.balanceLayout.setBackground(
                Utils.tintDrawable(binding.balanceLayout.getBackground(), colors.getPrimaryBackground().value.toArgb())
            )
        }
        binding.balanceLayoutHide.setBackground(
            Utils.tintDrawable(binding.balanceLayoutHide.getBackground(), colors.getPrimary50().value.toArgb())
        )
        binding.imageView7.setBackground(
            Utils.tintDrawable(binding.imageView7.getBackground(), colors.getSparkle50().value.toArgb())
        )
    }
}

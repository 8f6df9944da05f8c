package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.graphics.ColorKt
import androidx.core.content.ContextCompat

import com.galsavik.ds.compose.header.JDSHeaderKt
import com.galsavik.ds.compose.header.data.Logo
import com.galsavik.ds.compose.header.data.MenuItem
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.databinding.ActivityCrownsBinding
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants

import java.util.ArrayList

import kotlin.jvm.functions.Function2

/**
 * Composable body for the header. It also retints several View-based parts of the activity binding
 * from the current theme on every run.
 */
internal class HeaderContent(private val activity: CrownsActivity) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 != 2 || !composer.i()) {
            if (ComposerKt.O()) ComposerKt.Z(-1163344682, changed, -1, "com.galsavik.gamificationenginecrowns.activity.CrownsActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (CrownsActivity.kt:490)")
            // Typed as Int? so it can fill the header's nullable icon parameter.
            val headerIcon: Int? = R.drawable.header_icon
            val title = GameConstants.currencyName
            // The menu gets a fresh empty list on each run, and the back action is an
            // OnBackPressedAction bound to this activity.
            JDSHeaderKt.a(
                null,
                Logo.NULL,
                null,
                null,
                ArrayList<MenuItem>(),
                false,
                false,
                false,
                null,
                null,
                null,
                headerIcon,
                null,
                title,
                null,
                null,
                null,
                null,
                OnBackPressedAction(activity),
                null,
                null,
                null,
                null,
                composer,
                229424,
                0,
                0,
                8116173
            )
            val compatDrawable = ContextCompat.getDrawable(activity, R.drawable.rewards_button_icon)
            val binding: ActivityCrownsBinding = CrownsActivity.getBinding(activity)
            val theme = JdsTheme.a
            binding.headerView.setBackgroundColor(
                ColorKt.k(theme.a(composer, 8).w().a())
            )
            // Each tint reads the view's current background back in, so repeated runs tint
            // whatever the previous run set.
            binding.rewardsButton.setBackground(
                Utils.Companion.tintDrawable(binding.rewardsButton.getBackground(), ColorKt.k(theme.a(composer, 8).m().a()))
            )
            binding.rewardsButton.setTextColor(ColorKt.k(theme.a(composer, 8).s().a()))
            // The !! throws if rewards_button_icon cannot be loaded. The end icon uses the same
            // s() colour as the button text.
            binding.rewardsButton.setCompoundDrawablesWithIntrinsicBounds(
                null, null, Utils.Companion.tintDrawable(
                    compatDrawable!!, ColorKt.k(
                        theme.a(composer, 8).s().a()
                    )
                ), null
            )
            binding.constraintLayoutBg.setBackground(
                Utils.Companion.tintDrawable(
                    binding.constraintLayoutBg.getBackground(), ColorKt.k(
                        theme.a(composer, 8).t().a()
                    )
                )
            )
            binding.balanceBgView.setBackground(
                Utils.Companion.tintDrawable(
                    binding.balanceBgView.getBackground(), ColorKt.k(
                        theme.a(composer, 8).S().a()
                    )
                )
            )
            binding.balanceBgViewHide.setBackground(
                Utils.Companion.tintDrawable(
                    binding.balanceBgViewHide.getBackground(), ColorKt.k(
                        theme.a(composer, 8).S().a()
                    )
                )
            )
            // When the mode is above 1, balanceLayout takes balanceLayoutHide's background, read
            // before that view is retinted below. Reordering would change what is copied.
            if (CrownsActivity.getMode(activity) > 1) {
                // Each branch calls composer.x with its own key, and both share the single
                // composer.N() after the if.
                composer.x(-1781271598)
                binding.balanceLayout.setBackground(
                    Utils.Companion.tintDrawable(
                        binding.balanceLayoutHide.getBackground(), ColorKt.k(
                            theme.a(composer, 8).t().a()
                        )
                    )
                )
            } else {
                composer.x(-1781271313)
                binding.balanceLayout.setBackground(
                    Utils.Companion.tintDrawable(
                        binding.balanceLayout.getBackground(), ColorKt.k(
                            theme.a(composer, 8).t().a()
                        )
                    )
                )
            }
            composer.N()
            binding.balanceLayoutHide.setBackground(
                Utils.Companion.tintDrawable(
                    binding.balanceLayoutHide.getBackground(), ColorKt.k(
                        theme.a(composer, 8).m().a()
                    )
                )
            )
            binding.imageView7.setBackground(
                Utils.Companion.tintDrawable(
                    binding.imageView7.getBackground(), ColorKt.k(
                        theme.a(composer, 8).J().a()
                    )
                )
            )
            if (ComposerKt.O()) ComposerKt.Y()
        } else composer.G()
    }
}

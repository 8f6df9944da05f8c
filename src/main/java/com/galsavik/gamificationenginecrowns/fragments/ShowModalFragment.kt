/*
 * Shows a reward summary for a reward account response as a themed design-system modal inside a
 * dialog fragment. The caller must set rewardResponse, directly or through updateRewardResponse,
 * before the view is created, because onViewCreated reads it with no check. onCreateView inflates
 * a layout that holds a ComposeView. onViewCreated fills that view with Compose content, either a
 * reward breakdown or a no-rewards image depending on currencyReward. The primary button is active
 * only when showRedeemStoreUrl is true; it logs a page event and opens a CSFragment dialog.
 */
package com.galsavik.gamificationenginecrowns.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.modal.JDSModal
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.analytics.GEAppTracker
import com.galsavik.gamificationengine.modal.RewardAccountResponse
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.ComposeThemeHelper

class ShowModalFragment : DialogFragment() {
    /**
     * Being lateinit, reading this before assignment throws UninitializedPropertyAccessException,
     * so it must be set before the fragment's view is created.
     */
    lateinit var rewardResponse: RewardAccountResponse
    /**
     * Assigned only in onViewCreated, so showCsDialog depends on that call having happened; if it
     * has not, the access fails inside showCsDialog's try block and the exception is swallowed.
     */
    private lateinit var appTracker: GEAppTracker
    private var logTag = "SMF"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment machinery attaches the returned view itself;
        // the layout must contain a ComposeView with id modalCV.
        return inflater.inflate(R.layout.modal_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout without modalCV fail here at once with a NullPointerException.
        val modalComposeView = view.findViewById<ComposeView>(R.id.modalCV)!!
        Utils.log(1,logTag, "rewardResponse is: ${rewardResponse.rewardCard}")
        // The fragment is attached while onViewCreated runs, which is what the context!! here
        // relies on.
        appTracker = GEAppTracker.getInstance(context!!)
        // With a null rewardCard no content is set, so the dialog shows only the bare inflated
        // layout.
        if (rewardResponse.rewardCard != null) {

            modalComposeView.setContent {
                // Scroll starts at offset 0 and is remembered across recompositions, so redraws
                // keep the user's position.
                val scroll = rememberScrollState(0)
                JdsTheme(
                    theme = ComposeThemeHelper.themeColors()
                ) {
                    // statusBarColor exists only from API 21, and the window must have
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set for the colour to be drawn; both run
                    // on every composition of this block.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        dialog?.window?.statusBarColor =
                            JdsTheme.colors.getPrimaryBackground().value.toArgb()
                    }

                    // The primary label is primaryLabel only when showRedeemStoreUrl is true and
                    // an empty string otherwise; for example, false gives "" and the click handler
                    // below then does nothing. A null showRedeemStoreUrl or secondaryLabel throws
                    // here.
                    JDSModal(
                        primaryCTA = rewardResponse.rewardCard!!.showRedeemStoreUrl!!.let {
                            (if (it) rewardResponse.rewardCard!!.primaryLabel!! else "")
                        },
                        secondaryCTA = rewardResponse.rewardCard!!.secondaryLabel!!,
                        onClickPrimary = {
                            if (rewardResponse.rewardCard!!.showRedeemStoreUrl!!) {
                                // Runs only for the same flag that produced a non-empty primary
                                // label.
                                showCsDialog()
                            }
                        },
                        onClickSecondary = {
                        },
                        onRequestClose = { true },
                        children = {
                            // Complete Card
                            Column(
                                modifier = Modifier.verticalScroll(scroll),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // currencyReward only selects the branch; the texts themselves
                                // come from rewardCard, and a null cardHeaderTitle,
                                // primaryDescription or rewardText throws when composed.
                                if (rewardResponse.currencyReward != null) {
                                    JDSText(
                                        text = rewardResponse.rewardCard!!.cardHeaderTitle!!,
                                        style = TypographyManager.getTypography().getStyle16Line24(),
                                        color = JdsTheme.colors.getPrimaryGray100()
                                    )
                                    // With a secondary description, the primary one uses the
                                    // larger 16/24 style after 4dp and the secondary uses 14/16
                                    // after 8dp. Without it, the primary description takes the
                                    // smaller 14/16 style after 8dp.
                                    if (rewardResponse.rewardCard!!.secondaryDescription != null) {
                                        Spacer(modifier = Modifier.height(4.dp))
                                        JDSText(
                                            text = rewardResponse.rewardCard!!.primaryDescription!!,
                                            style = TypographyManager.getTypography().getStyle16Line24(),
                                            color = JdsTheme.colors.getPrimaryGray80()
                                        )
                                        Spacer(modifier = Modifier.height(8.dp))
                                        JDSText(
                                            text = rewardResponse.rewardCard!!.secondaryDescription!!,
                                            style = TypographyManager.getTypography().getStyle14Line16(),
                                            color = JdsTheme.colors.getPrimaryGray80()
                                        )
                                    } else {
                                        Spacer(modifier = Modifier.height(8.dp))
                                        JDSText(
                                            text = rewardResponse.rewardCard!!.primaryDescription!!,
                                            style = TypographyManager.getTypography().getStyle14Line16(),
                                            color = JdsTheme.colors.getPrimaryGray80()
                                        )
                                    }
                                    // The divider sits between two 16dp gaps that separate the
                                    // description block from the centred reward text.
                                    Spacer(modifier = Modifier.height(16.dp))
                                    Utils.SectionDivider()
                                    Spacer(modifier = Modifier.height(16.dp))
                                    JDSText(
                                        text = rewardResponse.rewardCard!!.rewardText!!,
                                        style = TypographyManager.getTypography().getStyle16Line24(),
                                        color = JdsTheme.colors.getPrimaryGray100(),
                                        textAlign = TextAlign.Center
                                    )
                                } else {
                                    // This fallback needs no rewardCard fields, so it is drawn
                                    // even when the card's texts would be null.
                                    JDSImage(
                                        src = R.drawable.no_rewards
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                    JDSText(
                                        text = "No Rewards for the day",
                                        style = TypographyManager.getTypography().getStyle16Line24(),
                                        color = JdsTheme.colors.getPrimaryGray100(),
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        },
                        onClose = {
                            dialog!!.dismiss()
                        }
                    )
                }
            }
        }

    }

    /**
     * rewardResponse is a plain field, not Compose state, so calling this after the content is set
     * does not by itself redraw it.
     */
    fun updateRewardResponse(rewardAccountResponse: RewardAccountResponse) {
        this.rewardResponse = rewardAccountResponse
    }

    fun showCsDialog() {
        try {
            // Any exception from tracking, including the tracker not yet being initialised, is
            // caught and ignored so the dialog still opens.
            appTracker.markPageEvent(
                getString(R.string.ge_pgv),
                "2.0.05",
                "",
                getString(R.string.ge_pg_rwd)
            )
        } catch (e: Exception) {

        }
        // If the fragment has no context, csFragment is null and the safe call below skips showing
        // it; otherwise it is shown through the activity's fragment manager under the tag "CS".
        val csFragment = context?.let { CSFragment(it) }
        // Show the dialog
        csFragment?.show(activity?.supportFragmentManager!!, "CS")
    }
}

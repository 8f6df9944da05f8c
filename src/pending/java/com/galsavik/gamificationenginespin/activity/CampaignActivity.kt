/*
 * Shows a fullscreen, untitled screen built from two ComposeView hosts found in the inflated
 * layout. onCreate fills the first host with a themed header and the second with a themed row
 * holding one content card. The card's image is a three-colour vertical gradient. Both hosts take
 * their colours from the theme manager's current colours, so the header and the card share one
 * palette.
 */
package com.galsavik.gamificationenginespin.activity

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.galsavik.ds.compose.card.contentCard.ContentCardSize
import com.galsavik.ds.compose.card.contentCard.JDSContentCard
import com.galsavik.ds.compose.contentBlock.ContentBlockButtonAttr
import com.galsavik.ds.compose.header.JDSHeader
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.gamificationengine.R

class CampaignActivity : AppCompatActivity() {
    private val activityName = "Campaign Activity"
    private var firstComposeView: ComposeView? = null
    private var secondComposeView: ComposeView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature must be requested before setContentView, because requesting it
        // afterwards makes the framework throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Inflation has to come before findViewById, or both lookups return null and the !! below
        // throws.
        setContentView(R.layout.a)

        // The hosts are kept in nullable fields but dereferenced with !!, so a layout lacking
        // either id crashes onCreate with a NullPointerException.
        firstComposeView = findViewById(R.id.O)
        secondComposeView = findViewById(R.id.P)
        firstComposeView!!.setContent {
            JdsTheme(
                ThemeManager.LocalThemeManager.current.currentColors
            ) {
                JDSHeader(
                    title = "Campaigns",
                    iconStart = R.drawable.l

                )
            }
        }
        secondComposeView!!.setContent {
            JdsTheme(
                ThemeManager.LocalThemeManager.current.currentColors
            ) {

                Row(Modifier.wrapContentSize()){
                    // The drawable is built inside the composable body, so a new GradientDrawable
                    // is created on every recomposition of this Row.
                    val gradientDrawableCard = GradientDrawable()
                    // Three colour stops with no positions given are spread evenly from top to
                    // bottom. The activity context resolves each resource colour against its
                    // theme.
                    gradientDrawableCard.colors = intArrayOf(
                        ContextCompat.getColor(this@CampaignActivity, R.color.h),
                        ContextCompat.getColor(this@CampaignActivity, R.color.c),
                        ContextCompat.getColor(this@CampaignActivity, R.color.d)
                    )
                    gradientDrawableCard.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    gradientDrawableCard.gradientType = GradientDrawable.LINEAR_GRADIENT
                    gradientDrawableCard.shape = GradientDrawable.RECTANGLE

                    // The fixed 200dp width bounds the card inside a row that otherwise wraps to
                    // its content.
                    JDSContentCard(modifier = Modifier.width(200.dp),

                        contentCardSize = ContentCardSize.XS,
                        contentHint = "sample card view",
                        title = "Sample Card",
                        image = gradientDrawableCard,
                        rightButtonAttr = ContentBlockButtonAttr(
                            text = "button1",
                            onClickListener = {
                            }
                        ),
                        backgroundColor = Color.Red
                        )
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

}

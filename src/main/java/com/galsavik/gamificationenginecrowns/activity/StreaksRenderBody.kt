/*
 * Renders the streaks content inside the theme, then writes the activity's streak summary into its
 * welcome and subtitle views. The activity's streaksResponse, its streakSummary and both text
 * views must be set before composition, or the !! calls throw.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.ComposeThemeHelper

@Composable
internal fun StreaksRenderBody(activity: StreaksActivity) {
    // Remembered across recompositions: the plain modal starts hidden and the welcome modal starts
    // shown; StreaksRowContent receives both.
    val showModal = remember { mutableStateOf(false) }
    val showWelcomeModal = remember { mutableStateOf(true) }

    JdsTheme(ComposeThemeHelper.themeColors()) {
        StreaksRowContent(activity,showModal, showWelcomeModal)
    }

    // These view updates run on every recomposition, not just once.
    activity.welcomeTextView!!.text = activity.streaksResponse!!.streakSummary!!.currentProgress
    // Any progress other than "not started", in any letter case, gets the active colour; nothing
    // resets the colour otherwise.
    if(!activity.streaksResponse!!.streakSummary!!.currentProgress.equals("not started", ignoreCase = true)) {
        activity.welcomeTextView!!.setTextColor(ContextCompat.getColor(activity, R.color.streak_active_text))
    }
    // For example, currentDay 3 gives "Day 3".
    activity.subtitleTextView!!.text = "Day " +activity.streaksResponse!!.streakSummary!!.currentDay
}

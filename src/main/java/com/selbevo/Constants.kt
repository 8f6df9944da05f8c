package com.selbevo

import android.net.Uri
import com.selbevo.helper.util.getStringOrEmpty
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.main.how_to_play.HowToPlayModel
import com.selbevo.sdk.ShareFSContest
import org.json.JSONObject

/**
 * Fixed values of the fantasy part: bundle keys, banner end points, the sports the app knows,
 * their team rules and how-to-play slides, and the actions handed to the host app.
 */
object Constants {

    /** The host app's own link; the host turns its query into the JSON of launchDeeplink. */
    private const val HOST_LINK = "jiogames://play.jiogames.com/jioplay/share"

    object Bundle {
        const val GAME_CATEGORY = "85"
        const val TEAM_ID = "93"
        const val TEAM_NAME = "115"
    }

    object Api {
        object EndUrl {
            const val bannerListUrl = "banner/list/{PLACE}/v1"
            const val bannerLogUrl = "banner/log/{bannerId}/v1"
        }
    }

    object App

    /** One sport tab: its category key, title, tab icon (media path) and page fragment. */
    data class AppGame(
        val gameCategory: String,
        val titleRes: Int,
        val iconRes: String,
        val fragmentClass: Class<*>?
    )

    private val gameTitles = linkedMapOf(
        "CRICKET" to R.string.cricket,
        "FOOTBALL" to R.string.football,
        "KABADDI" to R.string.kabaddi,
        "BASKETBALL" to R.string.basketball,
        "BASEBALL" to R.string.baseball
    )

    private val teamRules = mapOf(
        "CRICKET" to TeamRules(11, 7),
        "FOOTBALL" to TeamRules(11, 7),
        "KABADDI" to TeamRules(7, 5),
        "BASKETBALL" to TeamRules(8, 5),
        "BASEBALL" to TeamRules(9, 6)
    )

    /**
     * The sports of the active-sports list (HomeAct.resultsLiveData) that the app knows, in the
     * server's order, each page built from the given fragment class.
     */
    fun getGames(fragmentClass: Class<*>): List<AppGame> {
        val games = ArrayList<AppGame>()
        HomeAct.resultsLiveData.value?.forEach { element ->
            val key = element.getStringOrEmpty("sKey")
            gameTitles[key]?.let { title ->
                games.add(AppGame(key, title, "sports/${key.lowercase()}.png", fragmentClass))
            }
        }
        return games
    }

    fun getTeamRules(gameCategory: String): TeamRules =
        teamRules[gameCategory] ?: teamRules.getValue("CRICKET")

    fun getGameResource(gameCategory: String): Int = when (gameCategory) {
        "FOOTBALL" -> R.drawable.bg_ground_football
        "KABADDI" -> R.drawable.bg_ground_kabaddi
        "BASKETBALL" -> R.drawable.bg_ground_basketball
        else -> R.drawable.bg_ground_cricket
    }

    /** The how-to-play slides of a sport, files under the media host; empty for an unknown sport. */
    fun getHowToPlay(gameCategory: String): ArrayList<HowToPlayModel> {
        val slides = ArrayList<HowToPlayModel>()
        if (gameTitles.containsKey(gameCategory)) {
            val folder = gameCategory.lowercase()
            listOf("Select a match", "Create your team", "Join a contest", "Follow the points")
                .forEachIndexed { index, name ->
                    val no = index + 1
                    slides.add(HowToPlayModel(no, name, "how-to-play/$folder/Slide$no.jpg", "IMAGE", "$folder$no"))
                }
        }
        return slides
    }

    fun openWalletShare(): ShareFSContest = ShareFSContest.OpenWallet("$HOST_LINK?code=4300&jFantasy=true")

    fun getHelpAction(): ShareFSContest = ShareFSContest.OpenJGLinks("$HOST_LINK?code=4301&jFantasy=true")

    /** A link that opens the shared team (deep link 5501) in this app. */
    fun teamShare(
        matchId: String,
        teamId: String,
        gameCategory: String,
        referralCode: String,
        matchInfo: JSONObject?
    ): ShareFSContest.Team {
        val link = Uri.parse(HOST_LINK).buildUpon()
            .appendQueryParameter("code", "5501")
            .appendQueryParameter("mId", matchId)
            .appendQueryParameter("tId", teamId)
            .appendQueryParameter("rCode", referralCode)
            .appendQueryParameter("spType", gameCategory)
            .appendQueryParameter("jFantasy", "true")
            .build().toString()
        return ShareFSContest.Team(link, matchInfo)
    }
}

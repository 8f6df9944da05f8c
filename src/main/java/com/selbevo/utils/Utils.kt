/*
 * Holds process-wide mutable state in a companion object, including session identifiers, pending
 * items, ad views and an auto-pick LiveData. It also provides a log helper that only writes output
 * when debugEnabled is set.
 */
package com.selbevo.utils

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.selbevo.api.model.match_details.JoinedLeague
import com.selbevo.api.model.match_details.response.ResponseAutoPickTeam
import com.galsavik.jioads.adinterfaces.JioAdView
import org.json.JSONObject

class Utils {
    companion object {
        private const val logTag = "---JioGamesFantasy---"


        /**
         * Also the storage behind isAutoPickTeamSelect, so setting either changes both; it does
         * not gate log().
         */
        var loggingEnabled = false
        var userId = ""
        var matchKey = ""
        var referenceId = ""
        public val pendingItems = arrayListOf<JoinedLeague>()

        public var debugEnabled = false
        /**
         * Lives as long as the process; a newly attached observer receives the last value set.
         */
        val autoPickTeamLiveData = MutableLiveData<ResponseAutoPickTeam>()

        val jioAdViews = arrayListOf<JioAdView>()
        var pendingJsonData: JSONObject? = null
        var sessionToken = ""
        // The auto-pick flag under CreateTeamsAct's name; MyTeamsFrag and SelectTeamPlayerFrag call it loggingEnabled
        var isAutoPickTeamSelect: Boolean
            get() = loggingEnabled
            set(value) { loggingEnabled = value }


        // Only type 2 is written to the log; the other types just build the message
        fun log(callingClass: String, type: Int = 1, message: String) {
            // The default type is 1, so a call that omits type never reaches Log.i even with
            // debugging on.
            if (debugEnabled) {
                when (type) {
                    0 -> {
                        logTag
                        "$callingClass -> $message"
                    }
                    1 -> {
                        logTag
                        "$callingClass -> $message"
                    }
                    2 -> {
                        Log.i(logTag, "$callingClass -> $message")
                    }
                    3 -> {
                        logTag
                        "$callingClass -> $message"
                    }
                    else -> {
                        logTag
                        "$callingClass -> $message"
                    }
                }
            }
        }
    }

}

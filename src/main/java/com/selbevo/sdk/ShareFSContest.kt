/*
 * Six data variants, each holding a data string; Team, Contest and RedirectToFantasyContest also
 * carry an optional JSON object.
 */
package com.selbevo.sdk

import org.json.JSONObject

/**
 * Being sealed, a when over these variants can be exhaustive without an else branch.
 */
sealed class ShareFSContest {
    data class Team(val data: String,val additionalInfo: JSONObject?)  : ShareFSContest()
    data class Contest(val data: String,val additionalInfo: JSONObject?)  : ShareFSContest()
    data class LowCrownBalance(val data: String)  : ShareFSContest()
    data class OpenWallet(val data: String)  : ShareFSContest()
    data class OpenJGLinks(val data: String)  : ShareFSContest()
    data class RedirectToFantasyContest(val data: String,val additionalInfo: JSONObject?)  : ShareFSContest()
}

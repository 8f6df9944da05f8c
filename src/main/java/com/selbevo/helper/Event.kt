/*
 * A closed set of app events, some carrying the match, league or price data their receivers need,
 * so a when over Event can cover every case without an else branch.
 */
package com.selbevo.helper

import com.selbevo.api.model.match_details.LeaguePrice
import com.selbevo.api.model.match_details.response.ResJoinLeague
import java.util.ArrayList

sealed class Event {
    /**
     * Object events such as RefreshMyMatches are single instances, while class events without
     * fields, such as this one, are new instances each time and are never equal to each other.
     */
    class RefreshUpComingMatch : Event()
    class RefreshLeagueInfo(val count : Int?, val leaguePrices: ArrayList<LeaguePrice>?) : Event()
    object RefreshMyMatches : Event()
    class NewTeam(val gameCategory: String, val matchId: String) : Event()
    class JoinLeague(
        val gameCategory: String,
        val matchId: String,
        val matchLeagueId: String,
        val detail: ResJoinLeague.JoinLeagueDetail?,
        val joinPrivate: Boolean
    ) : Event()

    object RefreshContestDetail : Event()
    class JoinPrivateLeague(val gameCategory: String, val matchId: String) : Event()
    object RefreshMyContest : Event()
    object Deposit : Event()
    object RefreshMytTeams : Event()

}

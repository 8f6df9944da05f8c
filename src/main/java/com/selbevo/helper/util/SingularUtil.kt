package com.selbevo.helper.util

/**
 * Attribution events; KoinModule binds it to SingularUtilNoImpl.
 */
interface SingularUtil {
    fun setUserId(userId: String)
    fun joinLeagueEvent(matchId: String, leagueId: String, userName: String, coin: Boolean, sportType: String)
    fun firstTimeJoinLeague(matchId: String, leagueId: String, userName: String, coin: Boolean, sportType: String)
    fun firstTimeDeposit(amount: Double, userName: String)
    fun withdrawalEvent(amount: Double, userName: String)
    fun depositEvent(amount: Double, userName: String)
    fun kycSubmitEvent(type: String, userName: String)
    fun createTeamEvent(matchId: String, userName: String, sportType: String)
    fun appShareEvent(refCode: String, userName: String)
    fun logout()
    fun appOpenEvent()
}

/*
 * Implements SingularUtil with an empty body for every method. Callers can invoke any tracking
 * event, and each call returns immediately without recording anything.
 */
package com.selbevo.helper.util

import androidx.annotation.Keep

@Keep
class SingularUtilNoImpl : SingularUtil {

    override fun setUserId(userId: String) {}

    override fun joinLeagueEvent(matchId: String, leagueId: String, userName: String, coin: Boolean, sportType: String) {}

    override fun firstTimeJoinLeague(matchId: String, leagueId: String, userName: String, coin: Boolean, sportType: String) {}

    override fun firstTimeDeposit(amount: Double, userName: String) {}

    override fun withdrawalEvent(amount: Double, userName: String) {}

    override fun depositEvent(amount: Double, userName: String) {}

    override fun kycSubmitEvent(type: String, userName: String) {}

    override fun createTeamEvent(matchId: String, userName: String, sportType: String) {}

    override fun appShareEvent(refCode: String, userName: String) {}

    override fun logout() {}

    override fun appOpenEvent() {}
}

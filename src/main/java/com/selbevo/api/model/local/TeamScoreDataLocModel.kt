/*
 * Holds two teams' names, IDs and scores plus the result text and winner details for one match,
 * all as nullable strings, and supports Java serialization.
 */
package com.selbevo.api.model.local

import java.io.Serializable

class TeamScoreDataLocModel : Serializable {
    var team1ID: String? = null
    var team2ID: String? = null
    var team1Name: String? = null
    var team2Name: String? = null
    var team1Score: String? = null
    var team2Score: String? = null
    var resultString: String? = null
    var winnerTeamName: String? = null
    var winnerAbbreviation: String? = null
    var winnerID: String? = null
    /**
     * Sets only the names, scores and result text; the ID and winner fields keep whatever they
     * held before.
     */
    fun addData(team1Name: String, team1Score: String, team2Name: String, team2Score: String, resultString: String) {
        this.team1Name = team1Name
        this.team1Score = team1Score
        this.team2Name = team2Name
        this.team2Score = team2Score
        this.resultString = resultString
    }
}

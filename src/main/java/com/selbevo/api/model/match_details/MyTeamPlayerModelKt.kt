/*
 * Extension helpers on MyTeamPlayerModel turn its raw fields into display text and captain checks.
 * Text helpers return "" instead of throwing, and the C/VC checks read the local Int flags.
 */
package com.selbevo.api.model.match_details

import android.content.Context

fun MyTeamPlayerModel.getPlayerRoleWholeName(context: Context): String {
    return try {
        // A null role or null resource id gives "". Any exception from getString, such as a
        // missing resource, is caught and also gives "".
        playerRole?.fullNameRes?.let {
            context.getString(it)
        } ?: ""
    } catch (e: Exception) {
        ""
    }
}

fun MyTeamPlayerModel.getPlayerShortName(): String {

    return if (playerName.isNotEmpty()) {

        // Splitting on single spaces turns double spaces into empty parts. So "Ab  Cd" becomes
        // ["Ab", "", "Cd"], and the size > 2 branch gives "A Cd".
        val splitString = playerName.split(" ")

        when {
            splitString.size == 1 -> splitString[0]
            splitString.size == 2 -> {

                try {
                    "${splitString[0][0]} " + splitString[1]
                } catch (e: Exception) {
                    e.printStackTrace()
                    splitString[0]
                }

            }
            splitString.size > 2 -> {

                // A leading space makes the first part empty, so [0][0] throws. The catch then
                // returns that empty first part.
                try {
                    "${splitString[0][0]} " + splitString[splitString.size - 1]
                } catch (e: Exception) {
                    e.printStackTrace()
                    splitString[0]
                }

            }
            else -> playerName
        }
    } else {
        ""
    }
}

/**
 * Only the value 1 counts as captain, so null, 0 or any other number is false.
 */
fun MyTeamPlayerModel.isCaptain(): Boolean {
    return captain == 1
}

fun MyTeamPlayerModel.isViceCaptain(): Boolean {
    return viceCaptain == 1
}

fun MyTeamPlayerModel.is_C_VC(): Boolean {
    return isCaptain() || isViceCaptain()
}

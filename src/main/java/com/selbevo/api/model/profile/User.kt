/*
 * Holds a user's profile as read from and written to JSON with Gson, each property tied to a
 * server key by its @SerializedName. The account, balance, referral and verification fields are
 * plain mutable values. Three computed properties derive flags and a label from them. The two
 * extension functions at the bottom turn a User into a JSON string and back.
 */
package com.selbevo.api.model.profile

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class User : Serializable {

    @Expose
    @SerializedName("_id")
    var id: String? = null

    @Expose
    @SerializedName("sName")
    var name: String? = null

    @Expose
    @SerializedName("sProPic")
    var profilePic: String? = null

    @Expose
    @SerializedName("sMobNum")
    var phone: String? = null

    @Expose
    @SerializedName("bIsMobVerified")
    var phoneVerify: Boolean = false

    @Expose
    @SerializedName("sUsername")
    var username: String? = null

    @Expose
    @SerializedName("sEmail")
    var email: String? = null

    @Expose
    @SerializedName("bIsEmailVerified")
    var emailVerify: Boolean = false

    @Expose
    @SerializedName("eGender")
    var gender: GenderEnum? = null

    @Expose
    @SerializedName("dDob")
    var dob: String? = null

    @Expose
    @SerializedName("sAddress")
    var address: String? = null

    @Expose
    @SerializedName("iCountryId")
    var countryId: String? = null

    @Expose
    @SerializedName("iStateId")
    var stateId: String? = null

    @Expose
    @SerializedName("iCityId")
    var cityId: String? = null

    @Expose
    @SerializedName("nPinCode")
    var pin: String? = null

    @Expose
    @SerializedName("nTotalWinnings")
    var nTotalWinningAmount: String? = null

    @Expose
    @SerializedName("nTotalMatch")
    var totalMatch: String? = null

    @Expose
    @SerializedName("nCurrentBonus")
    var nCurrentBonus: String? = null

    @Expose
    @SerializedName("nLeagueCreatorCom")
    var nLeagueCreatorCom: String? = null

    @Expose
    @SerializedName("nCurrentDepositBalance")
    var nCurrentDepositBalance: String? = null

    @Expose
    @SerializedName("nCurrentWinningBalance")
    var nCurrentWinningBalance: String? = null

    @Expose
    @SerializedName("nCurrentTotalBalance")
    var nCurrentTotalBalance: String? = null

    @Expose
    @SerializedName("nTotalJoinLeague")
    var totalJoinLeague: Int = 0

    @Expose
    @SerializedName("sReferLink")
    var referLink: String? = null

    @Expose
    @SerializedName("sReferCode")
    var referCode: String? = null

    @Expose
    @SerializedName("nCurrentCrown")
    var nCurrentCrown: Int = 0

    @Expose
    @SerializedName("nTotalCrownUsed")
    var nTotalCrownUsed: Int = 0

    @Expose
    @SerializedName("nLoyaltyPoints")
    var nLoyaltyPoints: Int = 0

    /**
     * Nullable, unlike the other flags, so an explicit JSON null replaces the false default and
     * must be handled by readers.
     */
    @Expose
    @SerializedName("bIsDeposit")
    var isDeposit: Boolean? = false

    /**
     * True only when isDeposit is exactly true; both false and null give false.
     */
    val isDepositFirstTime: Boolean
        get() = isDeposit == true

    /**
     * True while totalJoinLeague is still 0, including when the key was absent and the default
     * stayed in place.
     */
    val isJoinLeagueFirstTime: Boolean
        get() = totalJoinLeague == 0

    /**
     * Uses name if it is non-empty, else username if non-empty, else "". For example, name "" and
     * username "abc" gives "abc".
     */
    val displayName: String
        get() = if (!name.isNullOrEmpty()) {
            name!!
        } else if (!username.isNullOrEmpty()) {
            username!!
        } else {
            ""
        }

}

/**
 * A default Gson instance serializes every backing field; computed getters such as displayName
 * have none and never appear in the output.
 */
fun User.toJsonString(): String = Gson().toJson(this)

/**
 * Gson throws its JsonSyntaxException on malformed input; keys missing from the string keep the
 * property defaults.
 */
fun String.toUser(): User = Gson().fromJson(this, User::class.java)

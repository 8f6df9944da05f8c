/*
 * Groups a team's players by role for one game category. It first sorts the receiver list by name,
 * which changes that list in place. It then finds entries in roleArray whose sKey matches and
 * walks their aPlayerRoles ordered by nPosition. It builds one PlayerRoleModel per role, holding
 * the players whose role name matches.
 */
@file:JvmName("MyTeamModelKt")

package com.selbevo.api.model.match_details

import com.selbevo.helper.util.getElementIntOrZero
import com.selbevo.helper.util.getJsonArrayOrEmpty
import com.selbevo.helper.util.getStringOrEmpty
import com.google.gson.JsonArray

fun ArrayList<MyTeamPlayerModel>.getPlayerRoleList(
    gameCategory: String,
    roleArray: JsonArray?
): ArrayList<PlayerRoleModel>
{

    if (this.size > 1)
        this.sortBy { it.playerName }

    val roleList = ArrayList<PlayerRoleModel>()

    // A null roleArray, or no matching sKey, gives an empty list. Several matching entries each
    // add their own roles.
    roleArray?.forEach { element ->
        if (element.getStringOrEmpty("sKey") == gameCategory)
        {
            element.getJsonArrayOrEmpty("aPlayerRoles")?.sortedBy {
                it.getElementIntOrZero(
                    "nPosition"
                )
            }?.forEach { subElement ->

                val model = PlayerRoleModel()

                val list = ArrayList<MyTeamPlayerModel>()
                this.forEach { player ->
                    if (player.playerRole?.name.toString() == subElement.getStringOrEmpty("sName"))
                        list.add(player)
                }
                model.players = list
                // The role comes from the first matched player, so a role with no players is still
                // added, with a null roleName.
                model.roleName = model.players?.firstOrNull()?.playerRole
                roleList.add(model)
            }
        }
    }
    return roleList
}

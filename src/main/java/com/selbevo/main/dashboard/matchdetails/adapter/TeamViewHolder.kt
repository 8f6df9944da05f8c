/*
 * Renders one row of a list of user teams for a match, with team name, captain and vice-captain,
 * and a count of picked players per role. The row's sport comes from gameCategory, a plain string
 * fixed when the holder is built. The init block adjusts the layout once for that sport, then each
 * bind call fills the row from a MyTeamModel. The class is abstract and bind is open, so concrete
 * holders extend this shared filling.
 */
package com.selbevo.main.dashboard.matchdetails.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.api.model.match_details.getPlayerShortName
import com.selbevo.databinding.RowMyTeamBinding
import com.selbevo.helper.util.loadImage
import com.selbevo.main.PlayerRoles

/**
 * gameCategory is compared against exact uppercase strings such as "CRICKET". Any other value
 * still gets a game background but matches no branch, so neither init nor bind changes the role
 * views.
 */
abstract class TeamViewHolder(
    protected val binding: RowMyTeamBinding,
    rootView: View,
    protected val gameCategory: String,
    val matchStatus: MatchStatus,
    protected val firstTeam: MatchModel.Team?,
    protected val secondTeam: MatchModel.Team?,
) : RecyclerView.ViewHolder(rootView) {

    init {
        // Init runs once per holder, not once per item. Layout changes made here therefore stay
        // for every item this holder later binds, which holds together only because gameCategory
        // cannot change after construction.
        binding.viewGameBg.setBackgroundResource(Constants.getGameResource(gameCategory))

        // There is no else branch: cricket, football, baseball and unknown categories keep the
        // role layouts as inflated.
        when (gameCategory) {
            "BASKETBALL" -> {
                // Basketball fills five role slots in bind, so the fifth role layout must be
                // visible for tvFifthRole and tvFifthRoleCount to show.
                binding.fifthRoleLayout.visibility = View.VISIBLE
            }

            "KABADDI" -> {
                // Kabaddi fills only three slots in bind, so the fourth row is hidden instead of
                // showing stale or empty values.
                binding.fourthRoleLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Fills every view from data on each call, so a recycled holder shows the new item, with the
     * exception noted for the team name. A subclass override can call super to keep this filling.
     */
    open fun bind(data: MyTeamModel) {
        with(binding) {
            // When teamName is null the text view is not written, so it keeps whatever text it
            // showed before.
            data.teamName?.let { tvTeamName.text = it }
            // Only a flag value of exactly 1 counts. If several players are flagged, the first in
            // list order wins. If none is, captain is null, so the name text becomes null and
            // loadImage gets a null image with the placeholder resource.
            val captain = data.playerList.firstOrNull { it.captain == 1 }
            val vc = data.playerList.firstOrNull { it.viceCaptain == 1 }
            // Set on every bind, so the card shows whatever state a previous use of this view left
            // it in.
            cardBgLayout.visibility = View.VISIBLE
            tvCaptainName.text = captain?.getPlayerShortName()
            ivCaptain.loadImage(
                captain?.playerImg,
                R.drawable.ic_player_placeholder,
                10
            )
            tvViceCaptainName.text = vc?.getPlayerShortName()
            ivViceCaptain.loadImage(
                vc?.playerImg,
                R.drawable.ic_player_placeholder,
                10
            )
            // Each sport shows its roles in order: role label plus number of picked players
            when (gameCategory) {
                "CRICKET" -> {
                    // The label is the role enum's name taken from the first player with that
                    // role, not a fixed string. With no wicket-keeper in the list the label
                    // becomes null, while the count below is still passed as 0. Example: with 1
                    // WK, 4 BATS, 2 ALLR and 4 BWL, the four slots read WK, BATS, ALLR, BWL and
                    // the counts passed are 1, 4, 2, 4.
                    tvFirstRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.WK }?.playerRole?.name
                    // count scans the whole list, separately from the firstOrNull lookup above.
                    // Each role therefore costs two passes over playerList.
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.WK },
                        tvFirstRoleCount
                    )
                    tvSecondRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.BATS }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.BATS },
                        tvSecondRoleCount
                    )
                    tvThirdRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.ALLR }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.ALLR },
                        tvThirdRoleCount
                    )
                    tvFourthRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.BWL }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.BWL },
                        tvFourthRoleCount
                    
)
                }

                "FOOTBALL" -> {
                    // Football maps GK, DEF, MID and FWD to slots one to four in that order.
                    tvFirstRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.GK }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.GK },
                        tvFirstRoleCount
                    )
                    tvSecondRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.DEF }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.DEF },
                        tvSecondRoleCount
                    )
                    tvThirdRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.MID }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.MID },
                        tvThirdRoleCount
                    )
                    tvFourthRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.FWD }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.FWD },
                        tvFourthRoleCount
                    
)
                }

                "BASKETBALL" -> {
                    // Basketball is the only sport that fills five slots: C, PF, PG, SF, SG. It
                    // relies on init having made the fifth role layout visible.
                    tvFirstRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.C }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.C },
                        tvFirstRoleCount
                    )
                    tvSecondRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.PF }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.PF },
                        tvSecondRoleCount
                    )
                    tvThirdRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.PG }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.PG },
                        tvThirdRoleCount
                    )
                    tvFourthRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.SF }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.SF },
                        tvFourthRoleCount
                    )
                    // The fifth slot is written only in this branch. Other sports never touch
                    // tvFifthRole or tvFifthRoleCount.
                    tvFifthRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.SG }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.SG },
                        tvFifthRoleCount
                    
)
                }

                "BASEBALL" -> {
                    // Baseball maps IF, OF, P and CT to slots one to four.
                    tvFirstRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.IF }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.IF },
                        tvFirstRoleCount
                    )
                    tvSecondRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.OF }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.OF },
                        tvSecondRoleCount
                    )
                    tvThirdRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.P }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.P },
                        tvThirdRoleCount
                    )
                    tvFourthRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.CT }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.CT },
                        tvFourthRoleCount
                    
)
                }

                "KABADDI" -> {
                    // Kabaddi reuses the DEF and ALLR values also used by football and cricket,
                    // plus RAID, in three slots. The fourth slot's views are not written here, and
                    // init has already hidden their layout.
                    tvFirstRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.DEF }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.DEF },
                        tvFirstRoleCount
                    )
                    tvSecondRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.ALLR }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.ALLR },
                        tvSecondRoleCount
                    )
                    tvThirdRole.text =
                        data.playerList.firstOrNull { it.playerRole == PlayerRoles.RAID }?.playerRole?.name
                    RoleCountHelper.setCount(
                        data.playerList.count { it.playerRole == PlayerRoles.RAID },
                        tvThirdRoleCount
                    
)
                }
            }
        }
    }
}

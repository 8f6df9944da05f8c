package com.selbevo.main

import androidx.annotation.StringRes
import com.selbevo.R

/**
 * The player roles of every sport, as the server names them (sName), each with its full, short and
 * singular label.
 */
enum class PlayerRoles(
    @StringRes val fullNameRes: Int,
    @StringRes val shortNameRes: Int,
    @StringRes val singularNames: Int
) {
    WK(R.string.role_wk_full, R.string.role_wk_short, R.string.role_wk_single),
    BATS(R.string.role_bats_full, R.string.role_bats_short, R.string.role_bats_single),
    ALLR(R.string.role_allr_full, R.string.role_allr_short, R.string.role_allr_single),
    BWL(R.string.role_bwl_full, R.string.role_bwl_short, R.string.role_bwl_single),
    GK(R.string.role_gk_full, R.string.role_gk_short, R.string.role_gk_single),
    DEF(R.string.role_def_full, R.string.role_def_short, R.string.role_def_single),
    MID(R.string.role_mid_full, R.string.role_mid_short, R.string.role_mid_single),
    FWD(R.string.role_fwd_full, R.string.role_fwd_short, R.string.role_fwd_single),
    RAID(R.string.role_raid_full, R.string.role_raid_short, R.string.role_raid_single),
    PG(R.string.role_pg_full, R.string.role_pg_short, R.string.role_pg_single),
    SG(R.string.role_sg_full, R.string.role_sg_short, R.string.role_sg_single),
    SF(R.string.role_sf_full, R.string.role_sf_short, R.string.role_sf_single),
    PF(R.string.role_pf_full, R.string.role_pf_short, R.string.role_pf_single),
    C(R.string.role_c_full, R.string.role_c_short, R.string.role_c_single),
    P(R.string.role_p_full, R.string.role_p_short, R.string.role_p_single),
    CT(R.string.role_ct_full, R.string.role_ct_short, R.string.role_ct_single),
    IF(R.string.role_if_full, R.string.role_if_short, R.string.role_if_single),
    OF(R.string.role_of_full, R.string.role_of_short, R.string.role_of_single)
}

/*
 * Hands out Retrofit service interfaces for each API area, building each one on first access and
 * reusing it afterwards. Every getter reads retrofitClient.retrofit with a non-null assertion. The
 * Retrofit instance must therefore be built before any module is first requested, or that access
 * throws.
 */
package com.selbevo.api

import com.selbevo.api.service.EntryModule
import com.selbevo.api.service.HomeModule
import com.selbevo.api.service.MatchDetailModule
import com.selbevo.api.service.MoreModule
import com.selbevo.api.service.PointsModule
import com.selbevo.api.service.PrivateLeagueModule
import com.selbevo.api.service.ProfileModule

class Api(private val retrofitClient: RetrofitClient) {
    /**
     * Backing caches stay null until the matching getter first runs, and are then kept for the
     * life of this Api instance.
     */
    private var _entryModule: EntryModule? = null
    private var _profileModule: ProfileModule? = null
    private var _homeModule: HomeModule? = null
    private var _matchDetailModule: MatchDetailModule? = null
    private var _pointsModule: PointsModule? = null
    private var _moreModule: MoreModule? = null
    private var _privateLeagueModule: PrivateLeagueModule? = null

    /**
     * Declared non-null, unlike the other getters, so callers need no assertion here; the first
     * access creates the proxy and each later access returns the same one.
     */
    val entryModule: EntryModule
        get() {
            if (_entryModule == null) {
                val retrofit = retrofitClient.retrofit!!
                _entryModule = retrofit.create(EntryModule::class.java)
            }
            return _entryModule!!
        }

    /**
     * Creation follows the same pattern as entryModule, but the nullable type makes callers add an
     * assertion, as ApiCall does with profileModule.
     */
    val homeModule: HomeModule?
        get() {
            if (_homeModule == null) {
                val retrofit = retrofitClient.retrofit!!
                _homeModule = retrofit.create(HomeModule::class.java)
            }
            return _homeModule
        }


    val matchDetailModule: MatchDetailModule?
        get() {
            if (this._matchDetailModule == null) {
                val retrofit = retrofitClient.retrofit!!
                this._matchDetailModule = retrofit.create(MatchDetailModule::class.java)
            }
            return _matchDetailModule
        }


    val privateLeagueModule: PrivateLeagueModule?
        get() {
            if (this._privateLeagueModule == null) {
                val retrofit = retrofitClient.retrofit!!
                this._privateLeagueModule = retrofit.create(PrivateLeagueModule::class.java)
            }
            return _privateLeagueModule
        }


    val pointsModule: PointsModule?
        get() {
            if (_pointsModule == null) {
                val retrofit = retrofitClient.retrofit!!
                _pointsModule = retrofit.create(PointsModule::class.java)
            }
            return _pointsModule
        }

    val profileModule: ProfileModule?
        get() {
            if (_profileModule == null) {
                val retrofit = retrofitClient.retrofit!!
                _profileModule = retrofit.create(ProfileModule::class.java)
            }
            return _profileModule
        }
}

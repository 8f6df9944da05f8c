/*
 * Binds a ComplaintApi to BaseRepository; the class declares no members of its own.
 */
package com.selbevo.main.dashboard.more.repo

import com.selbevo.base.BaseRepository

class ComplaintRepo(val api: ComplaintApi) : BaseRepository() {

}

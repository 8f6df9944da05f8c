/*
 * Wraps a ProfileModule in a BaseRepository subclass, exposed as api.
 */
package com.selbevo.main.dashboard.profile.repo

import com.selbevo.api.service.ProfileModule
import com.selbevo.base.BaseRepository

class DeleteAccRepo (val api: ProfileModule):BaseRepository()

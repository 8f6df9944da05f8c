/*
 * Bundles the base-URL API and preference store for BaseUrl's loader.
 */
package com.selbevo.main

import com.selbevo.base.BaseRepository
import com.selbevo.helper.util.PrefUtil

class BaseUrlRepo(val api: BaseUrlApi, val pref: PrefUtil) : BaseRepository()

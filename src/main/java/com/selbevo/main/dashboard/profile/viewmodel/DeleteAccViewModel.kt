/*
 * A BaseViewModel tied to DeleteAccRepo that holds two private LiveData fields: one starts as an
 * empty list, the other starts with no value.
 */
package com.selbevo.main.dashboard.profile.viewmodel

import androidx.lifecycle.MutableLiveData

import com.selbevo.base.BaseViewModel
import com.selbevo.main.dashboard.profile.repo.DeleteAccRepo

class DeleteAccViewModel(repo: DeleteAccRepo) : BaseViewModel<DeleteAccRepo>(repo) {

    private val _matchListResult = MutableLiveData<ArrayList<Any>>(arrayListOf())
    private val _recentlyMatchResult = MutableLiveData<Any>()
}

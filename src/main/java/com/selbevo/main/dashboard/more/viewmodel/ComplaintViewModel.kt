/*
 * View model over ComplaintRepo that exposes one mutable list, moreList, which starts as an empty
 * list rather than null.
 */
package com.selbevo.main.dashboard.more.viewmodel

import androidx.lifecycle.MutableLiveData
import com.selbevo.base.BaseViewModel
import com.selbevo.main.dashboard.more.repo.ComplaintRepo

class ComplaintViewModel(repo: ComplaintRepo) : BaseViewModel<ComplaintRepo>(repo) {
    var moreList = MutableLiveData<ArrayList<Any>>(arrayListOf())

    companion object
}

/*
 * Base ViewModel whose constructor requires a BaseRepository subtype.
 */
package com.selbevo.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel<T : BaseRepository> constructor(mRepository: T) : ViewModel() {
	private val repository = MutableLiveData<T>()
}

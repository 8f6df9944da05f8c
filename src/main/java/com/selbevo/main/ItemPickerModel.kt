package com.selbevo.main

import java.io.Serializable

/** One row of an item picker (country, state or city): its id and the name shown. */
data class ItemPickerModel(val id: String?, val name: String?) : Serializable

/*
 * A mutable pairing of a FilterListTypes key with an untyped list of entries.
 */
package com.selbevo.api.model.home

import com.selbevo.api.model.enums.FilterListTypes

data class Filtered(
        var key: FilterListTypes,
        var list: ArrayList<Any>
)

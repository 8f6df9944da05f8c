/*
 * A mutable filter choice: a label, an untyped value and a selection flag that starts as false.
 */
package com.selbevo.api.model.home

data class FilterOptions(
        var option: String,
        var value: Any,
        var isSelected: Boolean=false
)

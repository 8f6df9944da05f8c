/*
 * Returns the same contest item layout for every position, using the alternate one when flagged.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import com.selbevo.R

class LayoutResolver(private val isAlternate: Boolean) : (Int) -> Int {
    override fun invoke(position: Int) =
        if (isAlternate) R.layout.item_contest_alternate else R.layout.item_contest
}

package com.selbevo.main.dashboard.matchdetails.adapter

import android.widget.TextView

/** Shows how many players of one role a team holds. */
object RoleCountHelper {
    fun setCount(count: Int, view: TextView) {
        view.text = count.toString()
    }
}

/*
 * Sorts match lists in place by start time, parsing each time to milliseconds with the shared date
 * format.
 */
package com.selbevo.api.model.home.response

import com.selbevo.api.model.home.MatchModel
import com.selbevo.helper.util.DateTimeUtil
import com.selbevo.helper.util.toMillis

fun ArrayList<MatchModel>.sortByDate() {
    sortWith { match1, match2 ->
        val time1 = match1.matchStartTime?.toMillis(DateTimeUtil.dateFormat) ?: 0L
        val time2 = match2.matchStartTime?.toMillis(DateTimeUtil.dateFormat) ?: 0L
        time1.compareTo(time2)
    }
}

fun ArrayList<MatchModel>.sortByDateDesc() {
    sortWith { match1, match2 ->
        val time1 = match1.matchStartTime?.toMillis(DateTimeUtil.dateFormat) ?: 0L
        val time2 = match2.matchStartTime?.toMillis(DateTimeUtil.dateFormat) ?: 0L
        // The operands are swapped to reverse the order.
        time2.compareTo(time1)
    }
}

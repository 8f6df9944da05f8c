/*
 * These test whether a MatchStatus is, or is not, among the given values.
 */
package com.selbevo.api.model.enums

fun MatchStatus.isIn(vararg values: MatchStatus) = values.contains(this)

fun MatchStatus.isNotIn(vararg values: MatchStatus) = values.contains(this).not()

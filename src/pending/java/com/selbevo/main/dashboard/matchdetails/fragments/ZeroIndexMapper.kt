/*
 * Maps any position to index 0, whatever value it receives.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

object ZeroIndexMapper : (Int) -> Int { override fun invoke(position: Int) = 0 }

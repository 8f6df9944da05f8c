/*
 * Lazily supplies a CleverTap instance. Each invocation looks it up again in the scope that
 * ScopeResolver returns for the held callbacks.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.content.ComponentCallbacks
import com.selbevo.analytics.CleverTap
import com.selbevo.base.ScopeResolver

class CleverTapProvider(private val callbacks: ComponentCallbacks) : () -> CleverTap {
    override fun invoke() = ScopeResolver.getScope(callbacks).get<CleverTap>(CleverTap::class, null, null)
}

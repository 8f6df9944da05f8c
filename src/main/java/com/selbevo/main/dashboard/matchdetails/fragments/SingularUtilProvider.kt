/*
 * Supplies SingularUtil on demand. Every invocation resolves it again from the scope that
 * ScopeResolver returns for the held component callbacks.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.content.ComponentCallbacks
import com.selbevo.base.ScopeResolver
import com.selbevo.helper.util.SingularUtil

class SingularUtilProvider(private val callbacks: ComponentCallbacks) : () -> SingularUtil {
    override fun invoke() = ScopeResolver.getScope(callbacks).get<SingularUtil>(SingularUtil::class, null, null)
}

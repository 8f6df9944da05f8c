package com.selbevo.main.dashboard.home.fragments

import android.content.ComponentCallbacks
import com.selbevo.analytics.CleverTap
import com.selbevo.base.scope

class CleverTapProvider(val callbacks: ComponentCallbacks) : () -> Any {
    /**
     * Looks up CleverTap in the callbacks' scope on every invocation.
     */
    override fun invoke(): Any = callbacks.scope.get<CleverTap>()
}

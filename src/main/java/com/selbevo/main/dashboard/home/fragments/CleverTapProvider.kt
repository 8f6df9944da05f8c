/*
 * Supplies a CleverTap instance on each call by resolving it from the given component's scope.
 */
package com.selbevo.main.dashboard.home.fragments

import android.content.ComponentCallbacks
import com.selbevo.analytics.CleverTap
import com.selbevo.base.getScope

class CleverTapProvider(val callbacks: ComponentCallbacks) : (() -> CleverTap) {
    override fun invoke(): CleverTap {
        return callbacks.getScope().get()
    }
}

/*
 * Supplies a SingularUtil instance on each call by resolving it from the given component's scope.
 */
package com.selbevo.main.dashboard.home.fragments

import android.content.ComponentCallbacks
import com.selbevo.base.getScope
import com.selbevo.helper.util.SingularUtil

class SingularUtilProvider(val callbacks: ComponentCallbacks) : (() -> SingularUtil) {
    override fun invoke(): SingularUtil {
        return callbacks.getScope().get()
    }
}

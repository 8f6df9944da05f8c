package com.selbevo.base

import android.content.ComponentCallbacks
import org.koin.core.scope.Scope

/** The Koin scope of these callbacks, as ScopeResolver resolves it. */
fun ComponentCallbacks.getScope(): Scope = ScopeResolver.getScope(this)

@get:JvmName("scope")
val ComponentCallbacks.scope: Scope
    get() = getScope()

/** Resolves T from the scope on first access. */
inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy { getScope().get<T>() }

package com.selbevo.base;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.scope.Scope;

/**
 * Resolves a Koin scope for the given component callbacks.
 */
public final class ScopeResolver {
    /**
     * Resolves afresh from target on every call; this class keeps no scope of its own.
     */
    public static Scope getScope(ComponentCallbacks target){
        return ComponentCallbackExtKt.getKoin(target).get_scopeRegistry().getRootScope();
    }
}

/*
 * Pointer-event scope extending Density whose suspending members take a trailing Continuation and
 * return Object. E and V share one signature: a time in milliseconds, a block run with this scope
 * as receiver, and a continuation for the block's result.
 */
package androidx.compose.ui.input.pointer;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface AwaitPointerEventScope extends Density {
    <T> Object E(long timeMillis, Function2<? super AwaitPointerEventScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation);

    long M();

    <T> Object V(long timeMillis, Function2<? super AwaitPointerEventScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation);

    long a();

    /**
     * Takes a PointerEventPass and a continuation typed for a PointerEvent result.
     */
    Object d0(PointerEventPass pointerEventPass, Continuation<? super PointerEvent> continuation);

    /**
     * Takes no continuation, so it hands back a PointerEvent directly.
     */
    PointerEvent e0();

    ViewConfiguration getViewConfiguration();
}

/*
 * Input scope extending Density. C takes a block that has an AwaitPointerEventScope receiver, plus
 * a continuation for the block's result R, and returns Object in suspending form.
 */
package androidx.compose.ui.input.pointer;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface PointerInputScope extends Density {
    <R> Object C(Function2<? super AwaitPointerEventScope, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation);

    ViewConfiguration getViewConfiguration();
}

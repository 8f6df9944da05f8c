/*
 * Scope extending Density with one suspending-form method W that takes a continuation for a
 * Boolean.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.unit.Density;

import kotlin.coroutines.Continuation;

public interface PressGestureScope extends Density {
    Object W(Continuation<? super Boolean> continuation);
}

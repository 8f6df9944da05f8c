/*
 * Runs one debounce step for search text in a coroutine scope: it waits, then reports the text and
 * sets filtered-result visibility. The text is read from the shared reference after the delay, so
 * it reflects edits made while waiting.
 */
package com.galsavik.ds.compose.search

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class ValueChangeCollector(
    private val delayTime: Long?,
    private val seq: Ref.ObjectRef<CharSequence>,
    private val onValueChanged: (String) -> Unit,
    private val searchFunctions: ((String) -> Unit)?,
    private val searchConfig: SearchConfig
) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val debounceDeferred = scope.async {
            delay(delayTime ?: 500L)// Debounce timeout, 0.5 seconds by default
            // Empty text reports an empty string and hides filtered results without filtering.
            if (seq.element.isEmpty()) {
                onValueChanged("")
                filteredResultsVisibleState.value = false
            } else {
                onValueChanged(seq.element.toString())

                // With no custom search function, built-in filtering with searchConfig is used.
                if (searchFunctions == null) {
                    filterSearchResults(seq.element.toString(), searchConfig)
                } else {
                    searchFunctions.invoke(seq.element.toString())
                }
                filteredResultsVisibleState.value = true
            }
        }
        debounceDeferred.await()
    }
}

/*
 * Delegates every SharedFlow operation to an internal MutableSharedFlow. The suspending emit first
 * stores a navigation event's request key and dismiss callback as the pending execution, so the
 * ResultFlow base can deliver the fragment result later.
 */
package ru.pelraro.authorizesdk.util.mvi.navigation

import android.os.Bundle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class MutableResultFlow(
    replay: Int = 0,
    onResult: ((requestKey: String, result: Bundle) -> Unit) = { _, _ -> }
) : ResultFlow(onResult), MutableSharedFlow<ViewEvent> {
    // The replay count comes from the constructor. With the default of 0, events emitted before
    // anyone collects are not kept.
    private val sharedFlow = MutableSharedFlow<ViewEvent>(replay = replay)

    override suspend fun emit(value: ViewEvent) {
        if (value is ViewEvent.Navigation) {
            // A null or empty key skips setPendingExecution, so any earlier pending execution
            // stays in place.
            if (!value.screen.requestKey.isNullOrEmpty()) {
                setPendingExecution(PendingExecution(value.screen.requestKey, value.screen.onDismiss))
            }
        }
        sharedFlow.emit(value)
    }

    override fun tryEmit(value: ViewEvent): Boolean = sharedFlow.tryEmit(value)
    override val subscriptionCount: StateFlow<Int> get() = sharedFlow.subscriptionCount
    override val replayCache: List<ViewEvent> get() = sharedFlow.replayCache

    @ExperimentalCoroutinesApi
    override fun resetReplayCache() {
        sharedFlow.resetReplayCache()
    }

    override suspend fun collect(collector: FlowCollector<ViewEvent>): Nothing = sharedFlow.collect(collector)
}

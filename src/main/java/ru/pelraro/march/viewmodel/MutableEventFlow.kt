/*
 * Turns a state flow into a one-shot event stream: every write raises a shared flag before storing
 * into an inner nullable state flow, and each collector is wrapped so it forwards a value only
 * while that flag is up, lowering it. Because one flag serves all collectors, a value forwarded to
 * one collector is skipped by the others and by later subscribers replayed the held value.
 */
package ru.pelraro.march.viewmodel

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MutableEventFlow<T: Any?>: MutableStateFlow<T> {

    class EventFlowCollector<T>(private val baseFlowCollector: FlowCollector<T>,
                                private val unpostedValue: AtomicBoolean): FlowCollector<T> {

        override suspend fun emit(value: T) {
            if(unpostedValue.get()) {
                unpostedValue.set(false)
                baseFlowCollector.emit(value)
            }
        }
    }

    private val stateFlow = MutableStateFlow<T?>(null)
    /**
     * Starts lowered, so the inner flow's initial null is never forwarded to collectors.
     */
    private val unpostedFlag = AtomicBoolean(false)


    override val subscriptionCount: StateFlow<Int> = stateFlow.subscriptionCount

    /**
     * Assigning a value equal to the held one raises the flag, but the state flow emits nothing,
     * so the next collector to start receives it on subscription.
     */
    override var value: T
        get() = stateFlow.value!!
        set(value) {
            unpostedFlag.set(true)
            stateFlow.value = value
        }

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        stateFlow.collect(
            EventFlowCollector(collector as FlowCollector<T?>, unpostedFlag)
        )
    }

    override val replayCache: List<T>
        get() = stateFlow.replayCache as List<T>

    @ExperimentalCoroutinesApi
    override fun resetReplayCache() {
        stateFlow.resetReplayCache()
    }

    /**
     * These paths raise the posted flag before the store, like the value setter.
     */
    override fun tryEmit(value: T): Boolean {
        unpostedFlag.set(true)
        return stateFlow.tryEmit(value)
    }

    override fun compareAndSet(expect: T, update: T): Boolean {
        // A failing compare stores nothing, so it must not mark the held (already seen) value as
        // posted.
        if (stateFlow.value != expect) return false
        unpostedFlag.set(true)
        return stateFlow.compareAndSet(expect, update)
    }

    override suspend fun emit(value: T) {
        unpostedFlag.set(true)
        stateFlow.emit(value)
    }

}

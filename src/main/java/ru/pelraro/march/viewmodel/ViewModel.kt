package ru.pelraro.march.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ViewModel<V>(private val dispatcher: CoroutineDispatcher = Dispatchers.Default): androidx.lifecycle.ViewModel() {


    /**
     * Work is cancelled with viewModelScope when the view model is cleared; block runs on the
     * constructor's dispatcher, Default unless given.
     */
    fun execute(block: suspend () -> Unit) {
        this.viewModelScope
            .launch {
                withContext(dispatcher) {
                    block()
                }
            }
    }

    /**
     * Called on every obtain, so each new view adds its own subscriptions.
     */
    // View models override either bind or onAttached (both forms are written); bind hands on to onAttached.
    open fun bind(consumer: FlowConsumer<V>) = onAttached(consumer)

    open fun onAttached(consumer: FlowConsumer<V>) {}

    public override fun onCleared() {
    }



    interface FlowConsumer<T> {

        fun <R> subscribe(flow: Flow<R>, callback: (T, R) -> Unit)

        fun <R> observe(flow: Flow<R>, callback: T.(R) -> Unit) = subscribe(flow, callback)
    }
}

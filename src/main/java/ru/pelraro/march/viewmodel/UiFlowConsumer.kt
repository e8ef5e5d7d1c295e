/*
 * Each subscription collects its flow in the owner's lifecycle scope only while the owner is at
 * least STARTED, restarting on each return there and handing every value, with the fixed view, to
 * the callback.
 */
package ru.pelraro.march.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class UiFlowConsumer<V>(private val lifecycleOwner: LifecycleOwner, private val view: V): ViewModel.FlowConsumer<V> {
    override fun <R> subscribe(flow: Flow<R>, callback: (V, R) -> Unit) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { callback(view, it) }
            }
        }
    }
}

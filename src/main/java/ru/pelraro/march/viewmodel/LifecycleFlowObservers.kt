package ru.pelraro.march.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Hands every value of the flow but null to the action while the owner is at least started, as
 * UiFlowConsumer does for view models. A view model's state flow holds null until its work has a
 * result (CreateFolderProgressViewModel), and its dialog closes on any state it is handed.
 */
fun <T> LifecycleOwner.observe(flow: Flow<T>, action: (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { if (it != null) action(it) }
        }
    }
}

fun <T> LifecycleOwner.observeFlow(flow: Flow<T>, action: (T) -> Unit) = observe(flow, action)

fun <T> LifecycleOwner.collectFlow(flow: Flow<T>, action: (T) -> Unit) = observe(flow, action)

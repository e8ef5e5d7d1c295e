/*
 * Emits an event into a shared flow without the caller having to suspend.
 */
package ru.pelraro.authorizesdk.util.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

fun <T> ViewModel.emitInViewModel(
    sharedFlow: MutableSharedFlow<T>,
    event: T
) {
    // The launch runs in viewModelScope, so a pending emit is cancelled when the view model is
    // cleared.
    viewModelScope.launch {
        sharedFlow.emit(event)
    }
}

/*
 * View model holding one interactor and its channel factory; it runs onCreate at construction and
 * onDestroy when cleared.
 */
package ru.pelraro.march.interactor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ru.pelraro.march.channel.LiveDataChannelFactory

internal class InteractorViewModel<out I: Interactor>(
        val interactor: I,
        val channelFactory: LiveDataChannelFactory
) : ViewModel() {
    init {
        // onCreate runs before scope is set, so anything it starts through execute uses the
        // interactor's initial scope.
        interactor.onCreate()
        interactor.scope = viewModelScope
    }

    override fun onCleared() {
        interactor.onDestroy()
    }

}

/*
 * Builds an InteractorViewModel whatever class is requested. A new LiveDataChannelFactory is
 * attached to the new interactor before the view model's init runs onCreate.
 */
package ru.pelraro.march.interactor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.pelraro.march.channel.LiveDataChannelFactory

internal class InteractorViewModelFactory<out I: Interactor>(
        private val creator: () -> I
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val factory = LiveDataChannelFactory()
        val interactor = creator()
        interactor.setChannelFactory(factory)
        return InteractorViewModel(interactor, factory) as T
    }
}

/*
 * Base for business-logic units. Their channels come from an internal factory, and
 * setChannelFactory attaches a concrete factory to it. execute runs work in scope on
 * Dispatchers.Default. scope starts standalone until InteractorViewModel swaps in viewModelScope,
 * which cancels that work when the view model is cleared.
 */
package ru.pelraro.march.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.channel.DataChannelFactory
import ru.pelraro.march.channel.LazyDataChannelFactory
import ru.pelraro.march.channel.SimpleStateComparator
import ru.pelraro.march.channel.StateComparator
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Кирпичик бизнес-логики.
 */
abstract class Interactor {
    private val channelFactory = LazyDataChannelFactory()
    /**
     * Kept mutable so the holder can swap it; execute reads it anew on every call.
     */
    var scope: CoroutineScope = CoroutineScope(EmptyCoroutineContext)

    fun setChannelFactory(factory: DataChannelFactory) = channelFactory.attach(factory)

    open fun onCreate() {}

    open fun onDestroy() {}

    fun <T> dataChannel(): DataChannel<T> = channelFactory.createEventChannel()

    fun execute(block: suspend CoroutineScope.() -> Unit) {
        scope.launch {
            withContext(Dispatchers.Default) { block() }
        }
    }

    fun <T> stateChannel(comparator: StateComparator<T> = SimpleStateComparator()): DataChannel<T> =
        channelFactory.createStateChannel(comparator)
}

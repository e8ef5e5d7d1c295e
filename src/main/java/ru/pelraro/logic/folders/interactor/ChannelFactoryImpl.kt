/*
 * Fulfils ChannelFactory by delegating both channel kinds to the given Interactor, passing the
 * comparator through.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.channel.StateComparator
import ru.pelraro.march.interactor.Interactor

internal class ChannelFactoryImpl(private val interactor: Interactor) : ChannelFactory {

    /**
     * The default comparator comes from the interface, since an override cannot declare its own
     * default value.
     */
    override fun <T> createStateChannel(comparator: StateComparator<T>): DataChannel<T> =
            interactor.stateChannel(comparator)

    override fun <T> createDataChannel(): DataChannel<T> = interactor.dataChannel()
}

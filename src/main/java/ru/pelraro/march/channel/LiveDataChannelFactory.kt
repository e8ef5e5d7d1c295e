/*
 * Creates LiveData-backed event and state channels and records each one, so that attach can give
 * them all one lifecycle owner.
 */
package ru.pelraro.march.channel

import androidx.lifecycle.LifecycleOwner

class LiveDataChannelFactory : DataChannelFactory {

    private val channels = ArrayList<LiveDataChannel<*>>()

    override fun <T> createEventChannel(): DataChannel<T> {
        val channel = EventDataChannel<T>()
        channels.add(channel)
        return channel
    }

    override fun <T> createStateChannel(comparator: StateComparator<T>): DataChannel<T> {
        val channel = StateDataChannel<T>(comparator)
        channels.add(channel)
        return channel
    }

    fun attach(owner: LifecycleOwner) {
        // Only channels created before this call get the owner.
        channels.forEach {
            it.bindOwner(owner)
        }
    }
}

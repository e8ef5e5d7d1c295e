/*
 * Abstracts creation of two DataChannel kinds: state channels, which take a StateComparator
 * defaulting to SimpleStateComparator, and plain data channels.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.channel.SimpleStateComparator
import ru.pelraro.march.channel.StateComparator

interface ChannelFactory {

    fun <T> createStateChannel(comparator: StateComparator<T> = SimpleStateComparator()): DataChannel<T>

    fun <T> createDataChannel(): DataChannel<T>
}

/*
 * Creates event channels, and state channels that are given a comparator for their values.
 */
package ru.pelraro.march.channel

interface DataChannelFactory {

    fun <T> createEventChannel(): DataChannel<T>
    fun <T> createStateChannel(comparator: StateComparator<T>): DataChannel<T>

}

/*
 * A lazy state channel placeholder that hands its comparator to the factory on bind.
 */
package ru.pelraro.march.channel

class StateChannel<T>(private val comparator: StateComparator<T> = SimpleStateComparator())
    : LazyDataChannel<T>() {

    override fun bind(factory: DataChannelFactory) {
        setDelegate(factory.createStateChannel(comparator))
    }
}

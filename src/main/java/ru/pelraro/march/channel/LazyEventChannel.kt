/*
 * A placeholder that becomes a factory-made event channel once it is bound.
 */
package ru.pelraro.march.channel

class LazyEventChannel<T> : LazyDataChannel<T>() {

    override fun bind(factory: DataChannelFactory) = setDelegate(factory.createEventChannel())

}

/*
 * Forwards every read, write and observer registration to a replaceable delegate. Until bind
 * installs a real channel through setDelegate, the stub delegate throws on each call.
 */
package ru.pelraro.march.channel

abstract class LazyDataChannel<T> : DataChannel<T> {

    private var delegate: DataChannel<T> = StubDataChannel()

    abstract fun bind(factory: DataChannelFactory)

    fun setDelegate(delegate: DataChannel<T>) {
        this.delegate = delegate
    }

    override val value: T?
        get() = delegate.value

    override fun setValue(value: T) = delegate.setValue(value)

    override fun observeValues(observer: (T) -> Unit) = delegate.observeValues(observer)

    override fun observe(observer: DataChannel.Observer<T>) = delegate.observe(observer)
}

/*
 * Hands out channels before a real factory exists. Before attach, each request returns a lazy
 * placeholder that is recorded in channels. attach binds every recorded placeholder to the given
 * factory. After that, requests go straight to the factory.
 */
package ru.pelraro.march.channel

class LazyDataChannelFactory : DataChannelFactory {

    private var delegate: DataChannelFactory? = null
    private val channels = ArrayList<LazyDataChannel<*>>()

    override fun <T> createEventChannel(): DataChannel<T> {
        val delegate = this.delegate
        return if (delegate != null) {
            delegate.createEventChannel()
        } else {
            val channel = LazyEventChannel<T>()
            channels.add(channel)
            channel
        }
    }

    override fun <T> createStateChannel(comparator: StateComparator<T>): DataChannel<T> {
        val delegate = this.delegate
        return if (delegate != null) {
            delegate.createStateChannel(comparator)
        } else {
            val channel = StateChannel<T>(comparator)
            channels.add(channel)
            channel
        }
    }

    fun attach(factory: DataChannelFactory) {
        delegate = factory
        // Placeholders made earlier throw on every use until this loop gives each one a real
        // channel.
        channels.forEach { channel ->
            channel.bind(factory)
        }
    }
}

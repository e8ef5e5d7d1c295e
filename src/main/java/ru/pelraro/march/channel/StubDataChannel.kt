/*
 * A placeholder delegate that throws IllegalAccessException on every read, write or observer
 * registration.
 */
package ru.pelraro.march.channel

class StubDataChannel<T> : DataChannel<T> {

    override val value: T?
        get() = throw IllegalAccessException()

    override fun setValue(value: T) {
        throw IllegalAccessException()
    }

    override fun observeValues(observer: (T) -> Unit) {
        throw IllegalAccessException()
    }

    override fun observe(observer: DataChannel.Observer<T>) {
        throw IllegalAccessException()
    }
}

/*
 * Contract for a value holder that can be written, read and observed, where calling a channel like
 * a function registers an observer.
 */
package ru.pelraro.march.channel

interface DataChannel<T> {

    fun interface Observer<T> {
        fun onChanged(value: T)
    }

    val value: T?

    fun setValue(value: T)
    fun observeValues(observer: (T) -> Unit)
    fun observe(observer: Observer<T>)
}

operator fun <T> DataChannel<T>.invoke(observer: (T) -> Unit) = observeValues(observer)

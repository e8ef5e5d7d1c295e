/*
 * Delivers each set value to one observer only. setValue raises a shared pending flag, and the
 * first wrapped observer to be notified clears it and runs.
 */
package ru.pelraro.march.channel

import java.util.concurrent.atomic.AtomicBoolean

class EventDataChannel<T> : LiveDataChannel<T>() {

    private val pending = AtomicBoolean()

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    override fun observeValues(observer: (T) -> Unit) {
        super.observeValues { value ->
            if (pending.getAndSet(false)) {
                observer(value)
            }
        }
    }
}

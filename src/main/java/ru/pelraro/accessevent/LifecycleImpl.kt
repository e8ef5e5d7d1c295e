/*
 * Relays each lifecycle callback, with its Bundle, to every observer in its set; the HashSet
 * rejects duplicates and gives no fixed notification order.
 */
package ru.pelraro.accessevent

import android.os.Bundle

class LifecycleImpl : Lifecycle, Lifecycle.Observer {
    private val observers = HashSet<Lifecycle.Observer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        observers.forEach { it.onCreate(savedInstanceState) }
    }

    override fun onDestroy() {
        observers.forEach { it.onDestroy() }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        observers.forEach { it.onSaveInstanceState(outState) }
    }
}

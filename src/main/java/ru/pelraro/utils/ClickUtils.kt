/*
 * Wraps a view's click handling so that clicks arriving within delay milliseconds of the last
 * accepted click are dropped.
 */
package ru.pelraro.utils

import android.view.View

/**
 * One timestamp is shared by every debounced view, so a click on one view also blocks quick clicks
 * on the others.
 */
private var lastClickTime: Long = 0

fun View.setDebouncedListener(delay: Long, listener: (view: View) -> Unit) {
    setOnClickListener { view -> onDebouncedClick(delay, listener, view) }
}

private fun onDebouncedClick(delay: Long, listener: (view: View) -> Unit, view: View) {
    invokeIfNotDebounced(delay) { listener.invoke(view) }
}

private fun invokeIfNotDebounced(delay: Long, action: () -> Unit) {
    val currentTimeMillis = System.currentTimeMillis()
    val difference = currentTimeMillis - lastClickTime
    // With delay 500 and the last accepted click at 1000, a click at 1400 is dropped and a click
    // at 1600 runs.
    if (difference in 0..delay) return

    lastClickTime = currentTimeMillis
    action.invoke()
}

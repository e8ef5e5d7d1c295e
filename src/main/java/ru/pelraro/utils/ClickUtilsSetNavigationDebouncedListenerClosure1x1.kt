/*
 * A zero-argument function object that passes its captured view to listener when invoked.
 */
package ru.pelraro.utils

import android.view.View

internal class ClickUtilsSetNavigationDebouncedListenerClosure1x1(
    private val listener: (View) -> Unit,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        listener.invoke(view)
    }
}

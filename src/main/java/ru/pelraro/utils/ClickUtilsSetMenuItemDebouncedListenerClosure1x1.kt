/*
 * A zero-argument function object that calls listener with the menuItem captured when it was
 * built.
 */
package ru.pelraro.utils

import android.view.MenuItem

internal class ClickUtilsSetMenuItemDebouncedListenerClosure1x1(
    private val listener: (MenuItem) -> Unit,
    private val menuItem: MenuItem
) : () -> Unit {
    override fun invoke() {
        listener(menuItem)
    }
}

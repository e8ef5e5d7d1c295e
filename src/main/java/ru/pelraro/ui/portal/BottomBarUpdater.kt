/*
 * Lets callers refresh the bottom bar or set its counter.
 */
package ru.pelraro.ui.portal

internal interface BottomBarUpdater {
    fun refreshBottomBar()
    fun updateCounter(counter: Long)
}

package com.vk.superapp.browser.internal.ui.menu.action

/**
 * Checks a predicate and returns one of the 2 given values listed as [positive] and [negative] in accordance with:
 *
 * `(if predicate() returns true) positive else negative`.
 *
 * @see value
 */
internal class Toggle<T>(
    val predicate: () -> Boolean,
    val positive: T,
    val negative: T
) {

    /**
     * @return [positive] if the predicate holds or [negative] otherwise.
     */
    fun value(): T = if (predicate()) positive else negative

}

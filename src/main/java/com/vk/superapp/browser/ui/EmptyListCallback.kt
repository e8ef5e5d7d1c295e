/*
 * A shared callback that accepts any list and ignores it.
 */
package com.vk.superapp.browser.ui

internal class EmptyListCallback : (List<*>) -> Unit {

    override fun invoke(list: List<*>) = Unit

    companion object {

        val instance = EmptyListCallback()
    }
}

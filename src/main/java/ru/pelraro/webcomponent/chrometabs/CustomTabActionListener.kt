/*
 * Callback that the resolver notifies after it runs an open, copy or share action.
 */
package ru.pelraro.webcomponent.chrometabs

interface CustomTabActionListener {
    fun onOpen()

    fun onCopy()

    fun onShare()
}

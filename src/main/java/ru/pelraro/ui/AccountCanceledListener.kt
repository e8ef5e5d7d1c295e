/*
 * Declares a one-method listener, onAccountCanceled, which takes no arguments and returns nothing.
 */
package ru.pelraro.ui

interface AccountCanceledListener {
    fun onAccountCanceled()
}

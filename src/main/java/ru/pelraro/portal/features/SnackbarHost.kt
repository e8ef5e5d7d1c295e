/*
 * Declares a call that shows a snackbar message, with a short display unless needLongShow is
 * passed as true.
 */
package ru.pelraro.portal.features

interface SnackbarHost {
    fun showSnackbar(message: String, needLongShow: Boolean = false)
}

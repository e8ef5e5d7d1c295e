/*
 * Exposes the snackbar parameters an implementer supplies for display.
 */
package ru.pelraro.snackbar

interface SnackbarParamsProvider {

    val snackbarParams: SnackbarParams

}

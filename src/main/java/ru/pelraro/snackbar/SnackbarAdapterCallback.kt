/*
 * No-op base for snackbar callbacks; subclasses override only needed events.
 */
package ru.pelraro.snackbar

open class SnackbarAdapterCallback : SnackbarUpdater.SnackbarCallback {

    override fun onAction() {}

    override fun onShown() {}

    override fun onDismissed() {}

}

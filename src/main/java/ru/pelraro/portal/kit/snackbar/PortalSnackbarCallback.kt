package ru.pelraro.portal.kit.snackbar

import ru.pelraro.portal.kit.apphost.InternalAppHostImpl
import ru.pelraro.snackbar.SnackbarUpdater

/**
 * Tells the host when the snackbar an app asked for goes away, so the app's stored snackbar state
 * is not shown again when the app comes back.
 */
internal class PortalSnackbarCallback(
    private val host: InternalAppHostImpl,
    private val appId: String
) : SnackbarUpdater.SnackbarCallback {

    override fun onShown() = Unit

    override fun onDismissed() = host.onSnackbarDismissed(appId)

    override fun onAction() = Unit
}

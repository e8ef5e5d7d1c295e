/*
 * Announces that camera permission was granted for the command's app, then opens the QR reader
 * with the command's request code.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.utils.VkUiPermissionGranted
import com.vk.superapp.browser.utils.vkUiRxBus

private class QrPermissionGrantedOpener(
    private val command: VkUiOpenQRCommand
) : () -> Unit {
    override fun invoke() {
        vkUiRxBus.publishEvent(
            VkUiPermissionGranted(
                command.appId,
                listOf(VkUiPermissionGranted.Permission.CAMERA.permissionName)
            )
        )
        // The reader's result comes back under qrRequestCode, so that code must match what the
        // command expects when it handles the result.
        superappUiRouter.openQrReader(command.qrRequestCode)
    }
}

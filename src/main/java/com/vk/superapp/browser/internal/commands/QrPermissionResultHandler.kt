/*
 * Turns a permission-result callback into the QR command's permission-denied response, whatever
 * list it receives.
 */
package com.vk.superapp.browser.internal.commands

private class QrPermissionResultHandler(
    private val command: VkUiOpenQRCommand
) : (List<@JvmSuppressWildcards String>) -> Unit {
    override fun invoke(result: List<@JvmSuppressWildcards String>) {
        command.sendPermissionDenied()
    }
}

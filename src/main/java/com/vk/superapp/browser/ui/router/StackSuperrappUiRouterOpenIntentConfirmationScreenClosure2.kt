/*
 * Turns the separate permission dialog's result into an intent confirmation or a dismissal.
 */
package com.vk.superapp.browser.ui.router

import com.vk.permission.dialog.VkSeparatePermissionDialog
import com.vk.superapp.api.dto.app.AppIntent

class StackSuperrappUiRouterOpenIntentConfirmationScreenClosure2 internal constructor(
    private val intents: Map<AppIntent, Boolean>,
    private val onConfirmed: (List<AppIntent>) -> Unit,
    private val onDismissed: () -> Unit
) : VkSeparatePermissionDialog.Callback {

    override fun onAllowed(keys: List<String>) {
        // Keeps the intents whose name is in keys, in map iteration order, and ignores the Boolean
        // values; keys [a] with intents a and b give [a].
        onConfirmed(
            intents.keys.filter { intent ->
                keys.contains(intent.name)
            }
        )
    }

    override fun onDismiss() {
        onDismissed()
    }
}

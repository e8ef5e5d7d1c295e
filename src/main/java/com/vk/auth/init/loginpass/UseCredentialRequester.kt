/*
 * Shows a cancelable alert asking whether to use saved credentials. The positive button runs
 * onConfirmAction, while both the negative button and cancelling the dialog run
 * onDenyOrCancelAction, so callers handle every refusal in one place.
 */
package com.vk.auth.init.loginpass

import android.content.Context

import com.vk.auth.common.R
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog

class UseCredentialRequester(private val context: Context) {

    fun showUserConfirmCredentialDialog(
            onConfirmAction: () -> Unit,
            onDenyOrCancelAction: () -> Unit
    ) {
        VkBaseAlertDialog.Builder(context)
                .setMessage(R.string.vk_auth_use_smart_lock_data)
                .setPositiveButton(R.string.vk_auth_use_smart_lock_data_positive) { _, _ ->
                    onConfirmAction()
                }
                .setNegativeButton(R.string.vk_auth_use_smart_lock_data_negative) { _, _ ->
                    onDenyOrCancelAction()
                }
                .setOnCancelListener {
                    // Without this listener, cancelling (allowed by setCancelable(true)) would
                    // close the dialog without running either callback.
                    onDenyOrCancelAction()
                }
                .setCancelable(true)
                .create()
                .apply {
                    show()
                }
    }
}

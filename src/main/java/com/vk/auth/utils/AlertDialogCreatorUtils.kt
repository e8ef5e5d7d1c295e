/*
 * Shows a one-button informational alert through the superapp UI router. The three string
 * resources are resolved against the given context and packed into a dialog with a single primary
 * action. The dialog is handed to the router along with the activity behind the context; its
 * button callback does nothing.
 */
package com.vk.auth.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.vk.core.extensions.toActivitySafe
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.VkAlertData
import com.vk.superapp.bridges.superappUiRouter

object AlertDialogCreatorUtils {

    fun showAlertDialog(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positiveBtnText: Int
    ) {
        val titleString = context.getString(title)
        val messageString = context.getString(message)
        val positiveBtn = context.getString(positiveBtnText)

        val alertData = VkAlertData.Dialog(
            title = titleString,
            message = messageString,
            primaryAction = VkAlertData.Action(
                title = positiveBtn
            )
        )

        // The cast throws if the result is not an AppCompatActivity, including when it is null, so
        // callers must pass a context backed by one.
        val activity = context.toActivitySafe() as AppCompatActivity

        superappUiRouter.showAlert(activity, alertData, object : SuperappUiRouterBridge.OnAlertClickCallback {
            override fun onItemSelected(data: VkAlertData.Action) {
                // nothing to do when the button is clicked
            }
        })
    }
}

/*
 * Opens the password-entry activity and passes tracking elements from the optional provider, or
 * null when no provider is set.
 */
package com.vk.auth.delegates.password

import android.content.Context
import com.vk.auth.RegistrationTrackingElement
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity
import com.vk.auth.ui.password.askpassword.VkAskPasswordData

internal class VkNeedPasswordRouter(
    private val context: Context,
    private val trackingElementsProvider: (() -> List<RegistrationTrackingElement>)?
) : VkNeedPasswordContract.Router {

    override fun openEnterPassword(data: VkAskPasswordData) {
        // The provider is called on each open, so the list is read when the screen starts.
        val trackingElements = trackingElementsProvider?.invoke()
        VkAskPasswordActivity.start(context, data, trackingElements)
    }
}

/*
 * Runs an open-native-app action's fallback through the presenter with the same app id, referrer
 * and request code, doing nothing without a fallback.
 */
package com.vk.superapp.apps.redesignv2.catalog

import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenNativeApp

internal class FallbackActionLambda(
    private val action: WebAction,
    private val presenter: VKAppsCatalogPresenter,
    private val appId: String,
    private val referrer: String,
    private val requestCode: Int?
) : () -> Unit {

    override fun invoke() {
        // Requires a WebActionOpenNativeApp; any other action fails this cast.
        val fallback = (action as WebActionOpenNativeApp).fallbackAction
        if (fallback != null) {
            presenter.handleAction(fallback, appId, referrer, requestCode)
        }
    }
}

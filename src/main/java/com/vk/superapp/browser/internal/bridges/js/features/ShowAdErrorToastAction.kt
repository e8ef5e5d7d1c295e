/*
 * Shows a short generic error toast using the bridge's context; when that context is null, nothing
 * is shown.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.widget.Toast
import com.vk.superapp.browser.R

internal class ShowAdErrorToastAction(
    private val delegate: JsAdsDelegate
) : () -> Unit {
    override fun invoke() {
        delegate.bridge.context?.let { context ->
            Toast.makeText(context, context.getText(R.string.vk_apps_error_has_occured), Toast.LENGTH_SHORT)
                .show()
        }
    }
}

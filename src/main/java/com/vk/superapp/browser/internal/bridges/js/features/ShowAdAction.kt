/*
 * Shows one native ad of the given type through the delegate's controller, passing the force flag.
 * It needs a context, a presenter and a controller. If any of them is null, it reports
 * SHOW_NATIVE_ADS as failed with UNKNOWN_ERROR instead.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class ShowAdAction(
    private val context: Context?,
    private val delegate: JsAdsDelegate,
    private val type: AdvertisementType,
    private val isForceShow: Boolean
) : () -> Unit {
    override fun invoke() {
        // Delegate properties are read once into locals, so the null checks smart-cast and refer
        // to the same objects used in the call.
        val presenter = delegate.presenter
        val controller = delegate.advertisementController
        if (context != null && presenter != null && controller != null) {
            controller.show(
                context = context,
                appId = presenter.appId,
                advertisementType = type,
                isForceShow = isForceShow
            )
        } else {
            delegate.bridge.sendEventFailed(
                JsApiMethodType.SHOW_NATIVE_ADS,
                VkAppsErrors.Client.UNKNOWN_ERROR
            )
        }
    }
}

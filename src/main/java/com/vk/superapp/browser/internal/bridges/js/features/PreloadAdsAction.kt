/*
 * Takes a string it ignores and asks the delegate's controller to preload each listed ad type for
 * the presenter's app id, with afterRequest true and preload false. A null list does nothing.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import com.vk.superapp.api.dto.ad.AdvertisementType

internal class PreloadAdsAction(
    private val adTypes: List<AdvertisementType>?,
    private val delegate: JsAdsDelegate,
    private val context: Context
) : (String) -> Unit {

    override fun invoke(data: String) {
        adTypes?.forEach { type ->
            delegate.advertisementController!!.preload(
                context = context,
                appId = delegate.presenter!!.appId,
                advertisementType = type,
                afterRequest = true,
                preload = false
            )
        }
    }
}

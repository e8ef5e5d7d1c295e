/*
 * Supplies a new NativeBannerAdView on each call, for use wherever a no-argument view provider is
 * expected.
 */
package com.vk.superapp.advertisement

import com.vk.superapp.advertisement.view.NativeBannerAdView

internal object NativeBannerAdViewFactory : () -> NativeBannerAdView {
    override fun invoke(): NativeBannerAdView {
        return NativeBannerAdView()
    }
}

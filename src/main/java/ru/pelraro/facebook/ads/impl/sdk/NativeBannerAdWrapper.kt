/*
 * Native banner ad wrapper that adds view registration for interaction and forwards the views
 * straight to the SDK banner ad.
 */
package ru.pelraro.facebook.ads.impl.sdk

import android.view.View
import android.widget.ImageView
import com.facebook.ads.NativeBannerAd
import ru.pelraro.facebook.ads.sdk.FbNativeBannerAd

/**
 * Open, and keeps its own typed reference to the same banner ad instance that the base class
 * holds.
 */
internal open class NativeBannerAdWrapper(
    private val nativeBannerAd: NativeBannerAd
): NativeAdBaseWrapper<NativeBannerAd>(
    nativeBannerAd
), FbNativeBannerAd {
    override fun registerViewForInteraction(
        view: View,
        iconView: ImageView,
        clickableViews: List<View>?
    ) {
        // clickableViews may be null and is passed on unchanged.
        nativeBannerAd.registerViewForInteraction(view, iconView, clickableViews)
    }

}

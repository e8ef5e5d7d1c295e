/*
 * Creates ad option views, native banner ads and layout holders behind the sdk-package interfaces,
 * so callers work with those interfaces instead of SDK classes.
 */
package ru.pelraro.facebook.ads

import android.content.Context
import android.view.View
import ru.pelraro.facebook.ads.sdk.FbAdOptionsView
import ru.pelraro.facebook.ads.sdk.FbNativeAdBase
import ru.pelraro.facebook.ads.sdk.FbNativeAdLayoutHolder
import ru.pelraro.facebook.ads.sdk.FbNativeBannerAd

interface FacebookViewFactory {

    /**
     * Both nativeAdBase and nativeAdLayout may be null.
     */
    fun createAdOptionsView(
        context: Context,
        nativeAdBase: FbNativeAdBase?,
        nativeAdLayout: FbNativeAdLayoutHolder?,
        orientation: FbAdOptionsView.Orientation,
        iconSizeDp: Int
    ): FbAdOptionsView

    fun createNativeBannerAd(context: Context, placementId: String): FbNativeBannerAd

    fun createNativeAdLayoutHolder(view: View): FbNativeAdLayoutHolder

}

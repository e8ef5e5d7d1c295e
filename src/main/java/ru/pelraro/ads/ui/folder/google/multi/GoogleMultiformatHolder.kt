/*
 * Binds a Google native ad into a multiformat folder banner whose root view is itself the
 * NativeAdView. The base bind fills the views first. The native ad is then attached, and the
 * title, description, call-to-action and image views are registered as its asset views. unbind
 * clears every asset slot, so a recycled row does not keep pointing at the previous ad.
 */
package ru.pelraro.ads.ui.folder.google.multi

import android.view.View
import com.google.android.gms.ads.nativead.NativeAdView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.google.GoogleHolder
import ru.pelraro.ads.ui.folder.google.InteractedGoogleAd
import ru.pelraro.ads.ui.folder.holders.MultiformatHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

internal class GoogleMultiformatHolder(
    itemView: View,
    actionListener: BannerActionListener,
    designConfig: AdConfiguration.DesignConfig
) : MultiformatHolder(itemView, actionListener, designConfig), GoogleHolder {

    /**
     * The cast requires the inflated row's root to be a NativeAdView; any other root type throws
     * ClassCastException when the holder is constructed.
     */
    private val nativeAdView: NativeAdView = itemView as NativeAdView

    override fun bindAd(ad: InteractedGoogleAd, imageDownloader: ImageDownloader, imageLoader: ImageLoader) {
        super.bind(ad, imageDownloader, imageLoader)
        nativeAdView.setNativeAd(ad.nativeAd)
        nativeAdView.headlineView = title
        nativeAdView.bodyView = description
        nativeAdView.callToActionView = cta
        nativeAdView.imageView = adImage
    }

    override fun unbind() {
        nativeAdView.imageView = null
        nativeAdView.headlineView = null
        nativeAdView.bodyView = null
        nativeAdView.callToActionView = null
        nativeAdView.iconView = null
        nativeAdView.storeView = null
        nativeAdView.starRatingView = null
    }

}

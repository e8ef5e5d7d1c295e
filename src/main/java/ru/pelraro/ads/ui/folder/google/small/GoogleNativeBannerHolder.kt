/*
 * Binds a Google native ad into the small native banner row and adds a rounded icon. Construction
 * styles the icon, label padding and CTA font once per holder. bindAd runs the base bind, attaches
 * the native ad, and registers headline, body, CTA and icon as asset views. When the ad has an
 * icon, it also starts an asynchronous icon download. unbind clears all asset slots so a recycled
 * holder keeps no link to the old ad.
 */
package ru.pelraro.ads.ui.folder.google.small

import android.view.View
import com.google.android.gms.ads.nativead.NativeAdView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.AdExperimentHelper
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.AppCompatRoundedImageView
import ru.pelraro.ads.ui.dpToPxInt
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.NewBannerStylist
import ru.pelraro.ads.ui.folder.google.GoogleHolder
import ru.pelraro.ads.ui.folder.google.InteractedGoogleAd
import ru.pelraro.ads.ui.folder.holders.NativeBannerHolder
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

internal class GoogleNativeBannerHolder(
    itemView: View,
    actionListener: BannerActionListener,
    designConfig: AdConfiguration.DesignConfig
) : NativeBannerHolder(itemView, actionListener, designConfig), GoogleHolder {

    private val iconView: AppCompatRoundedImageView = itemView.findViewById(R.id.ad_icon)
    private val nativeAdView: NativeAdView = itemView.findViewById<NativeAdView>(R.id.google_native_ad)

    init {
        iconView.applyRoundedCorners()
        NewBannerStylist.styleRoundedIcon(this, iconView, designConfig)
        // The right padding of 16 dp is converted to pixels for the current context before it is
        // applied, so the label text stops short of the row's right edge.
        label.setPadding(0, 0, dpToPxInt(16, context), 0)
        AdExperimentHelper.applyCtaFont(designConfig, cta)
    }

    override fun bindAd(ad: InteractedGoogleAd, imageDownloader: ImageDownloader, imageLoader: ImageLoader) {
        super.bind(ad)
        nativeAdView.setNativeAd(ad.nativeAd)
        nativeAdView.headlineView = title
        nativeAdView.bodyView = description
        nativeAdView.callToActionView = cta

        // The icon view is registered even when the ad carries no icon; in that case nothing is
        // loaded into it here.
        nativeAdView.iconView = iconView
        ad.icon?.let {
            // The icon's current height is passed as the target size, so before the first layout
            // pass it can be 0. A failed download shows the placeholder drawable through the error
            // resource.
            imageLoader.loadFromDownloader(
                context, BaseBitmapDownloadedCallback(iconView)
                    .apply { setErrorRes(R.drawable.ad_icon_placeholder) },
                it.toString(), iconView.height, imageDownloader, createImageLoadListener()
            )
        }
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

/*
 * Shows a Google native video ad in a folder banner with a headline, call-to-action text and a
 * MediaView. bindAd first ends the loading state and fills the text views. It hands the media
 * content to the MediaView when there is any, then attaches the native ad and registers the
 * headline, CTA and media views. Only after that does it make the ad container visible. unbind
 * clears every asset slot, including the media view.
 */
package ru.pelraro.ads.ui.folder.google.video

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.NewBannerStylist
import ru.pelraro.ads.ui.folder.google.GoogleHolder
import ru.pelraro.ads.ui.folder.google.InteractedGoogleAd
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

class GoogleVideoBannerHolder(itemView: View, actionListener: BannerActionListener, designConfig: AdConfiguration.DesignConfig) :
    BaseFolderBannerHolder(designConfig, itemView, actionListener), GoogleHolder {

    private val nativeAdView: NativeAdView = itemView.findViewById(R.id.google_native_ad)
    private val mediaView: MediaView = itemView.findViewById(R.id.ad_media_view)
    private val headlineView: TextView = itemView.findViewById(R.id.ad_headline)
    private val ctaView2: TextView = itemView.findViewById(R.id.ad_cta)

    override fun bindAd(ad: InteractedGoogleAd, imageDownloader: ImageDownloader, imageLoader: ImageLoader) {
        finishLoading()

        headlineView.text = ad.title
        ctaView2.text = NewBannerStylist.capitalizeCta(ad.callToAction)

        // When mediaContent2 is null the MediaView is left as it was, and the rest of the binding
        // still runs.
        ad.mediaContent2?.let {
            mediaView.setMediaContent(it)
        }

        nativeAdView.setNativeAd(ad.nativeAd)
        // Qualified this@ references are needed because NativeAdView has its own headlineView and
        // mediaView properties, which would shadow the holder's fields inside with.
        with(nativeAdView) {
            headlineView = this@GoogleVideoBannerHolder.headlineView
            callToActionView = ctaView2
            mediaView = this@GoogleVideoBannerHolder.mediaView
        }

        adContainer.visibility = View.VISIBLE
    }

    override fun unbind() {
        nativeAdView.imageView = null
        nativeAdView.headlineView = null
        nativeAdView.bodyView = null
        nativeAdView.callToActionView = null
        nativeAdView.iconView = null
        nativeAdView.storeView = null
        nativeAdView.starRatingView = null
        nativeAdView.mediaView = null
    }
}

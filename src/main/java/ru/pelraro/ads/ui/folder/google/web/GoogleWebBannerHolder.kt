/*
 * Hosts a Google AdView inside a card in the folder list and shows a progress indicator until the
 * ad loads. loadAd builds the AdView once per holder, picks its size and sets the placement id
 * from the bound banner. It also maps the SDK callbacks onto an AdLoadingListener. On success the
 * progress views are hidden and the AdView is added to the container. clearState shows the
 * progress views again, and onRecycle hides them.
 */
package ru.pelraro.ads.ui.folder.google.web

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.AdLoadingListener
import ru.pelraro.ads.ui.dpToPxInt
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.utils.SystemUtils

class GoogleWebBannerHolder(
    itemView: View,
    bannerActionListener: BannerActionListener,
    height: Int = BANNER_BASE_HEIGHT
) : FolderBannerHolder(itemView, bannerActionListener) {

    private val container: CardView = itemView.findViewById(R.id.ad_container)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val progressText: TextView = itemView.findViewById(R.id.progress_text)
    private var adView: AdView? = null

    init {
        // Minimum height is set except when a tablet is given the tablet height. For example, the
        // default 50 on a phone becomes dpToPxInt(50, context) pixels, while 112 on a tablet
        // leaves the minimum height as it was.
        if (!SystemUtils.isTablet(context) || height != BANNER_TABLET_HEIGHT) {
            itemView.minimumHeight = dpToPxInt(height, context)
        }
    }

    override fun onRecycle() {
        progressBar.visibility = View.GONE
        progressText.visibility = View.GONE
    }

    override fun clearState() {
        progressBar.visibility = View.VISIBLE
        progressText.visibility = View.VISIBLE
    }

    fun loadAd(adSize: AdSize, listener: AdLoadingListener) {
        // One AdView per holder: later calls, even with another size or listener, return without
        // starting a load.
        if (adView != null) {
            return
        }

        val newAdView = AdView(container.context)
        adView = newAdView

        if (SystemUtils.isTablet(context)) {
            // Tablets accept only BANNER and MEDIUM_RECTANGLE; any other requested size falls back
            // to BANNER.
            when (adSize) {
                AdSize.BANNER, AdSize.MEDIUM_RECTANGLE -> newAdView.setAdSize(adSize)
                else -> newAdView.setAdSize(AdSize.BANNER)
            }
        } else {
            newAdView.setAdSize(adSize)
        }

        newAdView.adUnitId = banner.currentProvider.placementId
        newAdView.adListener = object : AdListener() {
            // The progress views are hidden and the AdView is added to the container only once a
            // load succeeds; a failed load leaves the container empty and the progress views as
            // they were.
            override fun onAdLoaded() {
                finishLoading()
                onRecycle()
                container.addView(newAdView)
                listener.onAdLoaded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                listener.onAdFailed(loadAdError.toString())
            }

            override fun onAdImpression() {
                listener.onAdShown(PROVIDER_KEY)
            }

            override fun onAdClicked() {
                listener.onAdLoading(PROVIDER_KEY)
            }
        }
        // The request is built with default settings; the placement comes only from the adUnitId
        // set above.
        newAdView.loadAd(AdRequest.Builder().build())
    }

    companion object {
        private const val PROVIDER_KEY = "web_banner"
        private const val BANNER_BASE_HEIGHT = 50
        private const val BANNER_TABLET_HEIGHT = 112
    }
}

/*
 * Wraps a native banner ad made by the view factory and presents its texts through the folder
 * banner model. The ad object is first created in the constructor. Each loadAd call replaces it
 * with a fresh one, so the text getters, isAdLoaded, the options view and view registration all
 * act on the newest instance. A load attaches the caller's listener and, when the current provider
 * has a non-empty fbBid, also a bid.
 */
package ru.pelraro.ads.ui.folder.facebook

import android.content.Context
import android.view.View
import android.widget.ImageView
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.facebook.ads.FacebookViewFactory
import ru.pelraro.facebook.ads.sdk.FbAdListener
import ru.pelraro.facebook.ads.sdk.FbAdOptionsView
import ru.pelraro.facebook.ads.sdk.FbNativeAdLayoutHolder
import ru.pelraro.facebook.ads.sdk.FbNativeBannerAd

open class FacebookAdDelegate(private val context: Context,
                              private val banner: FolderBanner,
                              private val placementId: String,
                              val viewFactory: FacebookViewFactory) :
        BannersAdapter.FolderBannerModel {

    private var nativeAd: FbNativeBannerAd

    override val iconUrl: String?
        get() = null

    override val description: String
        get() = nativeAd.adBodyText ?: ""

    override val title: String
        get() = nativeAd.adHeadline ?: ""

    override val domain: String?
        get() = null

    /**
     * advertiser takes the ad's call-to-action text, and is empty when that text is null.
     */
    override val advertiser: String
        get() = nativeAd.adCallToAction ?: ""

    init {
        nativeAd = createNativeAd()
    }

    fun createAdOptionsView(context: Context, nativeAdLayout: FbNativeAdLayoutHolder): FbAdOptionsView {
        return viewFactory.createAdOptionsView(context, nativeAd, nativeAdLayout, FbAdOptionsView.Orientation.HORIZONTAL, 23)
    }

    override val callToAction: String?
        get() = super.callToAction

    fun isAdLoaded() = nativeAd.isAdLoaded

    fun loadAd(nativeAdListener: FbAdListener) {
        // The field is swapped before loading, so calls made after this one act on the new object,
        // not on the ad that was bound before.
        nativeAd = createNativeAd()
        loadLoadNativeAd(nativeAdListener, nativeAd)
    }

    private fun loadLoadNativeAd(nativeAdListener: FbAdListener, nativeBannerAd: FbNativeBannerAd) {
        val loadAdConfig = nativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
        val domain = banner.currentProvider.fbBid
        // A null or empty fbBid loads the ad with no bid set.
        if (!domain.isNullOrEmpty()) {
            loadAdConfig.withBid(domain)
        }
        nativeBannerAd.loadAd(loadAdConfig.build())
    }

    private fun createNativeAd(): FbNativeBannerAd {
        return viewFactory.createNativeBannerAd(context, placementId)
    }

    /**
     * The given view and icon are tied to whichever ad object is current when this is called.
     */
    fun registerClickableViews(view: View, iconView: ImageView, clickableViews: List<View>) {
        nativeAd.registerViewForInteraction(view, iconView, clickableViews)
    }

    companion object
}

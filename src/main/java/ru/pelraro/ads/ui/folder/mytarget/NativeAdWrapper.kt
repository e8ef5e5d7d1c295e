/*
 * Adapts a myTarget NativeAd to the MyTargetNativeAd interface, so callers can treat it like the
 * other wrappers. Each getter reads straight from the ad's current banner, so it returns null,
 * empty text or an empty card list until a load has filled that banner. loadAd attaches a listener
 * that turns SDK callbacks into LoadListener calls. setCachePolicy applies the policy and then
 * starts loading. Two wrappers are compared and hashed by the ad they wrap.
 */
package ru.pelraro.ads.ui.folder.mytarget

import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd.LoadListener
import android.content.Context
import android.view.View
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.target.nativeads.banners.NativePromoCard
import com.my.target.nativeads.views.MediaAdView

class NativeAdWrapper(private val nativeAd: NativeAd) : MyTargetNativeAd {

    /**
     * Holds milliseconds since the epoch, set on each successful load, and stays null until onLoad
     * first fires.
     */
    override var creationTime: Long? = null

    private var loadListener: LoadListener? = null

    override val category: String?
        get() = nativeAd.banner?.ageRestrictions

    override val description: String?
        get() = nativeAd.banner?.description

    override val disclaimer: String
        get() = nativeAd.adSource ?: ""

    override val title: String?
        get() = nativeAd.banner?.title

    override val imageUrl: String?
        get() = nativeAd.banner?.image?.url

    override val promoCards: List<NativePromoCard>
        get() = nativeAd.banner?.cards ?: emptyList()

    override val sponsor: String
        get() = nativeAd.banner?.domain ?: ""

    override val placementId: String?
        get() = nativeAd.banner?.ctaText

    override val navigationUrl: String?
        get() = nativeAd.banner?.disclaimer

    override val callToAction: String?
        get() = nativeAd.banner?.icon?.url

    /**
     * Comparing with true makes a missing banner count as having no video.
     */
    override val hasVideo: Boolean
        get() = nativeAd.banner?.hasVideo() == true

    /**
     * Hashes the wrapped ad to stay consistent with equals, so two wrappers around the same ad
     * collapse to one entry in sets and maps.
     */
    override fun hashCode(): Int {
        return nativeAd.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class check, so a subclass or any other MyTargetNativeAd never equals
        // this wrapper, even if it holds the same ad.
        if (other?.javaClass != NativeAdWrapper::class.java) return false
        other as NativeAdWrapper
        if (nativeAd != other.nativeAd) return false
        return true
    }

    override fun loadAd(loadListener: LoadListener?) {
        this.loadListener = loadListener
        // Passing null clears the SDK listener, so no later events reach any earlier LoadListener.
        nativeAd.listener = if (loadListener != null) createNativeAdListener(loadListener) else null
    }

    override fun handleData(data: String) {
        nativeAd.handleData(data)
    }

    override fun setExtraParam(paramName: String, value: String?) {
        this.nativeAd.customParams.setCustomParam(paramName, value)
    }

    override fun registerView(root: View, interactionViews: List<View>?, mediaAdView: MediaAdView?) {
        nativeAd.registerView(root, interactionViews, mediaAdView)
    }

    override fun unregisterView() {
        nativeAd.unregisterView()
    }

    override fun setAdChoicesPlacement(value: Int) {
        nativeAd.adChoicesPlacement = value
    }

    override fun setCachePolicy(cachePolicy: Int) {
        // Loading starts right after the policy is set, and each call issues another load.
        this.nativeAd.apply {
            setCachePolicy(cachePolicy)
            load()
        }
    }

    private fun createNativeAdListener(loadListener: LoadListener): NativeAd.NativeAdListener =
            object : NativeAd.NativeAdListener {

                override fun onLoad(p0: NativePromoBanner, p1: NativeAd) {
                    // The load time is stamped before the listener is notified, so onAdReady
                    // handlers already see creationTime set.
                    creationTime = System.currentTimeMillis()
                    loadListener.onAdReady(this@NativeAdWrapper)
                }

                override fun onClick(p0: NativeAd) {
                    loadListener.onClick()
                }

                override fun onNoAd(reason: String, ad: NativeAd) {
                    loadListener.onNoAd(reason)
                }

                override fun onShow(p0: NativeAd) {
                    // A show is reported as an update that carries this wrapper rather than the
                    // SDK ad.
                    loadListener.onAdUpdated(this@NativeAdWrapper)
                }

                override fun onVideoComplete(p0: NativeAd) {
                    loadListener.onVideoCompleted()
                }

                override fun onVideoPause(p0: NativeAd) {
                    loadListener.onVideoPause()
                }

                override fun onVideoPlay(p0: NativeAd) {
                    loadListener.onVideoPlay()
                }
            }

    companion object {
        /**
         * Builds a new SDK ad for the given slot id and context, then wraps it.
         */
        fun create(placementId: Int, appContext: Context): NativeAdWrapper = NativeAdWrapper(NativeAd(placementId, appContext))
    }
}

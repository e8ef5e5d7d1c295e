/*
 * Adapts a myTarget NativeBannerAd to the same MyTargetNativeAd interface, reporting no image, no
 * promo cards and no video. Most text getters read the current banner and fall back to an empty
 * string, so they never return null even before a load. loadAd connects the SDK callbacks to a
 * LoadListener. setCachePolicy only starts loading. Equality and hashing follow the wrapped ad.
 */
package ru.pelraro.ads.ui.folder.mytarget

import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd.LoadListener
import android.content.Context
import android.view.View
import com.my.target.nativeads.NativeBannerAd
import com.my.target.nativeads.banners.NativeBanner
import com.my.target.nativeads.banners.NativePromoCard
import com.my.target.nativeads.views.MediaAdView

class NativeBannerAdWrapper(private val nativeBannerAd: NativeBannerAd) : MyTargetNativeAd {

    private var loadListener: LoadListener? = null

    override var creationTime: Long? = null

    override val placementId: String
        get() = nativeBannerAd.banner?.ctaText ?: ""

    override val description: String
        get() = nativeBannerAd.banner?.description ?: ""

    override val category: String
        get() = nativeBannerAd.banner?.ageRestrictions ?: ""

    override val disclaimer: String
        get() = nativeBannerAd.adSource ?: ""

    override val sponsor: String
        get() = nativeBannerAd.banner?.domain ?: ""

    override val title: String
        get() = nativeBannerAd.banner?.title ?: ""

    override val navigationUrl: String
        get() = nativeBannerAd.banner?.disclaimer ?: ""

    override val promoCards: List<NativePromoCard>
        get() = emptyList()

    /**
     * Unlike the text getters above, this returns null while there is no banner or icon.
     */
    override val callToAction: String?
        get() = nativeBannerAd.banner?.icon?.url

    override val hasVideo: Boolean
        get() = false

    override val imageUrl: Nothing?
        get() = null

    override fun hashCode(): Int {
        return nativeBannerAd.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class match, so wrappers of other types are never equal to this one.
        if (other?.javaClass != NativeBannerAdWrapper::class.java) return false
        other as NativeBannerAdWrapper
        if (nativeBannerAd != other.nativeBannerAd) return false
        return true
    }

    override fun loadAd(loadListener: LoadListener?) {
        this.loadListener = loadListener
        // Passing null clears the SDK listener, which stops events from reaching any earlier
        // LoadListener.
        nativeBannerAd.listener = if (loadListener != null) createNativeBannerAdListener(loadListener) else null
    }

    override fun handleData(data: String) {
        nativeBannerAd.handleData(data)
    }

    override fun setExtraParam(paramName: String, value: String?) {
        this.nativeBannerAd.customParams.setCustomParam(paramName, value)
    }

    override fun registerView(root: View, interactionViews: List<View>?, mediaAdView: MediaAdView?) {
        // The mediaAdView argument is ignored; only the root and interaction views are passed to
        // the SDK.
        nativeBannerAd.registerView(root, interactionViews)
    }

    override fun unregisterView() {
        nativeBannerAd.unregisterView()
    }

    override fun setAdChoicesPlacement(value: Int) {
        nativeBannerAd.adChoicesPlacement = value
    }

    // The cache policy is not applied to banner ads; only loading is started.
    override fun setCachePolicy(cachePolicy: Int) {
        this.nativeBannerAd.apply {
            load()
        }
    }

    private fun createNativeBannerAdListener(loadListener: LoadListener): NativeBannerAd.NativeBannerAdListener =
            object : NativeBannerAd.NativeBannerAdListener {

                override fun onLoad(p0: NativeBanner, p1: NativeBannerAd) {
                    // The load time is stamped before the listener is notified, so onAdReady
                    // handlers already see creationTime set.
                    creationTime = System.currentTimeMillis()
                    loadListener.onAdReady(this@NativeBannerAdWrapper)
                }

                override fun onClick(p0: NativeBannerAd) {
                    loadListener.onClick()
                }

                override fun onNoAd(reason: String, ad: NativeBannerAd) {
                    loadListener.onNoAd(reason)
                }

                override fun onShow(p0: NativeBannerAd) {
                    // A show is reported as an update that carries this wrapper.
                    loadListener.onAdUpdated(this@NativeBannerAdWrapper)
                }

            }

    companion object {
        /**
         * Builds a new SDK banner ad for the given slot id and context, then wraps it.
         */
        fun create(placementId: Int, appContext: Context) = NativeBannerAdWrapper(NativeBannerAd(placementId, appContext))
    }
}

/*
 * Presents a myTarget native ad through an interface. Callers load it with a LoadListener,
 * register and unregister the view that shows it, and read its text, image, video and promo card
 * fields.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.view.View
import com.my.target.nativeads.banners.NativePromoCard
import com.my.target.nativeads.views.MediaAdView

interface MyTargetNativeAd {

    fun setExtraParam(paramName: String, value: String?)
    /**
     * interactionViews and mediaAdView default to null, so a caller may register only the root
     * view.
     */
    fun registerView(
        root: View,
        interactionViews: List<View>? = null,
        mediaAdView: MediaAdView? = null
    )
    fun unregisterView()

    fun setCachePolicy(cachePolicy: Int)

    val title: String?
    val imageUrl: String?
    val description: String?
    val category: String?
    val sponsor: String?
    val navigationUrl: String?
    val hasVideo: Boolean
    val callToAction: String?
    val disclaimer: String?
    val placementId: String?

    val promoCards: List<NativePromoCard>
    val creationTime: Long?

    fun loadAd(loadListener: LoadListener?)
    fun handleData(data: String)
    fun setAdChoicesPlacement(placement: Int)

    /**
     * Receives the result of loadAd: either onAdReady or onNoAd with a description, followed by
     * later updates, clicks and video playback events.
     */
    interface LoadListener {
        fun onAdReady(mtNativeAd: MyTargetNativeAd)

        fun onAdUpdated(mtNativeAd: MyTargetNativeAd)

        fun onVideoCompleted()

        fun onVideoPause()

        fun onVideoPlay()

        fun onClick()

        fun onNoAd(description: String)
    }
}

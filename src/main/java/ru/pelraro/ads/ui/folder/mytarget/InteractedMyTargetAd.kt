/*
 * Defines what a MyTarget-backed folder banner model provides: loading with a listener, view
 * registration, and the ad content and state that binding code reads.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.view.View
import com.my.target.nativeads.banners.NativePromoCard
import com.my.target.nativeads.views.MediaAdView
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.ui.AdLoadingListener
import ru.pelraro.ads.ui.folder.BannersAdapter

interface InteractedMyTargetAd : BannersAdapter.FolderBannerModel {
    fun loadAd(placementId: Int, listener: AdLoadingListener, provider: AdProviderEntity, adapterPosition: Int, adChoicesPlacement: Int)
    fun registerView(root: View)
    /**
     * Callers may omit mediaAdView, in which case it is null.
     */
    fun registerViewForInteraction(root: View, interactionViews: List<View>, mediaAdView: MediaAdView? = null)
    fun unregisterView()
    val isVideoPromo: Boolean
    val adTitle: String?
    val slotId: String
    val isLoaded: Boolean
    val disclaimer: String?
    val ageRestrictions: String?
    val promoCards: List<NativePromoCard>
    val navigationUrl: String?
    val visibleCardCount: Int get() = 1
    val isLoadingInProgress: Boolean get() = false
}

/*
 * Turns MyTarget folder-banner events into AdAnalytics reports, taking the banner position, the
 * banner's current provider index and the ad's slot ID from the passed objects and forwarding them
 * with the caller's placement ID. The action, load-success and type reports are open for
 * subclasses to override, and subclasses can call adAnalytics directly because it is protected.
 * The load-failure and video reports cannot be overridden.
 */
package ru.pelraro.ads.ui.folder.mytarget

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.model.data.FolderBanner

open class AnalyticsDelegate(protected val adAnalytics: AdAnalytics) {

    open fun trackAdAction(
        banner: FolderBanner,
        myTargetAd: InteractedMyTargetAd,
        placementId: String,
        type: String,
        sourceType: String
    ) {
        adAnalytics.reportSourceEvent(
            banner.position,
            banner.currentProviderIndex,
            myTargetAd.slotId,
            placementId,
            type,
            sourceType
        )
    }

    fun trackLoadingFailed(
        reason: String,
        banner: FolderBanner,
        myTargetAd: InteractedMyTargetAd,
        placementId: String,
        loadingAnalyticsTime: String
    ) {
        // The argument order differs from reportLoaded: the reason comes first, and placementId
        // goes last, after the loading time.
        adAnalytics.reportLoadingFailed(
            reason,
            banner.position,
            banner.currentProviderIndex,
            myTargetAd.slotId,
            loadingAnalyticsTime,
            placementId
        )
    }

    open fun trackLoadingSuccess(
        banner: FolderBanner,
        myTargetAd: InteractedMyTargetAd,
        placementId: String,
        loadingAnalyticsTime: String,
        fromCache: Boolean
    ) {
        // Here placementId comes before the loading time, and fromCache is passed through
        // unchanged as the last argument.
        adAnalytics.reportLoaded(
            banner.position,
            banner.currentProviderIndex,
            myTargetAd.slotId,
            loadingAnalyticsTime,
            placementId,
            fromCache
        )
    }

    open fun trackAdEventType(
        banner: FolderBanner,
        myTargetAd: InteractedMyTargetAd,
        placementId: String,
        type: String
    ) {
        adAnalytics.reportBannerType(
            banner.position,
            banner.currentProviderIndex,
            myTargetAd.slotId,
            placementId,
            type
        )
    }

    /**
     * Unlike the reports above, the four video reports send no provider index, only the position,
     * slot ID and placement ID.
     */
    fun trackVideoCompleted(
        banner: FolderBanner,
        myTargetAd: InteractedMyTargetAd,
        placementId: String
    ) {
        adAnalytics.adMtVideoCompleted(banner.position, myTargetAd.slotId, placementId)
    }

    fun trackVideoNotStarted(
        banner: FolderBanner,
        myTargetAd: InteractedMyTargetAd,
        placementId: String
    ) {
        adAnalytics.adMtVideoNotStarted(banner.position, myTargetAd.slotId, placementId)
    }

    fun trackVideoPause(
        banner: FolderBanner,
        myTargetAd: InteractedMyTargetAd,
        placementId: String
    ) {
        adAnalytics.adMtVideoPause(banner.position, myTargetAd.slotId, placementId)
    }

    fun trackVideoPlay(
        banner: FolderBanner,
        myTargetAd: InteractedMyTargetAd,
        placementId: String
    ) {
        adAnalytics.adMtVideoPlay(banner.position, myTargetAd.slotId, placementId)
    }
}

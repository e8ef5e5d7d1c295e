/*
 * Extends the shared analytics delegate so that clicks, loads and shows of video banners also fire
 * video-specific events. Each override runs the base tracking first. It then reports the banner
 * position, the ad's slotId and the placementId.
 */
package ru.pelraro.ads.ui.folder.mytarget.video

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.mytarget.AnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd

class MyTargetVideoAnalyticsDelegate(
    adAnalytics: AdAnalytics
) : AnalyticsDelegate(adAnalytics) {
    override fun trackAdAction(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, type: String, sourceType: String) {
        super.trackAdAction(banner, myTargetAd, placementId, type, sourceType)
        adAnalytics.adMtVideoClicked(banner.position, myTargetAd.slotId, placementId)
    }

    override fun trackLoadingSuccess(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, loadingAnalyticsTime: String, fromCache: Boolean) {
        super.trackLoadingSuccess(banner, myTargetAd, placementId, loadingAnalyticsTime, fromCache)
        // fromCache and the loading time are passed through unchanged, though in a different
        // argument order from the one received.
        adAnalytics.adMtVideoLoaded(banner.position, myTargetAd.slotId, placementId, fromCache, loadingAnalyticsTime)
    }

    override fun trackAdEventType(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, type: String) {
        super.trackAdEventType(banner, myTargetAd, placementId, type)
        // The video-shown event fires for every event type, whatever the type value is.
        adAnalytics.adMtVideoShown(banner.position, myTargetAd.slotId, placementId)
    }
}

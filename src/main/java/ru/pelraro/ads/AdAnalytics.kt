/*
 * Declares the sink for ad analytics. Each method reports one kind of loading, display,
 * interaction or config event, and AdAnalyticInfo bundles the per-banner fields that the display
 * and interaction reports share. AdAnalyticSender in this package calls only some of these
 * methods, building AdAnalyticInfo for bind, start-tracking, shown, generic events and messages.
 */
package ru.pelraro.ads

interface AdAnalytics {

    fun reportLoadingTime(position: Int, mediation: Int, time: String, placementId: String)

    fun onAdJsonRequest()

    fun reportLoadingFailed(reason: String?, bannerPosition: Int, currentMediationPosition: Int, adSource: String, loadingAnalyticsTime: String, placementId: String)

    fun reportSourceEvent(bannerPosition: Int, currentMediationPosition: Int, adSource: String, placementId: String, type: String, sourceType: String)

    /**
     * The sender passes "empty", "wrongformat" or "invalid" as the first argument, and message and
     * segment default to null when a caller omits them.
     */
    fun onAdJsonInvalid(wrongFormat: String, message: String? = null, segment: String? = null)

    fun reportBind(info: AdAnalyticInfo)

    fun reportBindTimeout(position: Int, currentMediationPosition: Int, loadingAnalyticsTime: String, placementId: String)

    fun reportStartTracking(info: AdAnalyticInfo)

    fun reportShown(info: AdAnalyticInfo)

    /**
     * action is the event's short name, such as "click" or "swipe", and info carries the same
     * fields as the timed reports.
     */
    fun reportEvent(action: String, info: AdAnalyticInfo)

    fun reportMtRequest(position: Int, mediation: Int, placementId: String)

    fun reportError(errorMessage: String, position: Int, currentMediationPosition: Int, loadingAnalyticsTime: String, placementId: String)

    fun reportExistingFields(provider: String, placementId: String, fieldsExistingInfo: Map<String, String>)

    fun reportMissingResources(provider: String, missingResources: String?, placementId: String, fieldsExistingInfo: Map<String, String>)


    /**
     * bannersInfo is null when the message concerns no particular banner.
     */
    fun reportMessage(message: String, bannersInfo: AdAnalyticInfo?)

    /**
     * bannersTypes is a "; "-separated summary with one entry per config banner.
     */
    fun reportConfigReceived(segment: String, bannersTypes: String)

    /**
     * type comes before source here, the reverse of AdAnalyticInfo, so callers must match by
     * position.
     */
    fun reportCustomEvent(action: String, type: String, source: String, placementId: String, customParams: Map<String, String>)

    fun reportNoBanners(segment: String?)

    fun reportErrorCode(errorCode: String, position: Int, mediation: Int, time: String, placementId: String)

    fun reportEmptyEvent()

    fun reportLoaded(bannerPosition: Int, currentMediationPosition: Int, adSource: String, loadingAnalyticsTime: String, placementId: String, fromCache: Boolean)

    fun reportBannerSkipped(bannerPosition: Int, currentMediationPosition: Int, placementId: String)

    fun reportConfigRequest()

    fun reportBannerType(bannerPosition: Int, currentMediationPosition: Int, adSource: String, placementId: String, type: String)

    fun reportFbRequest(position: Int, currentMediationPosition: Int, placementId: String)

    fun reportMissingFields(noTitle: Boolean, noDescription: Boolean, noCta: Boolean)

    fun badAdBindError(info: AdAnalyticInfo, errorDescription: String)

    fun adMtVideoNotStarted(bannerPosition: Int, adSource: String, placementId: String)

    fun adMtVideoShown(bannerPosition: Int, adSource: String, placementId: String)

    fun adMtVideoLoaded(bannerPosition: Int, adSource: String, placementId: String, fromCache: Boolean, loadTime: String)

    fun adMtVideoCompleted(bannerPosition: Int, adSource: String, placementId: String)

    fun adMtVideoPlay(bannerPosition: Int, adSource: String, placementId: String)

    fun adMtVideoPause(bannerPosition: Int, adSource: String, placementId: String)

    fun adMtVideoClicked(bannerPosition: Int, adSource: String, placementId: String)

    fun adImageLoadingDuration(durationBucket: String)

    fun adBannerAddedToQueue(bannerType: String)

    fun adBannerShownFromQueue(bannerType: String)

    fun reportSessionClosed()

    fun reportCardsAmount(cardsAmount: Int)

    fun reportCardLoaded(cardIndex: Int, toDurationBuckets: String, isLoadedInTime: Boolean)

    /**
     * A plain class rather than a data class, so instances compare by identity and toString is
     * written by hand. uuid is the banner request id as text, and time holds "NO", a formatted
     * elapsed time, or an empty string for messages.
     */
    class AdAnalyticInfo(
        val uuid: String,
        val folder: Long,
        val isNightMode: Boolean,
        val source: String,
        val type: String,
        val sourceType: String,
        val position: Int,
        val placementId: String,
        val time: String,
        val segment: String
    ) {
        override fun toString(): String {
            // The night-mode flag is printed under the key nightMode, not under the property name.
            return "AdAnalyticInfo(uuid='$uuid', folder=$folder, nightMode=$isNightMode, source='$source', type='$type', sourceType='$sourceType', position=$position, placementId='$placementId', time='$time', segment='$segment')"
        }
    }
}

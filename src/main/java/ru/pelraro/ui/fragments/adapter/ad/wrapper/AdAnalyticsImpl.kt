package ru.pelraro.ui.fragments.adapter.ad.wrapper

import android.content.Context
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.impl.CommonDataManager

/**
 * Reports the ad events to the app's analytics, tagged with the current account.
 */
class AdAnalyticsImpl(private val context: Context, private val analytics: MailAppAnalytics) : AdAnalytics {

    private fun account(): String = CommonDataManager.getInstance(context).lastSyncToken ?: ""

    override fun reportLoadingTime(position: Int, mediation: Int, time: String, placementId: String) =
        analytics.adGooReceiveOk(position, mediation, time, placementId, account())

    override fun onAdJsonRequest() = analytics.onAdJsonRequest()

    override fun reportLoadingFailed(reason: String?, bannerPosition: Int, currentMediationPosition: Int, adSource: String, loadingAnalyticsTime: String, placementId: String) =
        analytics.adMTRequestError(reason, bannerPosition, currentMediationPosition, adSource, loadingAnalyticsTime, placementId, account())

    override fun reportSourceEvent(bannerPosition: Int, currentMediationPosition: Int, adSource: String, placementId: String, type: String, sourceType: String) =
        analytics.adMTBannerClick(bannerPosition, currentMediationPosition, adSource, placementId, type, account(), sourceType)

    override fun onAdJsonInvalid(wrongFormat: String, message: String?, segment: String?) =
        analytics.onAdJsonInvalid(wrongFormat, message, segment)

    override fun reportBind(info: AdAnalytics.AdAnalyticInfo) = analytics.adBannerBindEvent(info, account())

    override fun reportBindTimeout(position: Int, currentMediationPosition: Int, loadingAnalyticsTime: String, placementId: String) =
        analytics.adError("bind timeout $position/$currentMediationPosition $loadingAnalyticsTime $placementId", null, account())

    override fun reportStartTracking(info: AdAnalytics.AdAnalyticInfo) = analytics.adBannerStartTrackingEvent(info, account())

    override fun reportShown(info: AdAnalytics.AdAnalyticInfo) = analytics.adBannerShownEvent(info, account())

    override fun reportEvent(action: String, info: AdAnalytics.AdAnalyticInfo) = analytics.adBannerAction(action, info, account())

    override fun reportMtRequest(position: Int, mediation: Int, placementId: String) =
        analytics.adMTRequest(position, mediation, placementId, account())

    override fun reportError(errorMessage: String, position: Int, currentMediationPosition: Int, loadingAnalyticsTime: String, placementId: String) =
        analytics.adFbReceiveError(errorMessage, position, currentMediationPosition, loadingAnalyticsTime, placementId, account())

    override fun reportExistingFields(provider: String, placementId: String, fieldsExistingInfo: Map<String, String>) =
        analytics.adViewInfo("", provider, placementId, fieldsExistingInfo, account())

    override fun reportMissingResources(provider: String, missingResources: String?, placementId: String, fieldsExistingInfo: Map<String, String>) =
        analytics.adViewInfo(missingResources ?: "", provider, placementId, fieldsExistingInfo, account())

    override fun reportMessage(message: String, bannersInfo: AdAnalytics.AdAnalyticInfo?) = analytics.adError(message, bannersInfo, account())

    override fun reportConfigReceived(segment: String, bannersTypes: String) = analytics.onAdJsonSuccess(segment, bannersTypes, account())

    override fun reportCustomEvent(action: String, type: String, source: String, placementId: String, customParams: Map<String, String>) =
        analytics.adViewInfo(action, source, placementId, customParams + ("type" to type), account())

    override fun reportNoBanners(segment: String?) = analytics.onAdJsonContainsNoBanners(segment ?: "", account())

    override fun reportErrorCode(errorCode: String, position: Int, mediation: Int, time: String, placementId: String) =
        analytics.adGooReceiveError(errorCode, position, mediation, time, placementId, account())

    override fun reportEmptyEvent() = analytics.adError("empty event", null, account())

    override fun reportLoaded(bannerPosition: Int, currentMediationPosition: Int, adSource: String, loadingAnalyticsTime: String, placementId: String, fromCache: Boolean) =
        analytics.adFbReceiveOk(bannerPosition, currentMediationPosition, loadingAnalyticsTime, placementId, account())

    override fun reportBannerSkipped(bannerPosition: Int, currentMediationPosition: Int, placementId: String) =
        analytics.adError("banner skipped $bannerPosition/$currentMediationPosition $placementId", null, account())

    override fun reportConfigRequest() = analytics.onAdRequestOnMailList("config")

    override fun reportBannerType(bannerPosition: Int, currentMediationPosition: Int, adSource: String, placementId: String, type: String) =
        analytics.adMTBannerShown(bannerPosition, currentMediationPosition, adSource, placementId, type, account())

    override fun reportFbRequest(position: Int, currentMediationPosition: Int, placementId: String) =
        analytics.adFbRequestEvent(position, currentMediationPosition, placementId, account())

    override fun reportMissingFields(noTitle: Boolean, noDescription: Boolean, noCta: Boolean) =
        analytics.adError("missing fields title=$noTitle description=$noDescription cta=$noCta", null, account())

    override fun badAdBindError(info: AdAnalytics.AdAnalyticInfo, errorDescription: String) = analytics.adError(errorDescription, info, account())

    override fun adMtVideoNotStarted(bannerPosition: Int, adSource: String, placementId: String) = analytics.adMtVideoNotStarted(bannerPosition, adSource, placementId)

    override fun adMtVideoShown(bannerPosition: Int, adSource: String, placementId: String) = analytics.adMtVideoShown(bannerPosition, adSource, placementId)

    override fun adMtVideoLoaded(bannerPosition: Int, adSource: String, placementId: String, fromCache: Boolean, loadTime: String) =
        analytics.adMtVideoLoaded(bannerPosition, adSource, placementId, fromCache, loadTime)

    override fun adMtVideoCompleted(bannerPosition: Int, adSource: String, placementId: String) = analytics.adMtVideoCompleted(bannerPosition, adSource, placementId)

    override fun adMtVideoPlay(bannerPosition: Int, adSource: String, placementId: String) = analytics.adMtVideoPlay(bannerPosition, adSource, placementId)

    override fun adMtVideoPause(bannerPosition: Int, adSource: String, placementId: String) = analytics.adMtVideoPause(bannerPosition, adSource, placementId)

    override fun adMtVideoClicked(bannerPosition: Int, adSource: String, placementId: String) = analytics.adMtVideoClicked(bannerPosition, adSource, placementId)

    override fun adImageLoadingDuration(durationBucket: String) = analytics.adImageLoadingDuration(durationBucket)

    override fun adBannerAddedToQueue(bannerType: String) = analytics.adBannerAddedToQueue(bannerType)

    override fun adBannerShownFromQueue(bannerType: String) = analytics.adBannerShownFromQueue(bannerType)

    override fun reportSessionClosed() = analytics.adError("session closed", null, account())

    override fun reportCardsAmount(cardsAmount: Int) = analytics.adError("cards amount $cardsAmount", null, account())

    override fun reportCardLoaded(cardIndex: Int, toDurationBuckets: String, isLoadedInTime: Boolean) =
        analytics.adImageLoadingDuration(toDurationBuckets)
}

/*
 * Extends AnalyticsDelegate with carousel reports, each forwarded to AdAnalytics. A successful
 * load additionally reports the number of promo cards, and separate calls report missing title,
 * description or CTA and individual card image loads. CardsImagesLoader calls logCardLoaded for
 * images fetched from the network.
 */
package ru.pelraro.ads.ui.folder.mytarget.carousel

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.mytarget.AnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd

internal class CarouselAnalyticsDelegate(adAnalytics: AdAnalytics) : AnalyticsDelegate(adAnalytics) {

    override fun trackLoadingSuccess(
        banner: FolderBanner,
        myTargetAd: InteractedMyTargetAd,
        placementId: String,
        loadingAnalyticsTime: String,
        fromCache: Boolean
    ) {
        super.trackLoadingSuccess(banner, myTargetAd, placementId, loadingAnalyticsTime, fromCache)
        // The card count is sent only after the base success tracking has run.
        adAnalytics.reportCardsAmount(myTargetAd.promoCards.size)
    }

    fun logMissingElements(noTitle: Boolean, noDescription: Boolean, noCta: Boolean) {
        adAnalytics.reportMissingFields(
            noTitle,
            noDescription,
            noCta
        )
    }

    fun logCardLoaded(
        cardIndex: Int,
        toDurationBuckets: String,
        isLoadedInTime: Boolean
    ) {
        adAnalytics.reportCardLoaded(
            cardIndex,
            toDurationBuckets,
            isLoadedInTime
        )
    }
}

/*
 * Builds a MyTargetBannerBinder for one of four provider types, picking the ad factory, the
 * analytics delegate and the ad choices placement code from the type and the design config. The
 * loaders, analytics, cache, saved queue and logger are injected once and shared by every binder
 * it creates.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.ui.folder.mytarget.carousel.CarouselAnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.carousel.MyTargetCarouselAdFactory
import ru.pelraro.ads.ui.folder.mytarget.multiformat.MyTargetMultiformatAdFactory
import ru.pelraro.ads.ui.folder.mytarget.small.MyTargetBannerAdFactory
import ru.pelraro.ads.ui.folder.mytarget.video.MyTargetVideoAdFactory
import ru.pelraro.ads.ui.folder.mytarget.video.MyTargetVideoAnalyticsDelegate
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

class MyTargetBannerBinderFactory(
    private val imageLoader: ImageLoader,
    private val imageDownloader: ImageDownloader,
    private val adAnalytics: AdAnalytics,
    private val bannerCache: MyTargetBannerCache,
    private val savedBannerQueue: SavedBannerQueue,
    private val adLogger: Logger
) {
    @Suppress("UNCHECKED_CAST")
    fun createBinder(
        myTargetType: AdProviderType,
        context: Context,
        banner: FolderBanner,
        onAdLoadCompleteListener: OnAdLoadCompleteListener,
        onBannerVisibleListener: OnBannerVisibleListener,
        configuration: AdConfiguration
    ): MyTargetBannerBinder<*> {
        // The type is checked here, before any delegate or binder is built. Any type other than
        // these four throws IllegalStateException.
        val myTargetAdFactory: MyTargetAdFactory<*> = when (myTargetType) {
            AdProviderType.MY_TARGET -> MyTargetBannerAdFactory()
            AdProviderType.MY_TARGET_MULTIFORMAT -> MyTargetMultiformatAdFactory()
            AdProviderType.MY_TARGET_VIDEO -> MyTargetVideoAdFactory()
            AdProviderType.MY_TARGET_CAROUSEL -> MyTargetCarouselAdFactory()
            else -> throw IllegalStateException("Type $myTargetType is not supported")
        }
        // The video and carousel types get their own delegates, while MY_TARGET and
        // MY_TARGET_MULTIFORMAT share the base AnalyticsDelegate.
        val analyticsDelegate: AnalyticsDelegate = when (myTargetType) {
            AdProviderType.MY_TARGET_VIDEO -> MyTargetVideoAnalyticsDelegate(adAnalytics)
            AdProviderType.MY_TARGET_CAROUSEL -> CarouselAnalyticsDelegate(adAnalytics)
            else -> AnalyticsDelegate(adAnalytics)
        }
        // Ad choices placement code handed to the native ad
        val adChoicesPlacement = if (
            myTargetType == AdProviderType.MY_TARGET_VIDEO ||
            myTargetType == AdProviderType.MY_TARGET_MULTIFORMAT && configuration.designConfig.isVideoLikeMultiformat()
        ) {
            // && binds tighter than ||, so this branch covers every video type plus any
            // multiformat type whose isMultiformatImageLeft is false. A multiformat with its image
            // on the left, MY_TARGET and the carousel type all get 2.
            3
        } else {
            2
        }
        // The holder type of the factory is unknown here, so it is cast to
        // MyTargetAdFactory<Nothing> to satisfy the generic constructor. The suppression on
        // createBinder covers this cast, and callers see only MyTargetBannerBinder<*>.
        return MyTargetBannerBinder(
            context,
            banner,
            adAnalytics,
            onAdLoadCompleteListener,
            onBannerVisibleListener,
            myTargetAdFactory as MyTargetAdFactory<Nothing>,
            configuration.mtConfig,
            imageLoader,
            imageDownloader,
            bannerCache,
            savedBannerQueue,
            analyticsDelegate,
            adLogger,
            adChoicesPlacement
        )
    }
}

/**
 * A multiformat banner laid out like the video one: its image spans the banner instead of standing
 * beside the text.
 */
private fun AdConfiguration.DesignConfig.isVideoLikeMultiformat() = !isMultiformatImageLeft

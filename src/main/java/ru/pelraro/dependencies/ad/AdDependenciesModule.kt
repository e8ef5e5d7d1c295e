/*
 * Adapts the app's navigator, data manager, configuration repository, analytics and logging to the
 * interfaces the ad library injects, mostly through anonymous objects that delegate each call.
 * Providers marked @Singleton are built once per application component. Unscoped providers run
 * again for every injection. The AdConfiguration binding builds its design config once, while its
 * other getters rebuild their values from the configuration object on each read. The ad config
 * provider goes to the data manager for banners unless a locally stored JSON config short-circuits
 * the default load.
 */
package ru.pelraro.dependencies.ad

import android.app.Activity
import android.content.Context
import androidx.core.util.Pair
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.GoogleAdLoaderStrategy
import ru.pelraro.ads.ImagePreLoader
import ru.pelraro.ads.di.AdLogger
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.server.ad.DebugRbConfig
import ru.pelraro.facebook.ads.FacebookAdsConnector
import ru.pelraro.facebook.ads.FacebookViewFactory
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.downloader.DirectUrlImageDownloader
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.ad.AdParamsKeysResolver
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.fragments.adapter.AdsLoaderStrategyResolver
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdAnalyticsImpl
import ru.pelraro.util.DebugUtils
import ru.pelraro.util.LoggerImpl
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.Logger
import ru.pelraro.utils.feature.Features

/**
 * Installed in SingletonComponent, so scoped bindings here are shared app-wide, and each unscoped
 * binding hands out a fresh object per injection point.
 */
@Module
@InstallIn(SingletonComponent::class)
object AdDependenciesModule {

    /**
     * Each openUrl call wraps the given activity in a new ActivityContextExecutor, so the shared
     * singleton navigator never fixes on one activity.
     */
    @Provides
    @Singleton
    fun provideAdNavigator(navigator: Navigator): ru.pelraro.ads.navigation.AdNavigator {
        return object : ru.pelraro.ads.navigation.AdNavigator {
            override fun openUrl(url: String, activity: Activity) {
                val executor = ActivityContextExecutor(activity)
                val pendingAction = navigator.navigate(url)
                // The pending action is observed on Schedulers.mainThread(), so the observer
                // reaches the activity's executor on the main thread.
                pendingAction.observe(Schedulers.mainThread(), PendingActionObserver(executor))
            }
        }
    }

    @Provides
    @Singleton
    @AdLogger
    fun adLogger(): Logger {
        return LoggerImpl("Ads", Log.getLog("Ads"))
    }

    @Provides
    @Singleton
    fun adAnalytics(
        @ApplicationContext context: Context,
        analytics: MailAppAnalytics
    ): ru.pelraro.ads.AdAnalytics {
        return AdAnalyticsImpl(context, analytics)
    }

    @Provides
    @Singleton
    fun provideAdTrackingRemoteSource(
        dataManager: DataManager,
        @AdLogger logger: Logger
    ): AdTrackingRemoteSource {
        // A child logger named "Tracking" under the ad logger, and the sender is created once
        // because this binding is a singleton.
        val log = logger.createLogger("Tracking")
        val tracking = dataManager.adsManager.createTrackingSender(log)
        return object : AdTrackingRemoteSource {

            override fun sendTrackingUrl(url: String): ObservableFuture<AdTrackingRemoteSource.Result> {
                // Returns the sender's future as is, so callers observe the result themselves;
                // there is no retry or caching at this level.
                return tracking.trackUrl(url)
            }

            override fun trackInstall(trackingLink: String, packageName: String?) {
                // A null packageName is passed through unchanged to the sender.
                tracking.openLink(trackingLink, packageName)
            }
        }
    }

    @Provides
    @Singleton
    fun provideAdConfigProvider(
        dataManager: DataManager
    ): ru.pelraro.ads.model.source.remote.AdConfigProvider {
        return object : ru.pelraro.ads.model.source.remote.AdConfigProvider {

            override fun loadDefaultBanners(
                callback: ru.pelraro.ads.model.source.remote.AdConfigProvider.OnAdLoadedCallback,
                excludeBanners: List<Long>
            ) {
                // When isReleaseBuild() is true and DebugRbConfig returns non-empty JSON, that
                // JSON goes to onJsonLoaded and excludeBanners is not used; an empty string falls
                // through to the normal load.
                if (DebugUtils.isReleaseBuild()) {
                    val appContext = dataManager.applicationContext

                    val debugJson = DebugRbConfig.readConfig(appContext)
                    if (debugJson.isNotEmpty()) {
                        callback.onJsonLoaded(debugJson)

                        // Returning here keeps the callback from also getting a result from
                        // loadNativeAds.
                        return
                    }
                }

                dataManager.loadNativeAds(callback, excludeBanners)
            }

            override fun loadBanners(
                callback: ru.pelraro.ads.model.source.remote.AdConfigProvider.OnAdLoadedCallback,
                params: ru.pelraro.ads.model.source.remote.AdConfigProvider.BannersParams,
                excludeBanners: List<Long>
            ) {
                // Unlike loadDefaultBanners, this path never consults the local JSON config.
                dataManager.loadBanners(callback, params, excludeBanners)
            }
        }
    }

    /**
     * Unscoped and nullable: it resolves on every injection and yields null when Features.provider
     * finds no FacebookAdsConnector.
     */
    @Provides
    fun facebookViewFactory(): FacebookViewFactory? {
        return Features.provider.resolve(FacebookAdsConnector::class.java)?.getViewFactory()
    }

    @Provides
    @Singleton
    fun provideAdConfiguration(
        configurationRepository: ConfigurationRepository
    ): AdConfiguration {
        // The configuration object is read once here, and every getter below reads from this same
        // reference.
        val configuration = configurationRepository.configuration
        val config = configuration.adConfig.designConfig
        // Built once at provide time and returned by designConfig on every access, so later
        // changes to designConfig fields are not picked up.
        val adDesignConfig = AdConfiguration.DesignConfig(
                config.isShowClose,
                config.isSquareIcon,
                config.isColoredBackground,
                config.isAdsIconBackgroundEnabled,
                config.isButtonForMtMultiformatEnabled,
                config.showDisclaimerDuration,
                config.isLabelVisible,
                config.isScalableImage,
                config.isMultiformatImageLeft,
                // BannersSize names no sizes yet, so the banner keeps the multiformat minimum of 124 dp.
                124,
                config.isBgIconDominateColor,
                AdConfiguration.CtaFontConfig(
                        config.value11.value0,
                        config.value11.isBold,
                        config.value11.isItalic,
                        config.value11.isUnderlined
                ),
                AdConfiguration.PopupDisclaimerConfig(
                        config.value12.isEnabled,
                        config.value12.text
                )
        )
        return object : AdConfiguration {
            // Preloading is on only for a positive preloadCacheDuration: 0 gives false, 30 gives
            // true.
            override val isPreloadEnabled: Boolean
                get() = configuration.adConfig.preloadCacheDuration > 0
            override val isAdsEnabled: Boolean
                get() = true
            override val bannersLimit: Int
                get() = configuration.adConfig.preloadCacheDuration
            override val refreshInterval: Int
                get() = configuration.adConfig.ttlOverride
            override val dialogOnCloseConfig: AdConfiguration.DialogOnCloseConfig
                get() {
                    val dialogOnCloseConfig = configuration.adConfig.dialogOnCloseConfig
                    return AdConfiguration.DialogOnCloseConfig(dialogOnCloseConfig.isEnabled, dialogOnCloseConfig.title, dialogOnCloseConfig.message, dialogOnCloseConfig.actionUrl, dialogOnCloseConfig.actionButton, dialogOnCloseConfig.closeButton)
                }
            override val baseUrl: String
                get() = configuration.adConfig.scheme
            override val trackingConfig: AdConfiguration.TrackingConfig
                get() = AdConfiguration.TrackingConfig(configuration.adConfig.trackingConfig.bannerMinHeightPercent, configuration.adConfig.trackingConfig.bannerShownMilliseconds)
            override val providerTypes: List<AdProviderType>
                get() {
                    val ttypes = configuration.adConfig.foregroundNotReloadable
                    // Presizes the list to the collection's size when one is given, else to 10.
                    // For example, three names give capacity 3 and three entries in the same
                    // order, duplicates kept.
                    val res = ArrayList<AdProviderType>(if (ttypes is Collection<*>) ttypes.size else 10)
                    for (it in ttypes) {
                        res.add(AdProviderType.fromName(it))
                    }
                    return res
                }
            override val savedBannerQueueConfig: AdConfiguration.SavedBannerQueueConfig
                get() {
                    val savedBannerQueueConfig = configuration.adConfig.savedBannerQueueConfig
                    return AdConfiguration.SavedBannerQueueConfig(savedBannerQueueConfig.isEnabled, savedBannerQueueConfig.bannerTtl, savedBannerQueueConfig.maxSizeForType, savedBannerQueueConfig.useAfterAdsShownTimes, savedBannerQueueConfig.supportedBannerTypes)
                }
            override val designConfig: AdConfiguration.DesignConfig
                get() = adDesignConfig
            // Two flags are derived: preload from preloadCacheDuration > 0 and caching from
            // mtCachedBannerTtl > 0. With a ttl of 0 the flag is false and 0 is still passed as
            // the ttl.
            override val mtConfig: AdConfiguration.MtConfig
                get() = AdConfiguration.MtConfig(
                        configuration.adConfig.isMtHandleDataEnabled,
                        configuration.adConfig.preloadCacheDuration > 0,
                        configuration.adConfig.mtCachedBannerTtl > 0,
                        configuration.adConfig.mtCachedBannerTtl,
                        configuration.adConfig.isMtLoadWithVideo,
                        configuration.adConfig.isMtPreloadWithVideo,
                        AdConfiguration.MtConfig.CarouselConfig(
                                configuration.adConfig.carouselConfig.value0,
                                configuration.adConfig.carouselConfig.value1,
                                configuration.adConfig.carouselConfig.value2,
                                configuration.adConfig.carouselConfig.value3

                        )
                )
        }
    }

    @Provides
    fun googleAdLoaderStrategy(
        @ApplicationContext context: Context
    ): GoogleAdLoaderStrategy {
        // Unscoped, so the resolver picks a strategy again for each injection.
        return AdsLoaderStrategyResolver.createStrategy(context)
    }

    @Provides
    fun imageDownloader(): ImageDownloader {
        // A new downloader per injection; nothing shares state through this binding.
        return DirectUrlImageDownloader()
    }

    @Provides
    fun provideImagePreLoader(
        @ApplicationContext context: Context
    ): ImagePreLoader {
        return object : ImagePreLoader {
            /**
             * One preloader per ImagePreLoader instance, bound to the application context so it
             * does not hold an activity.
             */
            private val preLoader: ru.pelraro.ui.fragments.mailbox.GlideImagePreLoader =
                    ru.pelraro.ui.fragments.mailbox.GlideImagePreLoader(context)

            override fun preLoad(url: String?) {
                // A null url is ignored. Otherwise a one-element array is passed with both
                // remaining arguments null.
                if (url != null) preLoader.preloadImages(arrayOf(url), null, null)
            }

            override fun preLoad(url: String?, tag: Int) {
                // The tag is dropped, so tagged and untagged preloads behave the same.
                preLoad(url)
            }

            // Glide keeps preloaded images in its own caches; there is nothing tagged to drop here.
            override fun removePreLoaded(tag: Int) {
            }
        }
    }

    @Provides
    fun googleSettingsProvider(
        @ApplicationContext context: Context
    ): GoogleSettingsProvider {
        // A new AdParamsKeysResolver builds the list on each call, and the params getter below
        // calls it on every read, so the values are not cached.
        fun resolveAdParams(): List<Pair<String, String>> = AdParamsKeysResolver(context).buildAdParams()

        return object : GoogleSettingsProvider {
            override val params: List<Pair<String, String>>
                get() = resolveAdParams()
        }
    }
}

/*
 * Exposes singleton-component bindings to code that only holds a Context and cannot take
 * constructor injection. Each companion getter looks the entry point up again and reads one
 * property, so it yields whatever scope the binding has: a @Singleton binding returns the shared
 * instance, while the unscoped AdRepository from AdModule is built anew per call. Nothing is
 * cached here.
 */
package ru.pelraro.ads.di

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import ru.pelraro.ads.AdAnalyticSender
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.GoogleAdLoaderStrategy
import ru.pelraro.ads.ImagePreLoader
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.model.source.AdRepository
import ru.pelraro.ads.model.source.AdTrackingRepository
import ru.pelraro.ads.ui.folder.AdsShownCounter
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.facebook.ads.FacebookViewFactory
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

@InstallIn(SingletonComponent::class)
@EntryPoint
interface AdEntryPoint {
    val googleSettingsProvider: GoogleSettingsProvider
    val googleAdLoaderStrategy: GoogleAdLoaderStrategy
    @get:AdLogger
    val logger: Logger
    val adAnalyticSender: AdAnalyticSender
    val adAnalytics: AdAnalytics
    val savedBannerQueue: SavedBannerQueue
    val adRepository: AdRepository
    val adConfiguration: AdConfiguration
    val adsShownCounter: AdsShownCounter
    /**
     * Declared nullable, so the binding may supply null and getFacebookViewFactory passes it on to
     * callers unchanged.
     */
    val facebookViewFactory: FacebookViewFactory?
    val imagePreLoader: ImagePreLoader
    val myTargetBannerCache: MyTargetBannerCache
    val adTrackingRepository: AdTrackingRepository
    val imageDownloader: ImageDownloader
    val imageLoader: ImageLoader

    companion object {
        /**
         * Any Context is accepted; the lookup always goes through its application context, so
         * views, activities and services all reach the same singleton component.
         */
        private fun getEntryPoint(context: Context): AdEntryPoint {
            val appContext: Context = context.applicationContext
            return EntryPointAccessors.fromApplication(appContext, AdEntryPoint::class.java)
        }

        fun getImageLoader(context: Context): ImageLoader {
            return getEntryPoint(context).imageLoader
        }

        fun getImageDownloader(context: Context): ImageDownloader {
            return getEntryPoint(context).imageDownloader
        }

        fun getSavedBannerQueue(context: Context): SavedBannerQueue {
            return getEntryPoint(context).savedBannerQueue
        }

        fun getLogger(context: Context): Logger {
            return getEntryPoint(context).logger
        }

        fun getAdAnalytics(context: Context): AdAnalytics {
            return getEntryPoint(context).adAnalytics
        }

        fun getFacebookViewFactory(context: Context): FacebookViewFactory? {
            return getEntryPoint(context).facebookViewFactory
        }


        fun getAdAnalyticSender(context: Context): AdAnalyticSender {
            return getEntryPoint(context).adAnalyticSender
        }

        fun getGoogleAdLoaderStrategy(context: Context): GoogleAdLoaderStrategy {
            return getEntryPoint(context).googleAdLoaderStrategy
        }

        fun getAdConfiguration(context: Context): AdConfiguration {
            return getEntryPoint(context).adConfiguration
        }

        fun getAdRepository(context: Context): AdRepository {
            return getEntryPoint(context).adRepository
        }

        fun getImagePreLoader(context: Context): ImagePreLoader {
            return getEntryPoint(context).imagePreLoader
        }

        fun getGoogleSettingsProvider(context: Context): GoogleSettingsProvider {
            return getEntryPoint(context).googleSettingsProvider
        }

        fun getMyTargetBannerCache(context: Context): MyTargetBannerCache {
            return getEntryPoint(context).myTargetBannerCache
        }

        fun getAdTrackingRepository(context: Context): AdTrackingRepository {
            return getEntryPoint(context).adTrackingRepository
        }

        /**
         * Image loading time of banners is collected for every user; no experiment turns it off.
         */
        @Suppress("UNUSED_PARAMETER")
        fun collectImageLoadingDuration(context: Context): Boolean = true

        /**
         * AdsShownCounter is a singleton in AdModule, so this returns the same counter
         * SavedBannerQueue was built with.
         */
        fun getAdsShownCounter(context: Context): AdsShownCounter {
            return getEntryPoint(context).adsShownCounter
        }
    }
}

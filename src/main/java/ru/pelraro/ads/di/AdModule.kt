/*
 * Builds the ad data layer for the singleton component: database, local and remote sources,
 * repositories, saved banner queue and the JSON parser. Every provider except provideAdRepository
 * is @Singleton, so those objects are shared app-wide while the repository is rebuilt per
 * injection over them. Each component gets its own child of the @AdLogger logger through
 * createLogger with a fixed tag, and AdConfiguration supplies the queue config and base URL.
 */
package ru.pelraro.ads.di

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.pelraro.ads.AdAnalyticSender
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.AdDatabase
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.model.dto.AdContentDto
import ru.pelraro.ads.model.dto.EmptyStringAsNullFactory
import ru.pelraro.ads.model.dto.RawJsonFactory
import ru.pelraro.ads.model.source.AdRepository
import ru.pelraro.ads.model.source.AdTrackingRepository
import ru.pelraro.ads.model.source.local.AdLocalSource
import ru.pelraro.ads.model.source.remote.AdConfigProvider
import ru.pelraro.ads.model.source.remote.AdRemoteSource
import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource
import ru.pelraro.ads.ui.folder.AdsShownCounter
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.util.log.Logger

@Module
@InstallIn(SingletonComponent::class)
class AdModule {
    @Provides
    @Singleton
    fun provideAdLocalSource(
        database: AdDatabase,
        configuration: AdConfiguration,
        @AdLogger logger: Logger,
        savedBannerQueue: SavedBannerQueue
    ): AdLocalSource {
        return AdLocalSource(database, configuration, logger.createLogger("LocalSource"))
    }

    /**
     * No scope: every injection of AdRepository, including each AdEntryPoint.getAdRepository call,
     * gets a new instance.
     */
    @Provides
    fun provideAdRepository(
        adLocalSource: AdLocalSource,
        adRemoteSource: AdRemoteSource,
        savedBannerQueue: SavedBannerQueue,
        configuration: AdConfiguration,
        @AdLogger logger: Logger
    ): AdRepository {
        return AdRepository(
            adLocalSource,
            adRemoteSource,
            savedBannerQueue,
            configuration,
            logger.createLogger("Repository")
        )
    }


    @Provides
    @Singleton
    fun provideAdTrackingRepository(
        database: AdDatabase,
        remoteSource: AdTrackingRemoteSource,
        @AdLogger logger: Logger
    ): AdTrackingRepository {
        // Only the tracking DAO of the shared database is handed over.
        return AdTrackingRepository(database.adTrackingDao(), remoteSource, logger.createLogger("Tracking"))
    }

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // The type field of each AdContentDto object picks the subtype; both banners and parallax
        // decode to AdContentBanner, and an unregistered label fails parsing since no default is
        // set. Moshi tries factories in the order added, so RawJsonFactory and
        // EmptyStringAsNullFactory get first claim and the reflective KotlinJsonAdapterFactory
        // handles remaining Kotlin classes last.
        val moshi = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(AdContentDto::class.java, "type")
                    .withSubtype(AdContentDto.AdContentBanner::class.java, "banners")
                    .withSubtype(AdContentDto.AdContentBanner::class.java, "parallax")
            )
            .add(RawJsonFactory()).add(EmptyStringAsNullFactory()).add(KotlinJsonAdapterFactory())
            .build()
        return moshi
    }

    @Provides
    @Singleton
    fun provideSavedBannerQueue(
        configuration: AdConfiguration,
        adsShownCounter: AdsShownCounter,
        @AdLogger logger: Logger,
        adAnalytics: AdAnalytics
    ): SavedBannerQueue {
        // The queue takes only savedBannerQueueConfig from the configuration, not the whole
        // object.
        return SavedBannerQueue(
            queueConfig = configuration.savedBannerQueueConfig,
            adsShownCounter = adsShownCounter,
            logger = logger.createLogger("SavedBannerQueue"),
            adAnalytics = adAnalytics
        )
    }

    @Provides
    @Singleton
    fun provideAdRemoteSource(
        adConfigProvider: AdConfigProvider,
        moshi: Moshi,
        adAnalyticSender: AdAnalyticSender,
        configuration: AdConfiguration,
        @AdLogger logger: Logger
    ): AdRemoteSource {
        // Only configuration.baseUrl is passed, not the configuration itself.
        return AdRemoteSource(
            adConfigProvider,
            moshi,
            adAnalyticSender,
            configuration.baseUrl,
            logger.createLogger("RemoteSource")
        )
    }

    @Provides
    @Singleton
    fun provideAdAnalyticSender(
        @ApplicationContext context: Context,
        adAnalytics: AdAnalytics
    ): AdAnalyticSender {
        return AdAnalyticSender(context, adAnalytics)
    }

    @Provides
    @Singleton
    fun provideAdDatabase(@ApplicationContext context: Context): AdDatabase {
        // The application context is used so the singleton database is not tied to any activity.
        return AdDatabase.getDatabase(context)
    }

    /**
     * Singleton scope makes this one counter shared by SavedBannerQueue and every AdEntryPoint
     * caller.
     */
    @Provides
    @Singleton
    fun provideAdsShownCounter(): AdsShownCounter {
        return AdsShownCounter()
    }

    @Provides
    @Singleton
    fun provideMyTargetBannerCache(): MyTargetBannerCache {
        return MyTargetBannerCache()
    }
}

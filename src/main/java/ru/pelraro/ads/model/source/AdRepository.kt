/*
 * Loads an ad config from local storage, checks whether it is stale, refreshes it from the remote
 * source, and publishes filtered folder banners sorted by position through a shared flow.
 * loadConfig is the entry point: it emits the cached config first and, if that config has expired,
 * fetches a new one, saves it locally and reads it back before emitting again. filterConfig runs a
 * filter chain and stores the result in config. When preserveType is set, the next filter pass
 * compares against that stored result.
 */
package ru.pelraro.ads.model.source

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.model.source.local.AdLocalSource
import ru.pelraro.ads.model.source.local.filter.AdConfigFilter
import ru.pelraro.ads.model.source.local.filter.ClosedFilter
import ru.pelraro.ads.model.source.local.filter.FolderFilter
import ru.pelraro.ads.model.source.local.filter.InjectFallbackProvidersFilter
import ru.pelraro.ads.model.source.local.filter.ParallaxFilter
import ru.pelraro.ads.model.source.local.filter.TypeComparisonFilter
import ru.pelraro.ads.model.source.local.filter.applyFilters
import ru.pelraro.ads.model.source.remote.AdRemoteSource
import ru.pelraro.util.log.Logger

class AdRepository(
    private val adLocalSource: AdLocalSource,
    private val adRemoteSource: AdRemoteSource,
    private val savedBannerQueue: SavedBannerQueue,
    private val configuration: AdConfiguration,
    private val logger: Logger
) {

    /**
     * Last result of filterConfig; null until it first runs, and fed back into
     * TypeComparisonFilter on later calls.
     */
    private var config:AdConfig? = null
    /**
     * Default settings keep no replay, so collectors only see emissions made after they subscribe.
     */
    private val mutableFolderBanners = MutableSharedFlow<List<FolderBanner>>()
    val folderBanners: SharedFlow<List<FolderBanner>> = mutableFolderBanners.asSharedFlow()

    private suspend fun emitFolderBanners(
        adConfig: AdConfig,
        loadSettings: AdsLoadSettings,
        showPlaceholders: Boolean = false
    ) {
        logger.debug("emit subscriptions:${mutableFolderBanners.subscriptionCount.value} showPlaceholders:$showPlaceholders config:$adConfig")
        val filtered = filterConfig(adConfig, loadSettings)
            .banners
            .filterIsInstance<FolderBanner>()
            .sortedBy(FolderBanner::position)
            .map { it.withExpired(showPlaceholders) }
        mutableFolderBanners.emit(filtered)
    }

    private fun isConfigExpired(adConfig: AdConfig): Boolean {
        // -1 means the config's own TTL is used
        val refreshInterval = configuration.refreshInterval.takeIf { it != -1 } ?: adConfig.ttl
        // Example: with refreshInterval -1 and a ttl of 3600, the config expires once dateCreated
        // + 3,600,000 ms is earlier than now.
        return adConfig.dateCreated + TimeUnit.SECONDS.toMillis(refreshInterval.toLong()) < System.currentTimeMillis()
    }

    private suspend fun loadNewConfig(excludeBanners: List<Long> = emptyList()) {
        logger.debug("load new remote config")
        // A null remote result saves nothing, leaving the previous stored config in place.
        adRemoteSource.loadConfig(excludeBanners)?.let { newConfig ->
            adLocalSource.saveConfig(newConfig)
        }
    }

    fun filterConfig(config: AdConfig, loadSettings: AdsLoadSettings): AdConfig {
        val filters = mutableListOf<AdConfigFilter>()
        filters.add(InjectFallbackProvidersFilter(savedBannerQueue))
        if (loadSettings.preserveType) filters.add(TypeComparisonFilter(this.config, configuration.providerTypes))
        filters.add(ClosedFilter())
        filters.add(ParallaxFilter())
        filters.add(FolderFilter(loadSettings.folderValidator))
        return config.applyFilters(filters).also { this.config = it }
    }

    suspend fun loadConfig(loadSettings: AdsLoadSettings) {
        logger.debug("load ad config")
        val localConfig = adLocalSource.loadConfig()
        val isPreloadExpired = adLocalSource.isStale()
        // A missing local config counts as expired, which forces a remote load.
        val isConfigExpired = localConfig?.let { this.isConfigExpired(it) } ?: true
        // Placeholders are shown only when both the preload and the config are stale.
        localConfig?.let { emitFolderBanners(it, loadSettings, isPreloadExpired && isConfigExpired) }
        logger.debug("isConfigExpired:$isConfigExpired isPreloadExpired:$isPreloadExpired preloadEnabled:${localConfig?.preloadEnabled}")

        if (!isConfigExpired) return

        loadNewConfig()
        // Reads back from local storage, so after a failed remote load this returns the previously
        // stored config.
        val loadedConfig = adLocalSource.loadConfig()

        if (loadedConfig == null || !loadedConfig.preloadEnabled) {
            loadedConfig?.let { emitFolderBanners(it, loadSettings) }
            // Clears the banners only when nothing is stored and the preload is stale.
            if (loadedConfig == null && isPreloadExpired) mutableFolderBanners.emit(emptyList())
            return
        }

        if (isPreloadExpired || localConfig == null) {
            emitFolderBanners(loadedConfig, loadSettings)
            // The second fetch excludes the banner ids of providers that were just emitted.
            loadNewConfig(loadedConfig.banners
                .filterIsInstance<FolderBanner>()
                .flatMap(FolderBanner::providers)
                .mapNotNull { it.extras?.bannerId }
            )
        }
    }
}

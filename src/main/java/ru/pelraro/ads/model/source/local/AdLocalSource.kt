/*
 * Keeps an in-memory copy of the latest ad config, filled by a coroutine launched when the source
 * is built and replaced after each save. loadConfig joins that preload before answering, so it
 * never returns before the first database read ends. saveConfig writes the config with its
 * banners, providers and statistics through the DAOs, then caches the stored result. isStale
 * judges how old the cached copy is.
 */
package ru.pelraro.ads.model.source.local

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.AdDatabase
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.entity.relations.toAdConfig
import ru.pelraro.util.log.Logger

class AdLocalSource(
    private val db: AdDatabase,
    private val configuration: AdConfiguration,
    private val logger: Logger,
) {

    /**
     * Null until the preload finds a stored config or a save completes.
     */
    private var config: AdConfig? = null

    // Warms the in-memory cache from the database as soon as the source is created
    private val loadJob = MainScope().launch {
        logger.debug("preload ad config cache from db")
        config = loadFromDb()
    }

    fun isStale(): Boolean {
        // An empty cache is reported as not stale.
        val config = config ?: return false
        return if (!config.preloadEnabled) {
            true
        } else {
            // bannersLimit is read as minutes: 30 gives 1,800,000 ms, so a config created 31
            // minutes ago is stale.
            val lifetimeInMillis = TimeUnit.MINUTES.toMillis(configuration.bannersLimit.toLong())
            val nowMillis = System.currentTimeMillis()

            nowMillis - config.dateCreated > lifetimeInMillis
        }
    }

    suspend fun loadConfig(): AdConfig? {
        loadJob.join()
        logger.debug("load local fromCache:${config != null}")
        return config
    }

    private suspend fun loadFromDb(): AdConfig? {
        return withContext(Dispatchers.IO) {
            db.adConfigDao().getLatestConfig()?.toAdConfig()
        }
    }

    suspend fun saveConfig(config: AdConfig) {
        withContext(Dispatchers.IO) {
            val configDao = db.adConfigDao()
            val bannerDao = db.adBannerDao()
            val providerDao = db.adProviderDao()
            val statisticDao = db.adStatisticDao()
            val relation = configDao.replaceConfigWithDaos(
                config = config,
                bannerDao = bannerDao,
                providerDao = providerDao,
                statisticDao = statisticDao,
            )

            this@AdLocalSource.config = relation.toAdConfig()
            logger.debug("config locally saved")
        }
    }
}

/*
 * Sends ad statistic URLs and install links to the remote source. Statistic URLs are first stored
 * through the DAO. Then every stored URL is sent with retries. A failed URL has its stored attempt
 * count updated, and a URL is deleted on success or once attempts reach three.
 */
package ru.pelraro.ads.model.source

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.AdTrackingUrlEntity
import ru.pelraro.ads.model.source.local.dao.AdTrackingDao
import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource
import ru.pelraro.util.log.Logger

class AdTrackingRepository(
    private val dao: AdTrackingDao,
    private val remoteSource: AdTrackingRemoteSource,
    private val logger: Logger
) {
    /**
     * The SupervisorJob keeps one failing launch from cancelling the scope. No dispatcher is given
     * here, and openLink moves to IO itself.
     */
    private val scope = CoroutineScope(SupervisorJob())

    @Suppress("SameParameterValue")
    suspend fun <T> retryIO(
        times: Int = 1,
        initialDelay: Long = 1000,
        maxDelay: Long = 10000,
        factor: Double = 10.0,
        block: suspend () -> T
    ): T? {
        var currentDelay = initialDelay
        // Calls block up to `times` times and returns early on the first Success. With times of 1
        // or less the loop is skipped and block runs once.
        repeat(times - 1) {
            val result = block()
            if (result == AdTrackingRemoteSource.Result.Success) {
                return result
            }

            delay(currentDelay)
            // With the defaults, the wait goes from 1000 to 10000 ms and is then capped by
            // maxDelay.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return block()
    }

    suspend fun submitStatistics(stats: List<AdStatisticEntity>) {
        // Only the in-memory entities are marked before their URLs are queued.
        stats.forEach { stat -> stat.reported = true }
        trackStatUrls(stats.map { it.statisticUrl })
    }

    suspend fun openLink(trackingLink: String, packageName: String?): Unit = withContext(Dispatchers.IO) {
        remoteSource.trackInstall(trackingLink, packageName)
    }


    fun openLinkScoped(trackingLink: String, packageName: String?) {
        scope.launch {
            openLink(trackingLink, packageName)
        }
    }

    suspend fun trackStatUrls(stats: List<String>) = withContext(Dispatchers.IO) {
        dao.insertTrackingUrls(stats.map { url -> AdTrackingUrlEntity(url) })
        // Every stored URL is sent, including ones left from earlier failed runs. Each runs in a
        // child coroutine, and withContext waits for all of them.
        dao.getTrackingUrls().forEach { entity ->
            launch {
                //send with retries
                var result = retryIO(3 - entity.attempts) {
                    // A failed call is mapped to Error, so retryIO compares a Result.
                    remoteSource.sendTrackingUrl(entity.url).await().getOrHandle { AdTrackingRemoteSource.Result.Error }
                }
                if (result != AdTrackingRemoteSource.Result.Success && entity.attempts < 3) {
                    // update retries counter if failed and not too many attempts
                    dao.updateTrackingUrl(entity.addAttempts(3))
                } else {
                    // remove url in all other cases (success or failed with too many attempts)
                    dao.deleteTrackingUrl(entity)
                }
            }
        }
    }

    companion object
}

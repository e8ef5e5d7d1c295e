/*
 * Measures the app's storage footprint and records it as an AppDataSizeMetric when the tracker's
 * app state listener signals foreground. The constructor registers calculateDataSize with
 * onForeground. Each call launches a coroutine in the tracker's scope that reads storage info from
 * the provider. That coroutine stores the caches, data and total values under those keys and
 * tracks the metric at once.
 */
package ru.pelraro.appmetricstracker.monitors.datasize

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.monitors.AppMonitor
import ru.pelraro.appmetricstracker.monitors.datasize.providers.StorageInfoProvider
import ru.pelraro.appmetricstracker.monitors.datasize.providers.StorageInfoProviderFactory

/**
 * Monitor for the sizes of the app's caches and data, reported as [AppDataSizeMetric].
 */
class AppDataSizeMonitor(
    private val appMetricsTracker: AppMetricsTracker,
    private val dataSizeInfoProviderFactory: StorageInfoProviderFactory
) : AppMonitor {

    /**
     * The factory creates the provider on the first calculation rather than at construction, and
     * that instance is reused for later calls.
     */
    private val storageInfoProviderLazy = lazy {
        dataSizeInfoProviderFactory.create()
    }

    private val storageInfoProvider: StorageInfoProvider
        get() = storageInfoProviderLazy.value

    init {
        appMetricsTracker.appStateListener.onForeground(::calculateDataSize)
    }

    private fun calculateDataSize(): Job =
        appMetricsTracker.trackerScope.launch {
            val dataSizeInfo = storageInfoProvider.getStorageInfo()
            val sizeInfoMap = mapOf(
                "caches" to dataSizeInfo.caches,
                "data" to dataSizeInfo.data,
                "total" to dataSizeInfo.total
            )
            appMetricsTracker.trackMetricNow(
                AppDataSizeMetric(sizeInfoMap)
            )
        }

    companion object
}

/*
 * Measures how many bytes this app has sent and received over mobile and Wi‑Fi since the monitor
 * was created, and reports the difference as a SummaryTrafficMetric. The constructor records
 * baseline totals, then registers one handler for foreground, background and stop events. On each
 * event, if canWork allows, that handler launches a coroutine on the tracker scope that re-reads
 * the totals and subtracts the baselines. Totals are sums of NetworkStatsManager summary buckets
 * whose uid is the app's uid. The bucket factory and the canWork check are constructor parameters
 * with defaults, so they can be replaced.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.summary

import android.Manifest
import android.annotation.SuppressLint
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager

import androidx.annotation.RequiresApi

import kotlinx.coroutines.launch

import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.api.config.LoggingConfig
import ru.pelraro.appmetricstracker.internal.utils.hasPermission
import ru.pelraro.appmetricstracker.internal.utils.isAtLeastN
import ru.pelraro.appmetricstracker.internal.utils.isAtLeastQ
import ru.pelraro.appmetricstracker.internal.utils.isRunningUnitTests
import ru.pelraro.appmetricstracker.monitors.AppMonitor

@RequiresApi(Build.VERSION_CODES.N)
class SummaryTrafficMonitor(
    private val context: Context,
    private val loggingConfig: LoggingConfig,
    private val appMetricsTracker: AppMetricsTracker,
    private val bucketFactory: BucketFactory = BucketFactory { createBucket() },
    private val canWork: () -> Boolean = { isAtLeastN && !isRunningUnitTests() }
) : AppMonitor {

    // Only buckets whose uid equals this value are counted.
    private val appUid: Int = context.applicationInfo.uid
    // When this is null, sumBytes finds no stats and returns 0 for every query.
    private val networkStatsManager: NetworkStatsManager? =
        context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager?

    private val startTxBytes: Long
    private val startRxBytes: Long

    init {
        // Baseline values; reported traffic is measured relative to them
        var txBytes = 0L
        var rxBytes = 0L

        // The listeners are registered after both reads in the same try, so a failed read leaves
        // the baselines at 0 and no reports are ever scheduled.
        try {
            txBytes = totalTxBytes()
            rxBytes = totalRxBytes()

            appMetricsTracker.appStateListener
                .onForeground { startCalculation() }
                .onBackground { startCalculation() }
                .onStop { startCalculation() }
        } catch (exception: Exception) {
            loggingConfig.logError(exception, "An occurred error when traffic size receiving")
        }

        // Assigned outside the try so both vals are set even when the reads threw.
        startTxBytes = txBytes
        startRxBytes = rxBytes
    }

    private fun reportTraffic() {
        try {
            // For example, a baseline of 1,000 and a current total of 4,500 report 3,500 bytes
            // sent.
            val txBytes = totalTxBytes() - startTxBytes
            val rxBytes = totalRxBytes() - startRxBytes

            appMetricsTracker.trackMetricNow(SummaryTrafficMetric(txBytes, rxBytes))
        } catch (exception: Exception) {
            loggingConfig.logError(exception, "An occurred error when traffic size receiving")
        }
    }

    private fun sumBytes(
        connectionType: Int,
        subscriberId: String?,
        getBytes: (NetworkStats.Bucket) -> Long
    ): Long {
        val currentTimeMillis = System.currentTimeMillis()

        // MINIMAL_STAT_BYTES is passed as the start time, so the summary window runs from epoch 0
        // to now.
        val networkStats: NetworkStats? = networkStatsManager?.querySummary(
            connectionType,
            subscriberId,
            MINIMAL_STAT_BYTES,
            currentTimeMillis
        )

        var sumBytes = 0L
        // A single bucket is reused, and each getNextBucket call overwrites its fields.
        val bucket = bucketFactory.create()

        while (networkStats != null && networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket)
            // With buckets for uid 10123 (200 bytes) and uid 10500 (50 bytes), and an appUid of
            // 10123, the sum is 200.
            if (bucket.uid == appUid) {
                sumBytes += getBytes(bucket)
            }
        }

        networkStats?.close()

        return sumBytes
    }

    private fun mobileRxBytes(): Long {
        return sumBytes(
            ConnectivityManager.TYPE_MOBILE,
            subscriberId()
        ) { bucket ->
            bucket.rxBytes
        }
    }

    private fun mobileTxBytes(): Long {
        return sumBytes(
            ConnectivityManager.TYPE_MOBILE,
            subscriberId()
        ) { bucket ->
            bucket.txBytes
        }
    }

    private fun wifiRxBytes(): Long {
        // Wi‑Fi queries pass an empty subscriber id.
        return sumBytes(
            ConnectivityManager.TYPE_WIFI,
            ""
        ) { bucket ->
            bucket.rxBytes
        }
    }

    private fun wifiTxBytes(): Long {
        return sumBytes(
            ConnectivityManager.TYPE_WIFI,
            ""
        ) { bucket ->
            bucket.txBytes
        }
    }

    @SuppressLint("MissingPermission")
    private fun subscriberId(): String? {
        // Returns null without READ_PHONE_STATE or on Android Q and later; only otherwise is the
        // id read from TelephonyManager.
        return if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            if (isAtLeastQ) {
                null
            } else {
                val manager: TelephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                manager.subscriberId
            }
        } else {
            null
        }
    }

    private fun startCalculation() {
        // By default this is false below Android N or under unit tests, and then the event is
        // ignored.
        if (canWork()) {
            appMetricsTracker.trackerScope.launch {
                reportTraffic()
            }
        }
    }

    private fun totalRxBytes(): Long {
        // Each total makes two querySummary calls, one for mobile and one for Wi‑Fi.
        return mobileRxBytes() + wifiRxBytes()
    }

    private fun totalTxBytes(): Long {
        return mobileTxBytes() + wifiTxBytes()
    }

    private companion object {

        private fun createBucket(): NetworkStats.Bucket = NetworkStats.Bucket()

        const val MINIMAL_STAT_BYTES: Long = 0L
    }

    // Supplies the bucket that sumBytes fills during iteration.
    fun interface BucketFactory {
        fun create(): NetworkStats.Bucket
    }
}

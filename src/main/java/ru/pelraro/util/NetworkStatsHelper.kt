/*
 * Measures how many bytes this app's uid has received and sent over cellular and Wi-Fi, and
 * reports the change since the previous measurement. Each of the four queries asks
 * NetworkStatsManager for a summary over the startTime to endTime window and sums only the buckets
 * whose uid matches the app. computeRxDelta and computeTxDelta add the mobile and Wi-Fi totals,
 * compare them with the value stored in the network_stats preferences, log all three values in
 * readable units and store the new total.
 */
package ru.pelraro.util

import android.annotation.SuppressLint
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.SharedPreferences
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.text.StringCharacterIterator
import kotlin.math.abs
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.logic.content.Permission
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "NetworkStatsHelper")
class NetworkStatsHelper(private val context: Context) {
    private val uid = context.applicationInfo.uid
    private val statsPrefsName = "network_stats"
    private val rxKey = "app_rx"
    private val txKey = "app_tx"
    private val statsManager =
        context.getSystemService(NetworkStatsManager::class.java)

    private val prefs: SharedPreferences = context.getSharedPreferences(statsPrefsName,
        Context.MODE_PRIVATE)

    /**
     * The window runs from epoch 0 to the moment this helper was built; endTime is never updated,
     * so one instance always measures up to its construction time.
     */
    private var startTime = 0L
    private val endTime = System.currentTimeMillis()

    private fun getMobileRxBytes(): Long {
        // A null statsManager makes bucketLoop null, so the loop is skipped and 0 is returned.
        val bucketLoop = statsManager
            ?.querySummary(
                NetworkCapabilities.TRANSPORT_CELLULAR,
                getSubscriberId2(), startTime, endTime)
        var combinedBytes = 0L

        // One Bucket is reused, and getNextBucket overwrites its fields on each pass.
        val bucket = NetworkStats.Bucket()

        while (bucketLoop != null && bucketLoop.hasNextBucket()) {
            bucketLoop.getNextBucket(bucket)

            if (bucket.uid == uid) {
                combinedBytes += bucket.rxBytes
            }
        }
        bucketLoop?.close()

        return combinedBytes
    }

    private fun getMobileTxBytes(): Long {
        val bucketLoop = statsManager
            ?.querySummary(
                NetworkCapabilities.TRANSPORT_CELLULAR,
                getSubscriberId2(), startTime, endTime)
        var combinedBytes = 0L

        val bucket = NetworkStats.Bucket()

        while (bucketLoop != null && bucketLoop.hasNextBucket()) {
            bucketLoop.getNextBucket(bucket)

            if (bucket.uid == uid) {
                combinedBytes += bucket.txBytes
            }
        }
        bucketLoop?.close()

        return combinedBytes
    }

    @SuppressLint("MissingPermission")
    private fun getSubscriberId2() =
        if (Permission.READ_PHONE_STATE.isGranted(context) && !SdkUtils.isAtLeastQ()) {
            (context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                .subscriberId
        } else {
            null
        }

    private fun formatBytes(bytes: Long): String {
        // abs(Long.MIN_VALUE) overflows back to a negative number, so that one value is clamped to
        // Long.MAX_VALUE; the sign is restored later through signum.
        val absBytes = if (bytes == Long.MIN_VALUE) Long.MAX_VALUE else abs(bytes)

        // Magnitudes under 1024 print unscaled with their original sign, so -500 gives "-500 B".
        if (absBytes < 1024) {
            return "$bytes B"
        }

        var value = absBytes
        val ci = StringCharacterIterator("KMGTPE")

        var i = 40
        // Each pass shifts value right by 10 bits and moves to the next unit letter, so value ends
        // one unit below the letter shown; dividing by 1024.0 makes up that step and keeps one
        // decimal place.
        while (i >= 0 && absBytes > 0xfffccccccccccccL shr i) {
            value = value shr 10
            ci.next()
            i -= 10
        }

        value *= java.lang.Long.signum(bytes).toLong()
        return String.format("%.1f %ciB", value / 1024.0, ci.current())
    }

    private fun getWifiRxBytes(): Long {
        val bucketLoop = statsManager
            ?.querySummary(
                NetworkCapabilities.TRANSPORT_WIFI, "", startTime, endTime)
        var combinedBytes = 0L

        val bucket = NetworkStats.Bucket()

        while (bucketLoop != null && bucketLoop.hasNextBucket()) {
            bucketLoop.getNextBucket(bucket)

            if (bucket.uid == uid) {
                combinedBytes += bucket.rxBytes
            }
        }
        bucketLoop?.close()

        return combinedBytes
    }

    private fun getWifiTxBytes(): Long {
        val bucketLoop = statsManager
            ?.querySummary(
                NetworkCapabilities.TRANSPORT_WIFI, "", startTime, endTime)
        var combinedBytes = 0L

        val bucket = NetworkStats.Bucket()

        while (bucketLoop != null && bucketLoop.hasNextBucket()) {
            bucketLoop.getNextBucket(bucket)

            if (bucket.uid == uid) {
                combinedBytes += bucket.txBytes
            }
        }
        bucketLoop?.close()

        return combinedBytes
    }

    fun computeRxDelta(): Long {
        val newRxBytesValue = getMobileRxBytes() + getWifiRxBytes()

        // On the very first run the current total becomes the baseline, so the first delta is 0;
        // apply updates the in-memory preferences at once, so getLong already sees it.
        if (!prefs.contains(rxKey)) {
            prefs.edit().putLong(rxKey, newRxBytesValue).apply()
        }
        val oldRxBytesValue = prefs.getLong(rxKey, 0)
        // Example: a stored 1000 and a measured 1500 give a delta of 500, and 1500 is stored; a
        // total below the stored one gives a negative delta.
        val delta = newRxBytesValue - oldRxBytesValue
        val formattedStringMessage = String.format("RX Bytes values are: " +
                "oldRxBytesValue=%s, " +
                "newRxBytesValue=%s, " +
                "delta=%s"
            ,
            formatBytes(oldRxBytesValue),
            formatBytes(newRxBytesValue),
            formatBytes(delta))
        log.d(formattedStringMessage)

        // Overwriting the baseline makes each call report only the change since the previous call,
        // including across process restarts, because the value lives in preferences.
        prefs.edit().putLong(rxKey, newRxBytesValue).apply()

        return delta
    }

    fun computeTxDelta(): Long {
        val newTxBytesValue = getMobileTxBytes() + getWifiTxBytes()

        // Same baseline handling as computeRxDelta, kept under the app_tx key.
        if (!prefs.contains(txKey)) {
            prefs.edit().putLong(txKey, newTxBytesValue).apply()
        }
        val oldTxBytesValue = prefs.getLong(txKey, 0)
        val delta = newTxBytesValue - oldTxBytesValue
        val formattedStringMessage = String.format("TX Bytes values are: " +
                "oldTxBytesValue=%s, " +
                "newTxBytesValue=%s, " +
                "delta=%s\","
            ,
            formatBytes(oldTxBytesValue),
            formatBytes(newTxBytesValue),
            formatBytes(delta))
        log.d(formattedStringMessage)

        prefs.edit().putLong(txKey, newTxBytesValue).apply()

        return delta
    }

    companion object {
        private val log: Log = Log.getLog(NetworkStatsHelper::class.java)
    }
}

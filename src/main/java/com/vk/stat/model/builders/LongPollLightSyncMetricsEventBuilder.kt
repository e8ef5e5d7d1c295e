/*
 * Builds dev-null events for the outcomes of long-poll lite sync by reusing the generic dev-null
 * fields. interrupted() and succeed() each return a filled builder for the caller to build. The
 * duration goes into decodingTimeUs and the current timeout into compressedBytesCount, and both
 * are capped at one day in milliseconds.
 */
package com.vk.stat.model.builders

import com.vk.stat.model.DevNullEventKey
import com.vk.stat.model.builders.base.DevNullEventBuilder
import com.vk.stat.scheme.SchemeStat
import java.util.concurrent.TimeUnit

class LongPollLightSyncMetricsEventBuilder : DevNullEventBuilder() {

    companion object {
        /**
         * One day is 86,400,000 ms, so capping a value at it keeps it within Int range before
         * toInt().
         */
        private val oneDayMillis by lazy { TimeUnit.DAYS.toMillis(1) }

        /**
         * networkType travels in apiMethodName, and the outcome label goes in dataToDecode.
         */
        fun interrupted(timeSpend: Long, networkType: String, currentLiteSyncTimeout: Long): DevNullEventBuilder {
            return LongPollLightSyncMetricsEventBuilder().event(
                SchemeStat.TypeDevNullItem(
                    name = DevNullEventKey.LONG_POLL_LITE_SYNC_METRICS.eventName,
                    dataToDecode = "light_sync_interrupted",
                    apiMethodName = networkType,
                    decodingTimeUs = timeSpend.coerceAtMost(oneDayMillis).toInt(),
                    compressedBytesCount = currentLiteSyncTimeout.coerceAtMost(oneDayMillis).toInt(),
                )
            )
        }

        /**
         * Fills the same fields as interrupted(), differing only in the outcome label.
         */
        fun succeed(syncTime: Long, networkType: String, currentLiteSyncTimeout: Long): DevNullEventBuilder {
            return LongPollLightSyncMetricsEventBuilder().event(
                SchemeStat.TypeDevNullItem(
                    name = DevNullEventKey.LONG_POLL_LITE_SYNC_METRICS.eventName,
                    dataToDecode = "light_sync_succeed",
                    apiMethodName = networkType,
                    decodingTimeUs = syncTime.coerceAtMost(oneDayMillis).toInt(),
                    compressedBytesCount = currentLiteSyncTimeout.coerceAtMost(oneDayMillis).toInt(),
                )
            )
        }
    }
}

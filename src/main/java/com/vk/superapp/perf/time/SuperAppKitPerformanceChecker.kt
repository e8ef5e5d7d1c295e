/*
 * Measures one span from begin to end and reports it as a debug stats event plus a debug log line.
 * Each subclass supplies an event key and a type string. begin stores the start time. end stores
 * the finish time and, if a start was recorded, sends on a new single-thread executor and then
 * clears both timestamps. begin must come before end for anything to be sent.
 */
package com.vk.superapp.perf.time

import android.content.Context
import com.vk.auth.oauth.UserAgentHelper
import com.vk.stat.sak.model.DebugStatsEventKey
import com.vk.stat.sak.model.builders.DebugStatsEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.core.utils.WebLogger
import org.json.JSONObject

internal abstract class SuperAppKitPerformanceChecker {
    protected var timestampStart: Long = 0
        private set

    protected var timestampFinish: Long = 0
        private set

    protected abstract val performanceEventType: String

    protected abstract val eventKey: DebugStatsEventKey

    private fun saveAndReset(context: Context?) {
        // A null context reports an empty user agent.
        saveResult(context?.let { UserAgentHelper.getUserAgent(it) } ?: "")
        timestampStart = 0
        timestampFinish = 0
    }

    fun end(context: Context?) {
        timestampFinish = PerformanceUtils.time()
        // A zero start means begin was not called since the last reset, so nothing is sent and
        // both timestamps are cleared.
        if (timestampStart > 0) {
            SuperappApiCore.executorProvider.newSingleThreadExecutor("SAKPerfChecker_Saver_${javaClass.simpleName}").execute {
                saveAndReset(context)
            }
        } else {
            timestampStart = 0
            timestampFinish = 0
        }
    }

    fun saveResult(userAgent: String) {
        // Example: a start of 1000 and a finish of 1250 send time "250" as a string inside the
        // JSON data.
        DebugStatsEventBuilder(
            eventType = SchemeStatSak.TypeDebugStatsItem(
                event = eventKey.eventName,
                type = performanceEventType,
                data = JSONObject()
                    .put("time", (timestampFinish - timestampStart).toString())
                    .put("user_agent", userAgent)
                    .toString()
            )
        ).buildAndSend()
        WebLogger.d("performance: $performanceEventType time is ${timestampFinish - timestampStart}")
    }

    fun begin() {
        timestampStart = PerformanceUtils.time()
    }
}

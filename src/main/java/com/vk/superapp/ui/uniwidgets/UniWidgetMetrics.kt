/*
 * Times each widget bind on the main thread and reports the durations per widget type as debug
 * stats events. onBindStart records a start timestamp and the widget type. onBindFinish then
 * appends the elapsed milliseconds to that type's list, and flushBindTime sends one event per type
 * and empties the map. Calls must pair as start followed by finish.
 */
package com.vk.superapp.ui.uniwidgets

import android.os.SystemClock

import androidx.annotation.MainThread

import com.vk.stat.sak.model.DebugStatsEventKey
import com.vk.stat.sak.model.builders.DebugStatsEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget

import org.json.JSONObject

class UniWidgetMetrics {

    companion object {
        private const val MAX_VALUES_PER_BLOCK = 100
        private const val WIDGET_NAME_ATTR = "widget_name"
        private const val TIMES_ATTR = "times"
    }

    /**
     * Maps each widget type to its recorded bind durations in milliseconds, in arrival order. The
     * map keeps growing until flushBindTime clears it.
     */
    private val bindTimes = hashMapOf<String, MutableList<Int>>()
    private var bindStartTime = 0L
    private var currentType = ""

    @MainThread
    fun onBindStart(widget: UniversalWidget) {
        bindStartTime = SystemClock.elapsedRealtime()
        currentType = widget.type
    }

    @MainThread
    fun onBindFinish() {
        // A finish with no matching start sees bindStartTime as 0 and records nothing. Both fields
        // reset either way, so a repeated finish is ignored as well.
        if (bindStartTime > 0) {
            // elapsedRealtime counts milliseconds monotonically. For example, a start at 5000 and
            // a finish at 5012 record 12.
            val time = (SystemClock.elapsedRealtime() - bindStartTime).toInt()
            val list = bindTimes.getOrPut(currentType) { arrayListOf() }
            list.add(time)
        }
        bindStartTime = 0L
        currentType = ""
    }

    @MainThread
    fun flushBindTime() {
        // A type with more than 100 values sends only its first 100, so with 130 values the last
        // 30 are lost at clear. The times go out as a string such as "[12,8,15]", not as a JSON
        // array.
        bindTimes.forEach { (id, values) ->
            val durations = values.takeIf { it.size > MAX_VALUES_PER_BLOCK }
                ?.take(MAX_VALUES_PER_BLOCK)
                ?: values

            DebugStatsEventBuilder(
                type = SchemeStatSak.TypeDebugStatsItem(
                    eventName = DebugStatsEventKey.SUPERAPPKIT_WIDGET_PERF.eventName,
                    action = "bind_time",
                    eventData = JSONObject()
                        .put(WIDGET_NAME_ATTR, id)
                        .put(TIMES_ATTR, "[${durations.joinToString(",")}]")
                        .toString()
                )
            ).buildAndSend()
        }
        bindTimes.clear()
    }

}

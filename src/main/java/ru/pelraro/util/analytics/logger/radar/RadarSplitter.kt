/*
 * Turns radar events into compact JSON objects and packs them, in their given order, into JSON
 * array strings whose URL-encoded UTF-8 size is checked against a 60 KiB limit. split drives the
 * work: it converts each event with eventToJson, appends it to the current array and measures the
 * array with payloadSize. When the array grows past the limit, split closes the array and starts a
 * new one.
 */
package ru.pelraro.util.analytics.logger.radar

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONObject
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "RadarSplitter")
object RadarSplitter {

    private val log = Log.getLog(RadarSplitter::class.java)
    /**
     * The limit is 61440 bytes, measured after URL encoding, not on the raw JSON.
     */
    private const val MAX_PAYLOAD_SIZE = 60 * 1024

    /**
     * The "dwh" value is the params object serialized to a string, not a nested JSON object. On an
     * exception the partly filled object is still returned.
     */
    private fun eventToJson(event: RadarEvent): JSONObject {
        return JSONObject().apply {
            try {
                put("t", event.name)
                put("v", "1")
                put("dwh", JSONObject().apply {
                    event.params.entries.forEach { (entry, value) ->
                        put(entry, value)
                    }
                }.toString())
            } catch (e: Exception) {
                log.e("Radar splitting failed!", e)
            }
        }
    }

    private fun payloadSize(jsonArray: JSONArray): Int {
        // If encoding fails, this returns 0, so split treats the array as within the limit.
        return try {
            val encode = URLEncoder.encode(jsonArray.toString(), "UTF-8")
            encode.toByteArray(Charset.forName("UTF-8")).size
        } catch (e: UnsupportedEncodingException) {
            log.e("Encoding failed", e)
            0
        }
    }

    /**
     * Packs the events into JSON arrays whose URL-encoded size stays within [MAX_PAYLOAD_SIZE].
     */
    @JvmStatic
    fun split(events: Collection<RadarEvent>): List<String> {
        if (events.isEmpty()) {
            return emptyList()
        }
        var jsonArray = JSONArray()
        val result = ArrayList<String>()
        for (event in events) {
            val json = eventToJson(event)
            jsonArray.put(json)
            // For example, if the array is at 61000 bytes and the new event brings it to 62000,
            // the event is removed, the earlier array is emitted and the event starts the next
            // array.
            if (payloadSize(jsonArray) > MAX_PAYLOAD_SIZE) {
                jsonArray.remove(jsonArray.length() - 1)
                result.add(jsonArray.toString())
                jsonArray = JSONArray().apply {
                    put(json)
                }
            }
        }
        // Flushes the last, not yet emitted array.
        if (jsonArray.length() > 0) {
            result.add(jsonArray.toString())
        }
        return result
    }
}

/*
 * Flattens a tagged-traffic metric into string parameters for an analytics event. Every map gets
 * the tag and a sanitised path. The rest depends on the outcome. Each error kind adds an
 * error_type and at most one detail: the HTTP code for network errors, a reason code for parse
 * errors, or the app's reason. Only successful requests get duration and size figures, each given
 * both as a number and as a category from the bucketizers.
 */
package ru.pelraro.appmetricstracker.internal.sender.mappers

import ru.pelraro.appmetricstracker.api.sender.MetricsDataMapper
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.TaggedTrafficDurationBucketizer
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.TaggedTrafficSizeBucketizer
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.RequestError
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedTrafficMetric
import java.util.concurrent.TimeUnit

internal object TaggedTrafficMapper : MetricsDataMapper<TaggedTrafficMetric> {
    override fun mapToParams(value: TaggedTrafficMetric): Map<String, String> {
        return buildMap {
            put("tag", value.tag)
            put("path", value.path.buildPath())
            when (val error = value.error) {
                is RequestError.Timeout -> {
                    put("error_type", "timeout")
                }
                is RequestError.Network -> {
                    put("error_type", "network")
                    put("http_code", value.responseCode.toString())
                }
                is RequestError.Parse -> {
                    put("error_type", "parse")
                    put("reason", error.reason.code)
                }
                is RequestError.App -> {
                    put("error_type", "app")
                    put("error", error.reason)
                }
                null -> {
                    // TimeUnit conversion truncates, so 1999 ms is reported as "1".
                    put("duration_sec", TimeUnit.MILLISECONDS.toSeconds(value.durationMs).toString())
                    put("duration_category", TaggedTrafficDurationBucketizer.bucketize(value.durationMs))
                    val requestMemoryVolumeBytes = value.requestSize
                    val responseMemoryVolumeBytes = value.responseSize
                    // The total is the sum of both directions, so it gets its own kb value and
                    // category.
                    val memoryVolumeBytes = requestMemoryVolumeBytes + responseMemoryVolumeBytes
                    put("size_rx_kb", (responseMemoryVolumeBytes / 1024).toString())
                    put("size_rx_category", TaggedTrafficSizeBucketizer.bucketize(responseMemoryVolumeBytes))
                    put("size_tx_kb", (requestMemoryVolumeBytes / 1024).toString())
                    put("size_tx_category", TaggedTrafficSizeBucketizer.bucketize(requestMemoryVolumeBytes))
                    put("size_total_kb", (memoryVolumeBytes / 1024).toString())
                    put("size_total_category", TaggedTrafficSizeBucketizer.bucketize(memoryVolumeBytes))
                }
            }
        }
    }

    /**
     * Segments are joined with underscores, for example "api/v2/users" becomes "api_v2_users",
     * while "api/user-info/x" stops at the hyphen and gives "api". A leading slash yields an empty
     * first segment, so "/api" becomes "_api".
     */
    private fun String.buildPath() = takeSafeSegments(split("/"))
        .joinToString(separator = "_") { segment -> segment }

    // Keeps the leading path segments up to the first one containing special characters
    private fun takeSafeSegments(pathSegments: List<String>): List<String> {
        return pathSegments.takeWhile { unsafeCharsRegex.containsMatchIn(it).not() }
    }

    /**
     * Any of these characters in a segment stops the path there, including underscore and dot.
     */
    private val unsafeCharsRegex = """[-_.!~*'()]""".toRegex()
}

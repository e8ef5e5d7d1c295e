/*
 * Turns one finished media download's duration, size, average speed and network type into an
 * Event. Each value goes into the params as a raw string, next to a bucket label from the matching
 * bucketizer, and caller-supplied extras are added after them.
 */
package ru.pelraro.appmetricstracker.monitors.traffic.media

import kotlinx.serialization.Serializable
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.DownloadDurationBucketizer
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.DownloadSizeBucketizer
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.DownloadSpeedBucketizer

@Serializable
class MediaDownloadDetailsMetric(
    private val metricName: String = "app_metrics_network_media_download_details",
    private val loadingDuration: Long,
    private val fileSizeInBytes: Long,
    private val avgDownloadSpeedInBytesPerMs: Int,
    private val networkType: String,
    private val extras: Map<String, String>
) : AppMetric {
    /**
     * Extras are added with Map plus, so an extras key such as "network_type" replaces the
     * built-in value of the same name.
     */
    override fun toEvent(): Event = Event(
        name = metricName,
        params = mapOf(
            "loading_duration" to "$loadingDuration",
            "loading_duration_bucket" to DownloadDurationBucketizer.bucketize(loadingDuration),
            "file_size" to "$fileSizeInBytes",
            "file_size_bucket" to DownloadSizeBucketizer.bucketize(fileSizeInBytes),
            "avg_speed" to "$avgDownloadSpeedInBytesPerMs",
            "avg_speed_bucket" to DownloadSpeedBucketizer.bucketize(avgDownloadSpeedInBytesPerMs),
            "network_type" to networkType,
        ) + extras
    )

    companion object
}

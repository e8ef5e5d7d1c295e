package ru.pelraro.appmetricstracker.monitors.datasize.providers

/**
 * Bytes the app holds on the device: its data without caches, its caches, and both together.
 */
data class AppStorageInfo(
    val dataBytes: Long,
    val cacheBytes: Long,
    val summaryBytes: Long
) {
    val data: Long get() = dataBytes
    val caches: Long get() = cacheBytes
    val total: Long get() = summaryBytes
}

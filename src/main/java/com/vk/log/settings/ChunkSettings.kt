package com.vk.log.settings

/**
 * @param [countChunk] how many files usage for write and collect logs.
 * @param [maxChunkSize] how many bytes for one log files.
 */
data class ChunkSettings(
        val countChunk: Int = 4,
        val maxChunkSize: Int = 1024 * 1024 * 4) {

    init {
        // Total size of all chunks is capped at 20 MiB; the defaults (4 × 4 MiB = 16 MiB) fit. The
        // product is computed in Int arithmetic.
        if (countChunk * maxChunkSize > 1024 * 1024 * 20) {
            throw IllegalArgumentException("Log chunks shouldn't take more than ${1024 * 1024 * 20} bytes.")
        }
    }
}

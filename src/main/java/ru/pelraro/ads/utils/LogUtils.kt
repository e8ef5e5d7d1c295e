/*
 * Logs a message through d, optionally as consecutive pieces of at most 3200 characters each.
 */
package ru.pelraro.ads.utils

import ru.pelraro.util.log.Logger

private const val CHUNK_SIZE = 3200

internal fun Logger.logMessage(message: String, byChunksOnSizeLimit: Boolean) {
    if (byChunksOnSizeLimit) {
        message.chunked(CHUNK_SIZE).forEach {
            d(it)
        }
    } else {
        d(message)
    }
}

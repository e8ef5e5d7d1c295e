/*
 * Looks up the display name and byte size of a content URI through the ContentResolver. It returns
 * null for a non-content URI, a null or empty cursor, or a read that throws. The cursor is closed
 * by use on every path out of the block.
 */
package ru.pelraro.logic.content

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.annotation.RequiresApi
import ru.pelraro.logic.share.impl.CursorUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.UriUtils

@LogConfig(logTag = "ImageInfoProvider", logLevel = Level.D)
object ImageInfoProvider {

    data class ImageInfo(val uri: Uri, val displayName: String, val size: Long)

    private val logger = Log.getLog(ImageInfoProvider::class.java)
    private val queryColumns = arrayOf(
        OpenableColumns.DISPLAY_NAME,
        OpenableColumns.SIZE
    )

    @JvmStatic
    @RequiresApi
    fun getImageInfo(resolver: ContentResolver, uri: Uri): ImageInfo? {
        /**
         * Only content URIs are queried for the OpenableColumns; any other URI returns null at
         * once.
         */
        if (!UriUtils.isContentUri(uri)) {
            return null;
        }

        /**
         * query can return null, and then the method falls through to the final null.
         */
        val cursor = resolver.query(uri, queryColumns, null, null)
        cursor?.use {
            if (cursor.moveToFirst()) {
                return try {
                    val displayName = CursorUtils.getDisplayName(uri, cursor)
                    val size = CursorUtils.getSize(cursor)
                    // A missing display name becomes an empty string, so ImageInfo always holds a
                    // non-null name.
                    ImageInfo(uri, displayName.orEmpty(), size)
                } catch (e: Exception) {
                    logger.e("Failed when queried for file with URI: $uri", e)
                    return null
                }
            }
        }

        return null
    }
}

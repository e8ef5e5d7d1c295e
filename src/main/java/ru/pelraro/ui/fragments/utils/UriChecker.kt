/*
 * Tells whether a URI string refers to something that exists right now. isUriExisting parses the
 * string and hands it to checkUriExists, which picks a check by scheme. Content URIs are probed by
 * a one-column query through the ContentResolver, using the document id column for document URIs
 * and "_id" otherwise. File URIs are checked on disk, and every other scheme counts as missing.
 */
package ru.pelraro.ui.fragments.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import java.io.File

public class UriChecker {

    public companion object {

        private fun checkUriExists(context: Context, uri: Uri): Boolean {
            when (uri.scheme) {
                ContentResolver.SCHEME_CONTENT -> {
                    return if (DocumentsContract.isDocumentUri(context, uri)) {
                        hasDocumentId(context.contentResolver, uri)
                    } else {
                        hasIdColumn(context.contentResolver, uri)
                    }
                }
                ContentResolver.SCHEME_FILE -> {
                    return File(uri.path).exists()
                }
                else -> {
                    // Schemes other than content and file, including a URI with no scheme, are
                    // reported as not existing.
                    return false
                }
            }
        }

        private fun hasColumnValue(resolver: ContentResolver, uri: Uri, columnName: String): Boolean {
            val projection = arrayOf(columnName)
            // A query that throws, for example on a revoked permission or an unknown provider, is
            // treated as a missing URI rather than passed on.
            val cursor: Cursor? = try {
                resolver.query(uri, projection, null, null, null)
            } catch (e: Exception) {
                return false
            }
            // Existence means at least one row came back, so a null cursor or an empty result both
            // give false.
            val hasValue = cursor != null && cursor.moveToFirst()
            cursor?.close()
            return hasValue
        }

        @JvmStatic
        public fun isUriExisting(context: Context, uriString: String): Boolean {
            val uri = Uri.parse(uriString)
            return checkUriExists(context, uri)
        }

        private fun hasIdColumn(resolver: ContentResolver, uri: Uri) = hasColumnValue(resolver, uri, "_id")

        private fun hasDocumentId(resolver: ContentResolver, uri: Uri) = hasColumnValue(resolver, uri, DocumentsContract.Document.COLUMN_DOCUMENT_ID)
    }
}

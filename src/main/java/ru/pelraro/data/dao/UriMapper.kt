/*
 * Contract for resolving a content type string from a Uri.
 */
package ru.pelraro.data.dao

import android.net.Uri

interface UriMapper {
	fun getContentType(uri: Uri): String
}

/*
 * Callback that receives each failure to open a URI, together with the mode that failed.
 */
package ru.pelraro.webcomponent.chrometabs

import android.content.Context
import android.net.Uri

interface CustomTabErrorProcessor {
    fun onError(context: Context, uri: Uri, openMode: OpenMode, error: Throwable)
}

/*
 * Receives the target picked by a FileBrowserIntentProcessor, as a Uri or as a folder path.
 */
package ru.pelraro.ui.attachmentsgallery.browser

import android.net.Uri

interface FileSaver {
    fun saveToUri(uri: Uri)
    fun saveToFolder(path: String)
}

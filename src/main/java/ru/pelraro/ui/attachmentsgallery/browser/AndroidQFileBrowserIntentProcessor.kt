/*
 * Saves through the system document picker on Android Q and newer: the picker creates a document,
 * and its Uri is handed to the saver.
 */
package ru.pelraro.ui.attachmentsgallery.browser

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)
class AndroidQFileBrowserIntentProcessor : FileBrowserIntentProcessor {
    override fun dispatchResult(data: Intent, saver: FileSaver) {
        // The picker returns the created document's Uri as the result data; when the data is null,
        // nothing is saved.
        data.data?.let(saver::saveToUri)
    }

    override fun createIntent(context: Context, type: String, fullName: String): Intent {
        // OPENABLE limits the picker to documents that can be opened as streams, and EXTRA_TITLE
        // pre-fills the suggested file name.
        return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            setType(type)
            putExtra(Intent.EXTRA_TITLE, fullName)
        }
    }
}

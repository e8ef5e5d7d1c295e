/*
 * Picks a save folder through the app's own MailFileBrowserActivity rather than the system picker.
 * The chosen path comes back as a string extra.
 */
package ru.pelraro.ui.attachmentsgallery.browser

import android.content.Context
import android.content.Intent
import ru.pelraro.ui.MailFileBrowserActivity

class FileBrowserIntentProcessorImpl : FileBrowserIntentProcessor {
    override fun dispatchResult(data: Intent, saver: FileSaver) {
        // A result without EXT_FOLDER_FOR_SAVE does nothing; otherwise the path goes to
        // saveToFolder.
        data.getStringExtra("EXT_FOLDER_FOR_SAVE")?.let(saver::saveToFolder)
    }


    override fun createIntent(context: Context, type: String, fullName: String): Intent {
        return Intent(context, MailFileBrowserActivity::class.java).apply {
            // The type and fullName arguments play no part in this intent.
            putExtra("extra_only_folder", true)
        }
    }
}

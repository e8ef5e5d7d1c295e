/*
 * Builds the intent that picks a save target, then hands that pick's result to a FileSaver.
 */
package ru.pelraro.ui.attachmentsgallery.browser

import android.content.Context
import android.content.Intent

interface FileBrowserIntentProcessor {
    fun dispatchResult(data: Intent, saver: FileSaver)

    fun createIntent(context: Context, type: String, fullName: String): Intent
}

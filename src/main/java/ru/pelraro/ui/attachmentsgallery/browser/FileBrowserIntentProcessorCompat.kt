/*
 * Chooses one processor when it is built and forwards both calls to it. A caller can use this one
 * type for every SDK level.
 */
package ru.pelraro.ui.attachmentsgallery.browser

import android.content.Context
import android.content.Intent
import ru.pelraro.android_utils.SdkUtils

class FileBrowserIntentProcessorCompat : FileBrowserIntentProcessor {
    /**
     * Chosen once per instance, so one object builds the intent and reads its result with the same
     * strategy.
     */
    private val processor: FileBrowserIntentProcessor =
        if (SdkUtils.isAtLeastQ()) AndroidQFileBrowserIntentProcessor() else FileBrowserIntentProcessorImpl()

    override fun dispatchResult(data: Intent, saver: FileSaver) {
        processor.dispatchResult(data, saver)
    }

    override fun createIntent(context: Context, type: String, fullName: String): Intent {
        return processor.createIntent(context, type, fullName)
    }
}

/*
 * Reads the system clipboard on demand. Each read of clipboardData fetches the current primary
 * clip afresh and wraps it, so callers see its first non-blank text and its copy time.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

internal class ClipboardRepositoryImpl(context: Context): ClipboardRepository {
    /**
     * The nullable cast means a missing clipboard service makes the getter return null instead of
     * throwing.
     */
    private val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

    override val clipboardData: ClipboardData?
        get() {
            val data = clipboardManager?.primaryClip
            return data?.let(::ClipboardDataImpl)
        }

    private class ClipboardDataImpl(private val clipData: ClipData): ClipboardData {

        override val text: String?
            get() {
                (0 until clipData.itemCount)
                    .forEach {
                        val text = clipData.getItemAt(it)?.text
                        if (!text.isNullOrBlank()) {
                            return text.toString()
                        }
                    }

                return null
            }

        @get:RequiresApi(Build.VERSION_CODES.O)
        override val timestamp: Long
            get() = clipData.description.timestamp

    }
}

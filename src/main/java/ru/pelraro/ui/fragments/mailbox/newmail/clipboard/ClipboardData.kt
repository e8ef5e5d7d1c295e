/*
 * Describes one clipboard entry: its text and, from API 26 on, when it was copied.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.clipboard

import android.os.Build
import androidx.annotation.RequiresApi

internal interface ClipboardData {

    @get:RequiresApi(Build.VERSION_CODES.O)
    val timestamp: Long

    val text: String?

}

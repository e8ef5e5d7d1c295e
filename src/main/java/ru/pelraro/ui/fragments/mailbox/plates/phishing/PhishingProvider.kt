/*
 * Remembers, for each message, whether the phishing plate was closed by storing a true flag in the
 * phishing-plate preferences. A null context or message id reads as not closed, and nothing is
 * stored for it.
 */
package ru.pelraro.ui.fragments.mailbox.plates.phishing

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.edit
import kotlin.jvm.JvmStatic
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.util.LoopSharedPreferences

internal object PhishingProvider {
    @JvmStatic
    fun isClosed(context: Context?, messageId: String?): Boolean {
        if (context == null || messageId == null) {
            return false
        }
        return getPrefs(context).getBoolean(buildClosedKey(context, messageId), false)
    }

    /**
     * Keys combine the last sync token with the message id, so a closed mark recorded under one
     * token is not found after the token changes, and the same message may show its plate again.
     */
    private fun buildClosedKey(context: Context, messageId: String): String {
        return "plate_was_closed_${CommonDataManager.getInstance(context).getLastSyncToken() ?: ""}_$messageId"
    }

    @SuppressLint("ApplySharedPref")
    @JvmStatic
    fun markClosed(context: Context?, messageId: String?) {
        if (context == null || messageId == null) {
            return
        }
        getPrefs(context).edit { putBoolean(buildClosedKey(context, messageId), true) }
    }

    private fun getPrefs(context: Context): LoopSharedPreferences {
        return LoopSharedPreferences.forPhishingPlates(context)
    }
}

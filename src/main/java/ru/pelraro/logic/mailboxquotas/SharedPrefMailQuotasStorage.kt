/*
 * Stores one account's mailbox quotas in the app's default SharedPreferences, prefixing every key
 * with the login so several accounts can share one file. Writers batch their values into one
 * editor and call apply(), which updates the in-memory copy at once and writes to disk in the
 * background, so the getters see new values straight away. Each getter falls back to -1 when its
 * key is absent, and the byte getters and the has-checks build on the kilobyte getters.
 */
package ru.pelraro.logic.mailboxquotas

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class SharedPrefMailQuotasStorage(private val context: Context, private val login: String) {

    private val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

    fun saveBoxQuotas(boxQuotas: BoxQuotas) {
        preferences.edit()
                .putInt(login + BOX_GENERAL_KEY, boxQuotas.boxGeneral)
                .putInt(login + BOX_SEND_KEY, boxQuotas.boxSend)
                .putInt(login + BOX_ATTACH_MAX_KEY, boxQuotas.boxAttach)
                .putInt(login + BOX_ATTACH_LINK_MAX_KEY, boxQuotas.boxLinkAttach)
                .apply()
    }

    /** The getters read the preferences on each call, so there is nothing cached to reload. */
    fun refresh() = Unit

    fun saveFilledBoxSize(filledBoxSize: Int) {
        preferences.edit().putInt(login + MBOX_SIZE_KEY, filledBoxSize).apply()
    }

    fun clearQuotas() {
        preferences.edit()
                .remove(login + BOX_GENERAL_KEY)
                .remove(login + BOX_SEND_KEY)
                .remove(login + BOX_ATTACH_MAX_KEY)
                .remove(login + BOX_ATTACH_LINK_MAX_KEY)
                .remove(login + MBOX_SIZE_KEY)
                .apply()
    }

    /**
     * A stored 0 counts here, so a 0 KB limit still reports quotas present; only -1 or an absent
     * key counts as none.
     */
    fun hasQuotas(): Boolean {
        return getAttachLimitKb() >= 0 || getLinkAttachLimitKb() >= 0
    }

    /**
     * Stricter than hasQuotas: a stored 0 means no link limit.
     */
    fun hasLinkAttachLimit(): Boolean {
        return getLinkAttachLimitKb() > 0
    }

    /**
     * -1 passes through unchanged; otherwise 5120 KB becomes 5120 * 1024 = 5242880 bytes, and
     * values above 2097151 KB exceed Int range and wrap.
     */
    fun getAttachLimitBytes(): Int {
        val attachLimitKb = getAttachLimitKb()
        return if (attachLimitKb == DEFAULT_INT) {
            DEFAULT_INT
        } else {
            attachLimitKb * BYTES_COUNT
        }
    }

    fun getAttachLimitKb(): Int {
        return preferences.getInt(login + BOX_ATTACH_MAX_KEY, DEFAULT_INT)
                .takeIf { it != DEFAULT_INT } ?: DEFAULT_INT
    }

    fun getFilledBoxSize(): Int {
        return preferences.getInt(login + MBOX_SIZE_KEY, DEFAULT_INT)
    }

    fun getLinkAttachLimitBytes(): Int {
        val linkAttachLimitKb = getLinkAttachLimitKb()
        return if (linkAttachLimitKb == DEFAULT_INT) {
            DEFAULT_INT
        } else {
            linkAttachLimitKb * BYTES_COUNT
        }
    }

    fun getLinkAttachLimitKb(): Int {
        return preferences.getInt(login + BOX_ATTACH_LINK_MAX_KEY, DEFAULT_INT)
                .takeIf { it != DEFAULT_INT } ?: DEFAULT_INT
    }

    fun getBoxGeneralLimit(): Int {
        return preferences.getInt(login + BOX_GENERAL_KEY, DEFAULT_INT)
    }

    companion object {
        private const val DEFAULT_INT = -1

        private const val BOX_GENERAL_KEY = "box_general"
        private const val BOX_SEND_KEY = "box_send"
        private const val BOX_ATTACH_MAX_KEY = "attach"
        private const val BOX_ATTACH_LINK_MAX_KEY = "link_attach"
        private const val MBOX_SIZE_KEY: String = "mbox_size"

        private const val BYTES_COUNT = 1024
    }
}

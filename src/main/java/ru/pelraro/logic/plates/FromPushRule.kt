/*
 * Keeps the id of a message opened from a push in a `PeriodStorage`, under a single key.
 * `markFromPush` stores the id, `isFromPush` compares against it, and `clearFromPush` overwrites
 * it.
 */
package ru.pelraro.logic.plates

import android.text.TextUtils

class FromPushRule(private val inMemoryStorage: PeriodStorage) {

    fun isFromPush(messageId: String): Boolean {
        val stored = inMemoryStorage.getString(PUSH_MESSAGE_ID_KEY)
        // A missing stored value gives false.
        return stored?.let {
            TextUtils.equals(it, messageId)
        } ?: false
    }

    fun clearFromPush() = inMemoryStorage.putString(PUSH_MESSAGE_ID_KEY, "")

    fun markFromPush(messageId: String) {
        inMemoryStorage.putString(PUSH_MESSAGE_ID_KEY, messageId)
    }

    private companion object {
        private const val PUSH_MESSAGE_ID_KEY = "message_from_push"
    }
}

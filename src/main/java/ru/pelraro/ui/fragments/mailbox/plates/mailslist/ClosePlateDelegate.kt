/*
 * Remembers, per account, which payment plates the user has closed, using shared preferences, and
 * exposes the config switch for mail-list plates. markPlateClosed writes a message key and, in
 * thread representation, also a thread key. canShowPlate rejects a plate if either key is set.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist

import android.content.Context
import androidx.core.content.edit
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.util.LoopSharedPreferences
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ClosePlateDelegate")
class ClosePlateDelegate(context: Context, private val account: String) {

    /**
     * The config is read once when the delegate is created.
     */
    private val config = ConfigurationRepository.from(context).getConfiguration().getMailsListPaymentPlatesConfig()
    private val preferences = LoopSharedPreferences.forListPlates(context)

    fun isPlateEnabled(): Boolean {
        return config.getEnabled()
    }

    fun canShowPlate(messageId: String, threadId: String?): Boolean {
        log.d("Checking if plate for message $messageId can be shown...")
        // The message key is checked first. The thread key is checked only when threadId is
        // non-null, so a closed thread hides plates for all its messages.
        return when {
            preferences.getBoolean(messageKey(messageId), false) -> {
                log.d("Plate has been closed before for this message!")
                false
            }
            threadId != null && preferences.getBoolean(threadKey(threadId), false) -> {
                log.d("Plate has been closed before for the whole thread!")
                false
            }
            else -> {
                log.d("Yes, it can be shown!")
                true
            }
        }
    }

    fun markPlateClosed(messageId: String, threadId: String?, isThreadRepresentation: Boolean) {
        // androidx edit applies the changes asynchronously when the block ends.
        preferences.edit {
            putBoolean(messageKey(messageId), true)
            // Closing in message view hides only that message. The thread key needs a non-blank id
            // and thread representation.
            if (!threadId.isNullOrBlank() && isThreadRepresentation) {
                putBoolean(threadKey(threadId), true)
            }
        }
    }

    /**
     * The account is part of each key, so identical ids under two accounts stay independent, for
     * example "plate_was_closed_a_5" for account a.
     */
    private fun messageKey(messageId: String) = "plate_was_closed_${account}_$messageId"
    private fun threadKey(threadId: String) = "plate_was_closed_for_thread_${account}_$threadId"

    companion object {
        private val log = Log.getLog(ClosePlateDelegate::class.java)
    }
}

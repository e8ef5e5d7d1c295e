/*
 * Keeps the create-event-from-email flag for one account in the default SharedPreferences, under a
 * key built from the login. save maps null to the resource default before writing.
 */
package ru.pelraro.ui.fragments.settings.application.create_event_from_email

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.fly.app.mail.R
import ru.pelraro.logic.content.AccountLocalStorage
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "CreateEventFromEmailAccountStorage")
class CreateEventFromEmailAccountStorage @JvmOverloads constructor(
    login: String,
    context: Context,
    private val defaultValue: Boolean = context.resources.getBoolean(R.bool.create_event_from_email),
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
) : AccountLocalStorage<Boolean>(login) {
    /**
     * For a login "a@b" the key is "create_event_from_email_a@b".
     */
    val prefKey: String = "create_event_from_email_$login"

    fun saveState(value: Boolean) {
        // The KTX edit block applies asynchronously by default, so the log below can run before
        // the write reaches disk.
        prefs.edit {
            putBoolean(prefKey, value)
        }
        LOG.i("State $value for $login has been saved")
    }

    public override fun save(value: Boolean?) {
        saveState(value ?: defaultValue)
    }

    companion object {
        private val LOG = Log.getLog(CreateEventFromEmailAccountStorage::class.java)
    }
}

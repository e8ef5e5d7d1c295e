/*
 * Backs the create-event-from-email checkbox. super.changeState() flips the stored value first.
 * The executor then reports analytics and asks DataManager to change auto sync. On success the new
 * value is saved for the account named by lastSyncToken; on error the stored value is rolled back
 * and an error message is posted.
 */
package ru.pelraro.ui.fragments.settings.application.create_event_from_email

import android.content.SharedPreferences
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.helpers.HelpersRepository
import ru.pelraro.settings.items.checkbox.CheckboxInteractorImpl
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "CreateEventFromEmailInteractor")
class CreateEventFromEmailInteractor(
    sharedPref: SharedPreferences,
    prefKey: String,
    defaultValue: Boolean,
    private val analytics: MailAppAnalytics,
    private val dataManager: DataManager,
    private val executor: CoroutineExecutor,
) : CheckboxInteractorImpl(sharedPref, prefKey, defaultValue) {

    init {
        // Binds the executor to this interactor's scope before any task runs.
        executor.attachScope(scope)
        LOG.i("init, state is $isEnabled")
    }

    override fun changeState() {
        super.changeState()
        // Read after super.changeState(), so this is the state after the toggle; the callbacks
        // close over this copy.
        val newState = isEnabled
        val applicationContext = dataManager.applicationContext
        LOG.i("Changing event auto generation state to $newState")
        executor.execute { _, _ ->
            analytics.createEventFromEmailCheckboxStateChange(newState)
            dataManager.setAutoSync(newState, object : HelpersRepository.UpdateOperationListener {
                override fun onSuccess() {
                    // When lastSyncToken is null, nothing is stored for any account, though the
                    // checkbox keeps the new value.
                    dataManager.lastSyncToken?.let { login ->
                        CreateEventFromEmailAccountStorage(login, applicationContext).saveState(newState)
                        LOG.i("State for $login has been changed to $newState")
                    }
                }

                override fun onError() {
                    // Writes the opposite of newState; for example, a failed switch to true stores
                    // false again.
                    writeState(!newState)
                    getErrorMessage().setValue(R.string.create_event_from_email_preference_sync_fail)
                    analytics.createEventFromEmailCheckboxError()
                    LOG.e("State change error, rollback to ${!newState} state")
                }
            })
        }
    }

    companion object {
        private val LOG = Log.getLog(CreateEventFromEmailInteractor::class.java)
    }
}

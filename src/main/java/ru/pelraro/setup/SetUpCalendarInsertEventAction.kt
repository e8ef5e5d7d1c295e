/*
 * Enables or disables the calendar insert-event activity component each time the configuration
 * loads. setUp stores the application context and adds a listener to InitConfigurationRepoManager.
 * Each callback reads the calendar feature and the configuration's insert-event flag, and it
 * enables the component only when both are true; otherwise it disables it. The state change goes
 * through PackageManagerUtil with DONT_KILL_APP, so the running process stays alive.
 */
package ru.pelraro.setup

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import ru.pelraro.MailApplication
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator
import ru.pelraro.utils.safeutils.PackageManagerUtil

@LogConfig(logTag = "SetUpCalendarInsertEventAction")
class SetUpCalendarInsertEventAction : SetUp {

    companion object {
        private val log = Log.getLog(SetUpCalendarInsertEventAction::class.java)
        private const val INSERT_EVENT_ACTIVITY_NAME =
            "ru.pelraro.ui.portal.CalendarInsertEventActivity"
    }

    /**
     * Null until setUp runs, and the context?.run block skips the component change while it is
     * null.
     */
    private var context: Context? = null
    private val configListener = InitConfigurationRepoManager.LoadActualConfigurationListener { onConfigLoaded() }

    private fun onConfigLoaded() {
        val hasCalendarFeature = CommonDataManager.getInstance(context).hasFeature(MailFeature.calendar, context)
        val config = ConfigurationRepository.from(context).configuration
        val shouldInsertEvent = config.calendarConfig.isInsertEventEnabled
        context?.run {
            if (hasCalendarFeature && shouldInsertEvent) {
                enableInsertEventAction(this)
            } else {
                disableInsertEventAction(this)
            }
        }
    }

    private fun disableInsertEventAction(context: Context) {
        log.d("On disable calendar insert event action")
        setComponentState(context, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
    }

    private fun enableInsertEventAction(context: Context) {
        log.d("On enable calendar insert event action")
        setComponentState(context, PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
    }

    /**
     * ComponentName takes its package from the given context and combines it with the fixed
     * activity class name.
     */
    private fun setComponentState(context: Context, newState: Int) {
        PackageManagerUtil.createInitiator(context)
            .setComponentEnabled(
                ComponentName(context, INSERT_EVENT_ACTIVITY_NAME),
                newState,
                PackageManager.DONT_KILL_APP
            ).withDefault(null).execute()
    }

    override fun setUp(app: MailApplication) {
        // The context is stored before the listener is added, because the listener reads it as
        // soon as configuration loads.
        context = app.applicationContext
        Locator.from(context).locate(InitConfigurationRepoManager::class.java).addListener(configListener)
    }
}

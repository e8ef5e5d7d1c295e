package ru.pelraro.ui.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import java.util.GregorianCalendar
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.calendar.api.CreateEventData
import ru.pelraro.calendar.api.navigation.CalendarFeature
import ru.pelraro.logic.content.DataManager
import ru.pelraro.portal.app.adapter.di.Portal

/**
 * Turns an "insert calendar event" intent of another app into a new event of the calendar.
 * A recreated activity (saved state present) has handled its intent already.
 */
class CalendarIntentHandler(
    private val activity: Activity,
    private val dataManager: DataManager,
    private val analytics: MailAppAnalytics
) {

    @JvmOverloads
    fun handleIntent(intent: Intent?, savedInstanceState: Bundle? = null) {
        if (intent == null || savedInstanceState != null || !isInsertEvent(intent)) return
        val from = CreateEventFrom.THIRD_PARTY_APP.createContent
        val feature = Portal.getFeatureProvider().getFeature(CalendarFeature::class.java)
        if (feature == null) {
            analytics.onCalendarFailedCreateNewEvent(from)
            return
        }
        feature.createEvent(toEventData(intent, from))
        analytics.onCalendarCreateNewEvent(from)
        // The intent is consumed, so a later onNewIntent or recreation does not create it again.
        intent.action = null
    }

    private fun isInsertEvent(intent: Intent): Boolean {
        if (intent.action != Intent.ACTION_INSERT && intent.action != Intent.ACTION_INSERT_OR_EDIT) return false
        val type = intent.type ?: activity.contentResolver.getType(intent.data ?: return false)
        return type == EVENT_TYPE || intent.data?.authority == CalendarContract.AUTHORITY
    }

    private fun toEventData(intent: Intent, from: String) = CreateEventData(
        createdFrom = from,
        title = intent.getStringExtra(CalendarContract.Events.TITLE).orEmpty(),
        attendees = intent.getStringExtra(Intent.EXTRA_EMAIL)
            ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet() ?: emptySet(),
        description = intent.getStringExtra(CalendarContract.Events.DESCRIPTION).orEmpty(),
        location = intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION).orEmpty(),
        begin = intent.timeExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME),
        end = intent.timeExtra(CalendarContract.EXTRA_EVENT_END_TIME),
        isFullDay = intent.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
    )

    private fun Intent.timeExtra(name: String): GregorianCalendar? {
        if (!hasExtra(name)) return null
        return GregorianCalendar().apply { timeInMillis = getLongExtra(name, 0L) }
    }

    private companion object {
        const val EVENT_TYPE = "vnd.android.cursor.item/event"
    }
}

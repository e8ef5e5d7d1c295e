package ru.pelraro.ui.calendar

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.calendar.api.CreateEventData
import ru.pelraro.calendar.api.navigation.CalendarFeature
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.NetworkManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.portal.app.adapter.di.Portal

/**
 * Creates a calendar event from the open letter: its subject becomes the title, its sender and
 * recipients the attendees, its plain text the description.
 */
class CalendarCreateEventDelegate(
    private val fragment: Fragment,
    private val dataManager: DataManager,
    private val analytics: MailAppAnalytics,
    private val networkManager: NetworkManager
) {

    fun createEvent(headerInfo: HeaderInfo?, messageContent: MailMessageContent?) {
        val from = CreateEventFrom.MAIL_VIEW.createContent
        analytics.onCalendarCreateEventClick(from)
        val feature = Portal.getFeatureProvider().getFeature(CalendarFeature::class.java)
        if (feature == null || messageContent == null || !networkManager.isNetworkAvailable()) {
            analytics.onCalendarFailedCreateNewEvent(from)
            fragment.context?.let { Toast.makeText(it, R.string.network_error, Toast.LENGTH_SHORT).show() }
            return
        }
        val attendees = listOfNotNull(messageContent.from, messageContent.to)
            .flatMap { it.split(',') }
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toSet()
        feature.createEvent(
            CreateEventData(
                createdFrom = from,
                title = messageContent.subject.orEmpty(),
                attendees = attendees,
                description = messageContent.bodyPlain.orEmpty()
            )
        )
        analytics.onCalendarCreateNewEvent(from)
    }
}

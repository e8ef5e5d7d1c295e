package ru.pelraro.portal

import android.app.Application
import ru.pelraro.calendar.CalendarAppAdapter
import ru.pelraro.calendar.api.tools.CalendarTools
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.kit.config.AppAdapterResolver
import ru.pelraro.portal.kit.config.MailApiHostResolver
import ru.pelraro.portal.kit.config.MarusiaHostResolver
import ru.pelraro.portal.kit.config.PortalMailAppConfiguration
import ru.pelraro.portal.kit.config.search.SearchHostResolver
import ru.pelraro.portal.kit.configuration.PortalKitConfiguration
import ru.pelraro.todo.TodoAppAdapter
import ru.pelraro.ui.portal.MailAppAdapter

class PortalKitInitializerImpl {

    /**
     * The apps are the mail app, the resolver's app, the calendar and the tasks, which read their
     * addresses from configuration; the other parameters do not affect the result.
     */
    fun createConfiguration(
        app: Application,
        isDebug: Boolean,
        appAdapterResolver: AppAdapterResolver,
        marusiaHostResolver: MarusiaHostResolver,
        configuration: PortalMailAppConfiguration,
        searchHostResolver: SearchHostResolver,
        mailApiHostResolver: MailApiHostResolver,
        logger: Logger,
        calendarTools: CalendarTools,
    ) = PortalKitConfiguration(
        0,
        "",
        mutableListOf(MailAppAdapter.create(app), appAdapterResolver.createAppAdapter(), CalendarAppAdapter(configuration.getCalendarConfiguration()), TodoAppAdapter(app)),
        "",
        emptyList(),
        emptyList(),
        emptySet(),
        emptyList()
    )
}

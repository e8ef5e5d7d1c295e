package ru.pelraro.portal

import android.app.Application
import ru.pelraro.calendar.CalendarAppAdapter
import ru.pelraro.calendar.api.tools.CalendarTools
import ru.pelraro.config.Configuration.Portal.Notifications.Status
import ru.pelraro.config.ConfigurationRepository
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
     * addresses from configuration; those whose notifications the configuration's portal
     * notifications turn on (all, the custom filter's, or all but the filter's) may get
     * notifications. The other parameters do not affect the result.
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
    ): PortalKitConfiguration {
        val apps = mutableListOf(MailAppAdapter.create(app), appAdapterResolver.createAppAdapter(), CalendarAppAdapter(configuration.getCalendarConfiguration()), TodoAppAdapter(app))
        val notifications = ConfigurationRepository.from(app).configuration.portal.notifications
        val notificationsEnabledApps = apps.map { it.appId }.filter {
            when (notifications.value0) {
                Status.ALL -> true
                Status.WHITE_LIST -> it in notifications.value1
                Status.BLACK_LIST -> it !in notifications.value1
                else -> false
            }
        }
        return PortalKitConfiguration(0, "", apps, "", emptyList(), emptyList(), emptySet(), emptyList(), notificationsEnabledApps)
    }
}

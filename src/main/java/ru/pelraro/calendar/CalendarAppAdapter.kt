package ru.pelraro.calendar

import com.fly.app.mail.R
import ru.pelraro.logic.portal.DualModeService
import ru.pelraro.portal.app.adapter.web.BaseWebAppAdapter
import ru.pelraro.portal.kit.config.PortalMailAppConfiguration

/**
 * The portal's calendar app: the configured calendar page in a web tab. The address is read each
 * time the tab is made, so a configuration loaded later applies.
 */
class CalendarAppAdapter(
    private val calendarConfig: PortalMailAppConfiguration.CalendarConfiguration
) : BaseWebAppAdapter() {

    override val appId get() = DualModeService.CALENDAR.portalServiceId

    override val url get() = calendarConfig.getPortalCalendarUrl()

    override val tabIndex = R.drawable.calendar_logo

    override val tabWeight = R.string.calendar
}

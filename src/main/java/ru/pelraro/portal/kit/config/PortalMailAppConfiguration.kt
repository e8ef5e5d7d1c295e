package ru.pelraro.portal.kit.config

/**
 * Groups interfaces naming each configuration area; only the calendar's declares a member here.
 */
interface PortalMailAppConfiguration {
    fun getCalendarConfiguration(): CalendarConfiguration

    interface GeneralConfiguration
    interface WebViewConfiguration
    interface NotificationsConfiguration
    interface CalendarConfiguration {
        /** The address of the portal's calendar page. */
        fun getPortalCalendarUrl(): String
    }
    interface CalendarPlatesConfig
    interface MLPlateConfig
    interface CalendarOfflineModeConfiguration
    interface AutoUpdateOfflineBundleConfiguration
    interface OfflineBundlePreferredVersion
    interface WebCalendarConfig
    interface TodoConfiguration
    interface MarusiaConfiguration
    interface PulseConfiguration
    interface CloudConfiguration
    interface SearchConfiguration
}

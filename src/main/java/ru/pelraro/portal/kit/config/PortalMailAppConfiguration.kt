package ru.pelraro.portal.kit.config

/**
 * Groups marker interfaces naming each configuration area; none declares members here.
 */
interface PortalMailAppConfiguration {
    fun getCalendarConfiguration(): CalendarConfiguration

    interface GeneralConfiguration
    interface WebViewConfiguration
    interface NotificationsConfiguration
    interface CalendarConfiguration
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

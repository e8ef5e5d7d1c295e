/*
 * Adapts the mail app's settings for the portal kit by wrapping Configuration,
 * ConfigurationRepository, SearchConfig and WebViewLinkProvider in one nested adapter per section.
 * The constructor builds each adapter once and keeps it in a private field. Of these fields, the
 * calendar adapter is the one returned through getCalendarConfiguration. Most adapters keep the
 * Configuration passed in, but the calendar one keeps the repository and reads its configuration
 * on every call.
 */
package ru.pelraro.setup

import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.search.SearchConfig
import ru.pelraro.portal.kit.config.PortalMailAppConfiguration
import ru.pelraro.webcomponent.utils.WebViewLinkProvider

class PortalMailAppConfigurationImpl(
    configRepo: ConfigurationRepository,
    config: Configuration,
    searchConfiguration: SearchConfig,
    webViewLinkProvider: WebViewLinkProvider
) : PortalMailAppConfiguration {

    /**
     * Every section adapter is created once, here, and lives as long as this object.
     */
    private val generalConfig = GeneralConfigurationImpl(config)
    private val webViewConfig = WebViewConfigurationImpl(config, webViewLinkProvider)
    private val calendarConfig = CalendarConfigurationImpl(configRepo)
    private val todoConfig = TodoConfigurationImpl(config)
    private val marusiaConfig = MarusiaConfigurationImpl(config)
    private val pulseConfig = PulseConfigurationImpl(config)
    private val cloudConfig = CloudConfigurationImpl(config)
    private val searchConfig = SearchConfigImpl(searchConfiguration)

    /**
     * Returns the same instance on every call.
     */
    override fun getCalendarConfiguration(): PortalMailAppConfiguration.CalendarConfiguration = calendarConfig

    class GeneralConfigurationImpl(private val config: Configuration) : PortalMailAppConfiguration.GeneralConfiguration

    class WebViewConfigurationImpl(
        private val config: Configuration,
        private val webViewLinkProvider: WebViewLinkProvider
    ) : PortalMailAppConfiguration.WebViewConfiguration

    /**
     * Takes the repository rather than a Configuration, so the URL comes from whatever
     * configuration the repository holds when the method is called.
     */
    class CalendarConfigurationImpl(private val configRepository: ConfigurationRepository) : PortalMailAppConfiguration.CalendarConfiguration {
        override fun getPortalCalendarUrl(): String = configRepository.configuration.calendarTodoConfig.portalCalendarUrl
    }

    /**
     * These nested adapters take no constructor arguments and declare no members beyond the
     * interface they implement.
     */
    class CalendarPlatesConfiguration : PortalMailAppConfiguration.CalendarPlatesConfig

    class MLPlateConfiguration : PortalMailAppConfiguration.MLPlateConfig

    class MailCalendarOfflineModeConfiguration : PortalMailAppConfiguration.CalendarOfflineModeConfiguration

    class AutoUpdateOfflineBundleConfigurationImpl : PortalMailAppConfiguration.AutoUpdateOfflineBundleConfiguration

    class OfflineBundlePreferredVersionImpl : PortalMailAppConfiguration.OfflineBundlePreferredVersion

    class WebCalendarConfigImpl : PortalMailAppConfiguration.WebCalendarConfig

    class TodoConfigurationImpl(private val config: Configuration) : PortalMailAppConfiguration.TodoConfiguration

    class MarusiaConfigurationImpl(private val config: Configuration) : PortalMailAppConfiguration.MarusiaConfiguration

    class PulseConfigurationImpl(private val config: Configuration) : PortalMailAppConfiguration.PulseConfiguration

    class CloudConfigurationImpl(private val config: Configuration) : PortalMailAppConfiguration.CloudConfiguration

    class SearchConfigImpl(private val config: SearchConfig) : PortalMailAppConfiguration.SearchConfiguration

    /**
     * Private, so only this class can create it.
     */
    private class NotificationsConfigurationImpl : PortalMailAppConfiguration.NotificationsConfiguration

}

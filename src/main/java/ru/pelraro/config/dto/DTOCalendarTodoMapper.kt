package ru.pelraro.config.dto

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.AnalyticsSender
import ru.pelraro.mailapp.DTOConfiguration

/**
 * analyticsSender is used here only to report pattern syntax errors.
 */
class DTOCalendarTodoMapper(
        private val analyticsSender: AnalyticsSender
) : DTOMapper<DTOConfiguration.Config.CalendarTodo, Configuration.CalendarTodoConfig> {

    private fun compilePatterns(urls: List<String>, fieldName: String): List<Pattern> {
        return try {
            urls.map { urlPattern -> Pattern.compile(urlPattern) }
        } catch (e: PatternSyntaxException) {
            // One bad entry discards the whole list; the error is reported to analytics
            analyticsSender.sendConfigPatternSyntaxError(
                    fieldName,
                    "bad_type",
                    "default_substituted"
            )
            emptyList()
        }
    }

    /**
     * The enabled flag, CDN host and manifest path are copied as they are. Only the preferred
     * version is transformed.
     */
    private fun toAutoUpdateOfflineBundle(autoUpdateOfflineBundle: DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle): Configuration.CalendarTodoConfig
    .CalendarOfflineMode.AutoUpdateOfflineBundle {
        return Configuration.CalendarTodoConfig.CalendarOfflineMode.AutoUpdateOfflineBundle(
            autoUpdateOfflineBundle.isEnabled(),
            toBundleVersion(autoUpdateOfflineBundle.getPreferredVersion()),
            autoUpdateOfflineBundle.getCdnHost(),
            autoUpdateOfflineBundle.getReleaseManifestPath()
        )
    }

    private fun toCalendarOfflineMode(offlineMode: DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode): Configuration.CalendarTodoConfig
    .CalendarOfflineMode {
        // Intercept URLs stay as strings, while offline critical URLs are compiled and any failure
        // is reported as "offline_critical_urls".
        return Configuration.CalendarTodoConfig.CalendarOfflineMode(
            offlineMode.isEnabled(),
            offlineMode.getInterceptRequestUrls(),
            compilePatterns(offlineMode.getOfflineCriticalUrls(), "offline_critical_urls"),
            toAutoUpdateOfflineBundle(offlineMode.getAutoUpdateOfflineBundle())
        )
    }

    /**
     * Both parts must be non-null and non-empty. Major "2" with minor "" gives null, and "2" with
     * "5" gives Version("2", "5"). No numeric parsing is done.
     */
    private fun toBundleVersion(preferredVersion: DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion):
            Configuration.CalendarTodoConfig.CalendarOfflineMode.AutoUpdateOfflineBundle.Version? {
        val major = preferredVersion.getMajor()
        return if (major.isNullOrEmpty()) {
            null
        } else {
            preferredVersion.getMinor().let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    Configuration.CalendarTodoConfig.CalendarOfflineMode.AutoUpdateOfflineBundle.Version(
                        major,
                        it
                    )
                }
            }
        }
    }

    /**
     * Arguments are positional, so their order must match the constructor. Each of the four
     * compiled lists fails on its own, so one bad list empties only that field.
     */
    override fun map(from: DTOConfiguration.Config.CalendarTodo): Configuration.CalendarTodoConfig {
        return Configuration.CalendarTodoConfig(
                from.isTasksEnabled(),
                from.getPortalTasksUrl(),
                from.isCalendarEnabled(),
                from.getPortalCalendarUrl(),
                from.getCalendarNewEventUrl(),
                compilePatterns(from.getCriticalUrls(), "critical_urls"),
                compilePatterns(from.getPortalCriticalUrls(), "portal_critical_urls"),
                from.getPortalEnabledViews(),
                toCalendarOfflineMode(from.getCalendarOfflineMode()),
                compilePatterns(from.getPortalAuthFailedUrls(), "portal_auth_failed_urls"),
                from.getCalendarUrls(),
                from.isOpenMessageDeeplinkEnabled(),
                from.isOpenAttachDeeplinkEnabled(),
                from.isCreateEventFromMessageEnabled(),
                from.isCreateEventFromThirdPartyAppsEnabled(),
                from.getGraphQlApiUrl(),
                from.getAuthType(),
                from.isNotificationSnoozeButtonEnabled(),
                from.getCalendarForSpecificDayUrl(),
                from.getCalendarInvitationsUrl(),
                from.isSnackbarEventCreatedEnabled()
        )
    }

}

/*
 * Converts the portal section of the configuration DTO into the app's Portal model.
 * toConfiguration copies the plain flags, ids and lists straight across. Fields that need
 * interpretation go through private helpers: mode and status strings become enums, forced
 * positions become Ints, regex strings become compiled Patterns, tag settings become
 * DynamicStringTag sets, and the experiment block is checked for required fields. Malformed list
 * entries are logged and dropped instead of failing the whole mapping.
 */
package ru.pelraro.config.dto

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import ru.pelraro.config.Configuration.Portal
import ru.pelraro.config.Configuration.Portal.Notifications
import ru.pelraro.config.Configuration.Portal.SwitcherMode
import ru.pelraro.mailapp.DTOConfiguration.Config
import ru.pelraro.portal.app.adapter.notifications.tags.Tag
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.model.DynamicStringTag

@LogConfig(logLevel = Level.D, logTag = "DTOPortalMapper")
class DTOPortalMapper : DTOMapper<Config.Portal, Portal> {

    companion object {
        private val log = Log.getLog(DTOPortalMapper::class.java)
    }

    /**
     * Each value is parsed to an Int, and any entry that fails is logged and skipped; for example
     * {"a":"3","b":"x"} gives {"a":3}. Because the catch is on Exception, every parse failure only
     * drops its own entry.
     */
    private fun parseAppPositions(appForcedPositions: Map<String, String>): Map<String, Int> {
        return appForcedPositions.entries.mapNotNull {
            try {
                Pair(it.key, Integer.parseInt(it.value))
            } catch (e: Exception) {
                log.e("App position $it parse error", e)
                null
            }
        }.toMap()
    }

    /**
     * Returns null as soon as app id, experiment id, importance or channel name is null or empty.
     * A partial experiment block therefore turns the experiment off rather than producing one with
     * blank fields. The sound and vibration flags are copied as they are.
     */
    private fun mapExperiment(experiment: Config.Portal.Notifications.Experiment) : Portal.Notifications.Experiment? {
        val appId = experiment.getAppId()
        if(appId.isNullOrEmpty()) return null
        val experimentId = experiment.experimentId
        if(experimentId.isNullOrEmpty()) return null
        val importance = experiment.importance
        if(importance.isNullOrEmpty()) return null
        val channelName = experiment.experimentChannelName
        if(channelName.isNullOrEmpty()) return null
        return Portal.Notifications.Experiment(
            appId,
            experimentId,
            importance,
            channelName,
            experiment.isSoundEnabled,
            experiment.isVibrationEnabled
        )
    }

    /**
     * Invalid regexes in the analytics parameter list are removed by compilePattern through
     * mapNotNull, so one bad pattern does not discard the others. The muted apps list is passed
     * through unchanged.
     */
    private fun mapNotifications(config: Config.Portal.Notifications): Notifications {
        val status: Notifications.Status = parseStatus(config.enabled)
        val appsFilter = config.mutedApps
        val analyticParamPatterns = config.paramsFromDlToSendInAnalytic
            .mapNotNull(::compilePattern)
            .toSet()
        val tagSettings: Map<String, Set<Tag>> = mapTagSettings(config.tagSettings)
        val isUniqueAppIconsEnabled = config.isUniqueAppIconsEnabled
        val experiment = mapExperiment(config.experiment)
        val isSummaryTextEnabled = config.isSummaryTextEnabled
        return Notifications(
            status,
            appsFilter,
            analyticParamPatterns,
            tagSettings,
            isUniqueAppIconsEnabled,
            experiment,
            isSummaryTextEnabled
        )
    }

    /**
     * Matching is exact and case-sensitive: "white_list" gives WHITE_LIST, but "WHITE_LIST", an
     * empty string or any unknown value falls through to NONE.
     */
    private fun parseStatus(status: String): Notifications.Status {
        return when (status) {
            "white_list" -> Notifications.Status.WHITE_LIST
            "black_list" -> Notifications.Status.BLACK_LIST
            "all" -> Notifications.Status.ALL
            else -> Notifications.Status.NONE
        }
    }

    /**
     * Returns null on a syntax error such as "[abc", which has an unclosed character class, so
     * callers that use mapNotNull simply skip it.
     */
    private fun compilePattern(regex: String): Pattern? {
        return try {
            Pattern.compile(regex)
        } catch (pse: PatternSyntaxException) {
            log.e("Failed to parse pattern!", pse)
            null
        }
    }

    /**
     * Unlike parseStatus, this match ignores case, so "force" and "Force" both give FORCE.
     * Anything else, including an empty string, gives MANUAL.
     */
    private fun parseSwitcherMode(mode: String): SwitcherMode = when {
        mode.equals("FORCE", ignoreCase = true) -> SwitcherMode.FORCE
        mode.equals("SOFT", ignoreCase = true) -> SwitcherMode.SOFT
        else -> SwitcherMode.MANUAL
    }

    /**
     * The result is keyed by app id, and associate keeps the last entry when two settings share an
     * app id. Each tag becomes a DynamicStringTag built from its name and id.
     */
    private fun mapTagSettings(settings: List<Config.Portal.Notifications.PortalAppsTagSettings>): Map<String, Set<Tag>> {
        return settings.associate {settings ->
            settings.getAppId() to settings.tags.mapTo(mutableSetOf()) { tag ->
                DynamicStringTag(tag.tagName, tag.tagId)
            }
        }
    }

    /**
     * The Portal constructor arguments are positional, so the order of this list must match
     * Portal's parameter order. appIdsForChildren is converted to a Set, which drops duplicate
     * ids.
     */
    fun toConfiguration(from: Config.Portal): Portal {
        val isPortalModeEnabled = from.isPortalModeEnabled
        val isEnabledForNew = from.isEnabledForNew
        val maxFragmentsCount = from.maxFragmentsCount
        val isWithPromoDialog = from.isWithPromoDialog
        val isLeaveButtonEnabled = from.isLeaveButtonEnabled
        val isEnterButtonEnabled = from.isEnterButtonEnabled
        val isAppsChooserInSettingsEnabled = from.isAppsChooserInSettingsEnabled
        val switcherMode = parseSwitcherMode(from.switcherMode)
        val secretPhrase = from.secretPhrase
        val enabledAppIds = from.enabledAppIds
        val homePageAppId = from.homePageAppId
        val prefetchAppIds = from.prefetchAppIds
        val isUseLayerTypeRefresh = from.isUseLayerTypeRefresh
        val isShowDisabledServiceInMenu = from.isShowDisabledServiceInMenu
        val notifications = mapNotifications(from.notifications)
        val appForcedPositions = parseAppPositions(from.appForcedPositions)
        val prefetchAppsTimeout = from.prefetchAppsTimeout
        val appIdsForChildren: Set<String> = from.appIdsForChildren.toSet()
        return Portal(
            isPortalModeEnabled,
            isEnabledForNew,
            maxFragmentsCount,
            isWithPromoDialog,
            isLeaveButtonEnabled,
            isEnterButtonEnabled,
            isAppsChooserInSettingsEnabled,
            switcherMode,
            secretPhrase,
            enabledAppIds,
            homePageAppId,
            prefetchAppIds,
            isUseLayerTypeRefresh,
            isShowDisabledServiceInMenu,
            notifications,
            appForcedPositions,
            prefetchAppsTimeout,
            appIdsForChildren
        )
    }
}

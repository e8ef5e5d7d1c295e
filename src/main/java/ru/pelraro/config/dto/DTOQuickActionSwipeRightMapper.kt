/*
 * Builds the right-swipe quick action config from the quickActionSwipeRight block of the full
 * configuration DTO. Its three flags are copied as they are, and the default action text is turned
 * into an enum by parseQuickAction.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOQuickActionSwipeRightMapper : DTOMapper<DTOConfiguration.Config, Configuration.QuickActionSwipeRightConfig> {

    /**
     * Matching ignores case, so "delete" or "Archive" are accepted; any other text falls back to
     * NONE rather than failing.
     */
    private fun parseQuickAction(action: String): Configuration.QuickActionSwipeRightConfig.QuickAction {
        return when {
            action.equals("DELETE", true) -> Configuration.QuickActionSwipeRightConfig.QuickAction.DELETE
            action.equals("ARCHIVE", true) -> Configuration.QuickActionSwipeRightConfig.QuickAction.ARCHIVE
            action.equals("READ", true) -> Configuration.QuickActionSwipeRightConfig.QuickAction.READ
            else -> Configuration.QuickActionSwipeRightConfig.QuickAction.NONE
        }
    }

    override fun map(from: DTOConfiguration.Config): Configuration.QuickActionSwipeRightConfig {
        return Configuration.QuickActionSwipeRightConfig(
                from.quickActionSwipeRight.isEnabled,
                from.quickActionSwipeRight.isVibrate,
                from.quickActionSwipeRight.isEnabledForCustomArchiveFolders,
                parseQuickAction(from.quickActionSwipeRight.defaultAction)
        )
    }
}

/*
 * Maps the mail list view DTO to MailsListViewConfig by upper-casing each setting string and
 * resolving it with the enum's valueOf.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.ForceAvatarsAndSnippetsStrategy
import ru.pelraro.config.GroupingTypeConfig
import ru.pelraro.config.MailsListViewConfig
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOMailsListViewMapper : DTOMapper<DTOConfiguration.Config.MailsListView, MailsListViewConfig> {

    /**
     * The snippet and avatar strategies have no fallback, so a string with no matching constant
     * makes valueOf throw IllegalArgumentException out of map.
     */
    override fun map(from: DTOConfiguration.Config.MailsListView) = MailsListViewConfig(
        forceHideSnippetSettings = ForceAvatarsAndSnippetsStrategy.valueOf(from.forceHideSnippetSettings.uppercase()),
        forceHideAvatarSettings = ForceAvatarsAndSnippetsStrategy.valueOf(from.forceHideAvatarSettings.uppercase()),
        groupingType = try {
            GroupingTypeConfig.valueOf(from.useGrouping.uppercase())
        } catch (e: Exception) {
            // Any exception, such as an unknown grouping name, falls back to NONE so the mapping
            // does not fail.
            GroupingTypeConfig.NONE
        },
        isGroupingSettingDefaultValue = from.isGroupingSettingDefaultValue
    )
}

package ru.pelraro.config

/**
 * Holds the mail list's snippet, avatar and grouping settings together.
 */
data class MailsListViewConfig(
        val forceHideSnippetSettings: ForceAvatarsAndSnippetsStrategy,
        val forceHideAvatarSettings: ForceAvatarsAndSnippetsStrategy,
        val groupingType: GroupingTypeConfig,
        val isGroupingSettingDefaultValue: Boolean
) {
    /** Whether letters are grouped when the user has not chosen: the configured default. */
    val groupingEnabled: Boolean
        get() = isGroupingSettingDefaultValue
}

/*
 * Decides which appearance settings rows to show by checking remote features, configuration,
 * stored preferences, portal state and smart sort availability, then publishes the list once.
 * During onCreate every add step appends to one shared list in a fixed sequence, so that sequence
 * is the row order. The list is set on itemsChannel only after all checks have run. Portal rows
 * also log an analytics impression each time they are added.
 */
package ru.pelraro.ui.fragments.settings.appearance

import android.content.Context
import android.preference.PreferenceManager

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.config.ForceAvatarsAndSnippetsStrategy
import ru.pelraro.config.GroupingTypeConfig
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.portal.PortalManager
import ru.pelraro.settings.screen.SettingsInteractor
import ru.pelraro.ui.fragments.settings.smartsort.MetaThreadType
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager

class AppearanceSettingsInteractor(
    private val context: Context,
    private val config: Configuration,
    private val dataManager: DataManager,
    private val smartSortManager: SmartSortManager,
    private val portalManager: PortalManager,
    private val analytics: MailAppAnalytics
) : SettingsInteractor<AppearanceSettingsItems>() {

    override val itemsChannel: DataChannel<List<AppearanceSettingsItems>> = dataChannel()
    private val items: MutableList<AppearanceSettingsItems> = mutableListOf()

    /**
     * The order of these calls is the display order, so moving a call moves its row on screen.
     */
    override fun onCreate() {
        addPortalItems()
        addPulseOnEmptyStateItem()
        addDarkThemeItem()
        addThemePickerItem()
        addAvatarAndSnippetItems()
        addThreadItems()
        addPrivacyItem()
        addMessageListGroupingItem()

        itemsChannel.setValue(items)
    }

    private fun addPulseOnEmptyStateItem() {
        if (dataManager.isFeatureAvailable(MailFeature.pulseOnEmptyStateCheckbox, context)) {
            items.add(AppearanceSettingsItems.PULSE_ON_EMPTY_STATE)
        }
    }

    private fun addDarkThemeItem() {
        if (config.getDarkThemeConfig().isEnabled()) {
            items.add(AppearanceSettingsItems.DARK_THEME)
        }
    }

    private fun addMessageListGroupingItem() {
        if (config.getMailsListViewConfig().groupingType != GroupingTypeConfig.NONE) {
            items.add(AppearanceSettingsItems.MESSAGE_LIST_GROUPING)
        }
    }

    private fun addAvatarAndSnippetItems() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Defaults to true when the key has never been written, which hides the row under any
        // forcing strategy other than NONE.
        val avatarsPrefValue = prefs.getBoolean("prefs_key_appearance_avatar_last_value", true)
        if (shouldShowForcedSetting(avatarsPrefValue, config.getMailsListViewConfig().forceHideAvatarSettings)) {
            items.add(AppearanceSettingsItems.AVATAR_IN_MESSAGE_LIST)
        }

        val snippetsPrefValue = prefs.getBoolean("prefs_key_appearance_snippets_last_value", true)
        if (shouldShowForcedSetting(snippetsPrefValue, config.getMailsListViewConfig().forceHideSnippetSettings)) {
            items.add(AppearanceSettingsItems.MESSAGE_SNIPPETS)
        }
    }

    private fun addPrivacyItem() {
        val mailLinkWebVersionDisabled = config.isMailLinkWebVersionDisabled()
        // Both conditions must hold, and when the web version link is not disabled the feature
        // flag is not queried at all.
        val isPrivacyFeatureAvailable = mailLinkWebVersionDisabled &&
                dataManager.isFeatureEnabledFor(dataManager.lastSyncToken, MailFeature.httpOnlyTen)

        if (isPrivacyFeatureAvailable) {
            items.add(AppearanceSettingsItems.PRIVACY)
        }
    }

    private fun addPortalItems() {
        if (portalManager.isPortalVisible()) {
            items.add(AppearanceSettingsItems.PORTAL_MODE_TOGGLE)
            analytics.onPortalEnableButtonInSettingsShown()
        }

        // Checked separately from visibility, so both portal rows can appear together.
        if (portalManager.isPortalOpen()) {
            items.add(AppearanceSettingsItems.PORTAL_APPS_CHOOSER)
            analytics.onPortalChooseAppsInSettingsShown()
        }
    }

    private fun addThemePickerItem() {
        if (dataManager.isFeatureEnabledFor(dataManager.lastSyncToken, MailFeature.themePicker, context)) {
            items.add(AppearanceSettingsItems.THEME_PICKER)
        }
    }

    private fun addThreadItems() {
        // The two modes exclude each other: checkbox mode may add the threads checkbox and smart
        // sort rows, while the other mode always adds only the threads screen row.
        if (config.isThreadsCheckboxMode()) {
            if (isThreadsCheckboxEnabled()) {
                items.add(AppearanceSettingsItems.THREADS_CHECKBOX)
            }
            if (hasMatchingSmartSortType()) {
                items.add(AppearanceSettingsItems.SMART_SORT)
            }
        } else {
            items.add(AppearanceSettingsItems.THREADS_SCREEN)
        }
    }

    private fun hasMatchingSmartSortType(): Boolean {
        val mailboxProfile = dataManager.getMailboxContext().getProfile()
        // True as soon as one MetaThreadType is reported available for the current mailbox
        // profile, and false if none is.
        return MetaThreadType.values().any { smartSortManager.isAvailableInSettings(it, mailboxProfile) }
    }

    /**
     * NONE always shows the row and ALL always hides it. Any other strategy shows it only when the
     * last stored value is false. For example, a last value of true with such a strategy gives
     * !true, which is false, so the row is hidden.
     */
    private fun shouldShowForcedSetting(lastPrefValue: Boolean, strategy: ForceAvatarsAndSnippetsStrategy): Boolean {
        if (strategy == ForceAvatarsAndSnippetsStrategy.NONE) {
            return true
        }

        return !lastPrefValue && strategy != ForceAvatarsAndSnippetsStrategy.ALL
    }

    private fun isThreadsCheckboxEnabled(): Boolean {
        return dataManager.isFeatureAvailable(MailFeature.httpOnlyTwo)
    }
}

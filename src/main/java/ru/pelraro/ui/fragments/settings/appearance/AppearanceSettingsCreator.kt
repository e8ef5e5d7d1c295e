package ru.pelraro.ui.fragments.settings.appearance

import android.view.View
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.interactor.InteractorObtainer
import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.portal.PortalManager
import ru.pelraro.settings.items.DialogProvider
import ru.pelraro.settings.items.ItemsInteractorFactoryImpl
import ru.pelraro.settings.items.SettingsItems
import ru.pelraro.settings.screen.SettingsInteractor
import ru.pelraro.settings.screen.SettingsScreen
import ru.pelraro.ui.fragments.settings.appearance.portal.PortalToggleCheckboxInteractorFactory
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortLocalStorageImpl
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManagerImpl
import ru.pelraro.util.FolderMatcherImpl
import ru.pelraro.utils.Locator

/**
 * Rows of the appearance settings screen: navigation rows open their own screens, the others
 * are checkboxes over default shared preferences.
 */
class AppearanceSettingsCreator(
    private val fragment: Fragment,
    private val dialogProvider: DialogProvider
) : SettingsScreen.Creator<AppearanceSettingsItems> {

    override fun createInteractor(interactorObtainer: InteractorObtainer): SettingsInteractor<AppearanceSettingsItems> {
        val context = fragment.requireContext().applicationContext
        return interactorObtainer.obtain(AppearanceSettingsInteractor::class.java) {
            val configuration = ConfigurationRepository.from(context).configuration
            AppearanceSettingsInteractor(
                context,
                configuration,
                CommonDataManager.from(context),
                SmartSortManagerImpl(
                    context = context,
                    folderMatcher = FolderMatcherImpl(context),
                    config = configuration,
                    smartSortLocalStorage = SmartSortLocalStorageImpl(context)
                ),
                Locator.locate(context, PortalManager::class.java),
                MailAppDependencies.analytics(context)
            )
        }
    }

    override fun createView(item: AppearanceSettingsItems): View {
        val activity = fragment.requireActivity()
        return when (item) {
            AppearanceSettingsItems.DARK_THEME ->
                textItem(SettingsNavigator.darkThemeApplyNew(activity), R.string.settings_dark_theme_title)
            AppearanceSettingsItems.THEME_PICKER ->
                textItem(SettingsNavigator.openThemePicker(activity), R.string.settings_theme_picker_title)
            AppearanceSettingsItems.AVATAR_IN_MESSAGE_LIST ->
                checkbox("prefs_key_appearance_avatar", R.string.settings_avatars_title, true)
            AppearanceSettingsItems.MESSAGE_SNIPPETS ->
                checkbox("prefs_key_appearance_snippets", R.string.settings_snippets_title, true)
            AppearanceSettingsItems.ADS_SUBSCRIPTIONS ->
                textItem(SettingsNavigator.openAdsSubscriptionsSettings(activity), R.string.mapp_set_manage_subscriptions)
            AppearanceSettingsItems.ADS_ENABLED ->
                checkbox("prefs_key_ads_enabled", R.string.settings_ads_enabled_title, true)
            AppearanceSettingsItems.THREADS_SCREEN ->
                textItem(SettingsNavigator.openThreadPreference(activity), R.string.prefs_threads_enabled)
            AppearanceSettingsItems.THREADS_CHECKBOX ->
                checkbox("prefs_key_threads_enabled", R.string.prefs_threads_enabled, true)
            AppearanceSettingsItems.SMART_SORT ->
                textItem(SettingsNavigator.openSmartSort(activity), R.string.prefs_smart_sort)
            AppearanceSettingsItems.PRIVACY ->
                textItem(SettingsNavigator.openPrivacySettings(activity), R.string.settings_personal_data_processing_title)
            AppearanceSettingsItems.PORTAL_MODE_TOGGLE -> SettingsItems.createCheckboxView(
                fragment,
                "prefs_key_portal_mode",
                PortalToggleCheckboxInteractorFactory(fragment),
                R.string.portal_option_title
            )
            AppearanceSettingsItems.PORTAL_APPS_CHOOSER ->
                textItem(SettingsNavigator.openPortalAppsChooser(activity), R.string.settings_portal_apps_title)
            AppearanceSettingsItems.PULSE_ON_EMPTY_STATE ->
                checkbox("prefs_key_pulse_on_empty_state", R.string.settings_pulse_on_empty_state_title, true)
            AppearanceSettingsItems.MESSAGE_LIST_GROUPING ->
                checkbox("prefs_key_message_list_grouping", R.string.settings_message_list_grouping_title, true)
        }
    }

    private fun textItem(navigation: Navigation, title: Int): View =
        SettingsItems.createTextItemView(fragment, navigation, fragment.layoutInflater, title)

    private fun checkbox(prefKey: String, title: Int, defaultValue: Boolean): View =
        SettingsItems.createCheckboxView(
            fragment,
            prefKey,
            ItemsInteractorFactoryImpl(fragment),
            title,
            null,
            defaultValue
        )
}

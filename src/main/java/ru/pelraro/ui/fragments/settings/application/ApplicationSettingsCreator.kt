package ru.pelraro.ui.fragments.settings.application

import android.view.View
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.interactor.InteractorObtainer
import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.settings.items.DialogProvider
import ru.pelraro.settings.items.ItemsInteractorFactoryImpl
import ru.pelraro.settings.items.SettingsItems
import ru.pelraro.settings.screen.SettingsInteractor
import ru.pelraro.settings.screen.SettingsScreen
import ru.pelraro.ui.fragments.settings.application.callerident.CallerIdentSettingsInteractorFactory
import ru.pelraro.ui.fragments.settings.application.contact_export.ContactExportInteractorFactory
import ru.pelraro.ui.fragments.settings.application.create_event_from_email.CreateEventFromEmailInteractorFactory
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator
import ru.pelraro.utils.Locator
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager

/**
 * Rows of the application settings screen: navigation rows open their own screens, the others
 * are checkboxes over default shared preferences.
 */
class ApplicationSettingsCreator(
    private val fragment: Fragment,
    private val dialogProvider: DialogProvider,
    private val interactorAccessInvoker: InteractorAccessInvoker
) : SettingsScreen.Creator<ApplicationSettingsItems> {

    override fun createInteractor(interactorObtainer: InteractorObtainer): SettingsInteractor<ApplicationSettingsItems> {
        val context = fragment.requireContext().applicationContext
        return interactorObtainer.obtain(ApplicationSettingsInteractor::class.java) {
            ApplicationSettingsInteractor(context, Locator.locate(context, SSLCertificatesManager::class.java))
        }
    }

    override fun createView(item: ApplicationSettingsItems): View {
        val activity = fragment.requireActivity()
        return when (item) {
            ApplicationSettingsItems.NOTIFICATIONS ->
                textItem(SettingsNavigator.openNotifications(activity), R.string.mapp_set_notif)
            ApplicationSettingsItems.PRECACHE ->
                checkbox(PREF_PRECACHE, R.string.prefs_precache_attach, true)
            ApplicationSettingsItems.SHOW_IMAGES ->
                checkbox(PREF_LOAD_IMAGES, R.string.settings_show_images_title, true)
            ApplicationSettingsItems.OPEN_LINKS_IN_BROWSER ->
                checkbox(PREF_OPEN_LINKS_IN_BROWSER, R.string.prefs_open_links_in_browser, false)
            ApplicationSettingsItems.CREATE_EVENT_FROM_EMAIL -> SettingsItems.createCheckboxView(
                fragment,
                PREF_CREATE_EVENT,
                CreateEventFromEmailInteractorFactory(
                    fragment,
                    CommonDataManager.from(activity),
                    interactorAccessInvoker,
                    MailAppDependencies.analytics(activity)
                ),
                R.string.settings_create_event_title
            )
            ApplicationSettingsItems.SCREEN_ROTATION ->
                checkbox(PREF_SCREEN_ROTATION, R.string.settings_screen_rotation_title, true)
            ApplicationSettingsItems.PIN ->
                textItem(SettingsNavigator.openPinSettings(activity), R.string.pin_protection)
            ApplicationSettingsItems.SOUND ->
                textItem(SettingsNavigator.openSoundSettings(activity), R.string.mapp_set_sound)
            ApplicationSettingsItems.CONTACT_BACKUP -> SettingsItems.createCheckboxView(
                fragment,
                PREF_CONTACT_BACKUP,
                ContactExportInteractorFactory(fragment),
                R.string.settings_contact_backup_title
            )
            ApplicationSettingsItems.CALLER_IDENTIFICATION -> SettingsItems.createCheckboxView(
                fragment,
                PREF_CALLER_IDENTIFICATION,
                CallerIdentSettingsInteractorFactory(fragment),
                R.string.settings_caller_identification_title
            )
            ApplicationSettingsItems.QUICK_ACTION ->
                checkbox(PREF_QUICK_ACTIONS, R.string.settings_quick_actions_title, true)
            ApplicationSettingsItems.INSTALL_SSL_CERTIFICATE ->
                textItem(SettingsNavigator.openInstallCertificatesDialog(activity), R.string.settings_install_certificates_title)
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

    companion object {
        private const val PREF_PRECACHE = "prefs_key_precache_attach"
        private const val PREF_LOAD_IMAGES = "prefs_key_load_images"
        private const val PREF_OPEN_LINKS_IN_BROWSER = "prefs_key_open_links_in_browser"
        private const val PREF_CREATE_EVENT = "prefs_key_create_event_from_email"
        private const val PREF_SCREEN_ROTATION = "prefs_key_screen_rotation"
        private const val PREF_CONTACT_BACKUP = "key_pref_contact_export"
        private const val PREF_CALLER_IDENTIFICATION = "prefs_key_caller_identification"
        private const val PREF_QUICK_ACTIONS = "prefs_key_quick_actions"
    }
}

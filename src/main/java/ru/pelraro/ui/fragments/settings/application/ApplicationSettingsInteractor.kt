/*
 * Builds the ordered list of rows for the application settings screen and publishes it on
 * itemsChannel. The list is built in onCreate and rebuilt whenever the certificates manager
 * reports a status change, so the SSL certificate row appears or disappears as needed. The
 * listener is registered in onCreate and removed in onDestroy before the base class cleans up.
 */
package ru.pelraro.ui.fragments.settings.application

import android.content.Context
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.settings.screen.SettingsInteractor
import ru.pelraro.utils.Locator
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager

class ApplicationSettingsInteractor(private val context: Context,
                                    private val certificatesManager: SSLCertificatesManager) : SettingsInteractor<ApplicationSettingsItems>(),
    SSLCertificatesManager.OnStatusListener {

    /**
     * Holds the latest full list; each publish replaces it as a whole.
     */
    override val itemsChannel: DataChannel<List<ApplicationSettingsItems>> = dataChannel()

    /**
     * Rows are appended in display order: fixed entries first, then each optional row only if its
     * check passes. For example, with event-from-email off and rotation settings available,
     * SCREEN_ROTATION comes right after OPEN_LINKS_IN_BROWSER.
     */
    private fun buildItems(): List<ApplicationSettingsItems> {
        // The configuration is read again on every build, including rebuilds after a certificate
        // status change.
        val configuration = Locator.from(context).locate(ConfigurationRepository::class.java).configuration
        val items = mutableListOf<ApplicationSettingsItems>()

        items.add(ApplicationSettingsItems.NOTIFICATIONS)
        items.add(ApplicationSettingsItems.PRECACHE)
        items.add(ApplicationSettingsItems.SHOW_IMAGES)
        items.add(ApplicationSettingsItems.OPEN_LINKS_IN_BROWSER)

        if (configuration.isEventFromEmailEnabled()) {
            items.add(ApplicationSettingsItems.CREATE_EVENT_FROM_EMAIL)
        }

        if (!SdkUtils.isRotationSettingUnavailable()) {
            items.add(ApplicationSettingsItems.SCREEN_ROTATION)
        }

        items.add(ApplicationSettingsItems.PIN)

        if (configuration.getSoundKeys().isNotEmpty()) {
            items.add(ApplicationSettingsItems.SOUND)
        }

        val contactBackupToggle = configuration.getContactsExportConfig()
        // The export feature and its backup setting must both be enabled for the row to show.
        if (contactBackupToggle.isEnabled() && contactBackupToggle.isBackupSettingEnabled()) {
            items.add(ApplicationSettingsItems.CONTACT_BACKUP)
        }

        // Needs both the mail feature and telephony on the device; if either is missing, the row
        // is hidden.
        if (CommonDataManager.from(context).hasFeature(MailFeature.callerIdentification, context)
                && SystemUtils.hasTelephony(context)) {
            items.add(ApplicationSettingsItems.CALLER_IDENTIFICATION)
        }

        if (configuration.isQuickActionsEnabled()) {
            items.add(ApplicationSettingsItems.QUICK_ACTION)
        }

        if (certificatesManager.hasCertificatesToInstall(context)) {
            items.add(ApplicationSettingsItems.INSTALL_SSL_CERTIFICATE)
        }

        return items
    }

    private fun publishItems() {
        val items = buildItems()
        itemsChannel.setValue(items)
    }

    override fun onCreate() {
        publishItems()
        // The listener is added after the first publish, so the first list does not wait for a
        // callback.
        certificatesManager.addOnStatusListener(this)
    }

    override fun onDestroy() {
        certificatesManager.removeOnStatusListener(this)
        super.onDestroy()
    }

    /**
     * The flag is not used; the whole list is rebuilt and hasCertificatesToInstall is queried
     * again.
     */
    override fun onStatusChanged(hasNotInstalledCertificates: Boolean) {
        publishItems()
    }
}

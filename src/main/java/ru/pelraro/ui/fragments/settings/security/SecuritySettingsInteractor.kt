/*
 * Builds the list of security settings rows to show and publishes it once, in onCreate, through
 * itemsChannel. Each candidate row is gated by a feature check against the profile of the current
 * mailbox context. The antivirus row also needs the antivirus item enabled in the Kaspersky part
 * of the app configuration. Rows are added in enum declaration order, so the emitted list keeps
 * that order.
 */
package ru.pelraro.ui.fragments.settings.security

import android.content.Context
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.settings.screen.SettingsInteractor

class SecuritySettingsInteractor(private val context: Context) : SettingsInteractor<SecuritySettingsItems>() {

    override val itemsChannel: DataChannel<List<SecuritySettingsItems>>
        get() = settingsChannel

    /**
     * Builds a fresh BaseMailboxContext from the current context's profile on every call, so each
     * check reads whichever profile is current at that moment.
     */
    private fun isFeatureEnabled(mailFeature: MailFeature<Context>): Boolean {
        val commonDataManager = CommonDataManager.getInstance(context)
        val contextProfile = commonDataManager.currentContext.profile
        val commonContext = BaseMailboxContext(contextProfile)
        return commonContext.isFeatureEnabled(mailFeature, context)
    }

    private val settingsChannel: DataChannel<List<SecuritySettingsItems>> = dataChannel()

    override fun onCreate() {
        val enabledFeatures = arrayListOf<SecuritySettingsItems>()
        val settingsConfig = ConfigurationRepository.from(context).configuration

        if (isFeatureEnabled(MailFeature.recoverySettings)) {
            enabledFeatures.add(SecuritySettingsItems.RECOVERY)
        }
        if (isFeatureEnabled(MailFeature.garageSettings)) {
            enabledFeatures.add(SecuritySettingsItems.GARAGE)
        }
        if (isFeatureEnabled(MailFeature.oauthSettings)) {
            enabledFeatures.add(SecuritySettingsItems.OAUTH)
        }
        if (isFeatureEnabled(MailFeature.authTypeChange)) {
            enabledFeatures.add(SecuritySettingsItems.AUTH_TYPE)
        }
        if (isFeatureEnabled(MailFeature.changePassword)) {
            enabledFeatures.add(SecuritySettingsItems.CHANGE_PASSWORD)
        }
        // Both conditions are needed; when the feature is off, the configuration is not consulted.
        if (isFeatureEnabled(MailFeature.KASPERSKY) && settingsConfig.getKasperskyConfig().isAntivirusItemEnabled()) {
            enabledFeatures.add(SecuritySettingsItems.ANTIVIRUS_KASPERSKY)
        }

        itemsChannel.setValue(enabledFeatures)
    }
}

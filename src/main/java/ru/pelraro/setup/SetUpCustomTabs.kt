/*
 * Configures the shared CustomTabConfiguration object at startup with an open-mode provider backed
 * by settings, an error processor, an analytics action listener and a pending intent factory. The
 * factory is set once right away and replaced whenever configuration loading notifies, so its
 * pending flag follows the latest loaded configuration.
 */
package ru.pelraro.setup

import android.content.Context
import ru.pelraro.MailApplication
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.logic.chrometabs.AnalyticsCustomTabActionListener
import ru.pelraro.logic.chrometabs.CustomTabErrorProcessorImpl
import ru.pelraro.logic.chrometabs.CustomTabPendingFactory
import ru.pelraro.logic.chrometabs.SettingsCustomTabOpenModeProvider
import ru.pelraro.webcomponent.chrometabs.CustomTabConfiguration

class SetUpCustomTabs : SetUp {
    override fun setUp(app: MailApplication) {
        val customTabConfiguration = CustomTabConfiguration
        customTabConfiguration.openModeProvider = (SettingsCustomTabOpenModeProvider(app))
        // Applied before configuration loads so that a factory exists from the start, built from
        // whatever configuration the repository holds at that moment.
        applyPendingFactory(app)
        customTabConfiguration.addErrorProcessor(CustomTabErrorProcessorImpl())
        customTabConfiguration.addActionListener(AnalyticsCustomTabActionListener(app))
        val initConfigRepoManager = InitConfigurationRepoManager.getInstance(app)
        initConfigRepoManager.addListener {
            onConfigReady(app)
        }
    }

    private fun onConfigReady(app: MailApplication) {
        applyPendingFactory(app)
    }

    private fun applyPendingFactory(context: Context) {
        CustomTabConfiguration.pendingIntentFactory =
            CustomTabPendingFactory(context, ConfigurationRepository.from(context).configuration.isCustomTabPendingEnabled)
    }
}

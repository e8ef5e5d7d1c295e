/*
 * Calls the ConsentManager's init whenever InitConfigurationRepoManager notifies its listeners,
 * rather than directly during setUp.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.logic.consent.ConsentManager

class SetUpConsentManager : SetUp {

    private fun checkConsent(app: MailApplication) {
        ConsentManager.getInstance(app).init()
    }

    override fun setUp(app: MailApplication) {
        val initConfigurationRepoManager = InitConfigurationRepoManager.getInstance(app)
        initConfigurationRepoManager.addListener {
            checkConsent(app)
        }
    }
}

/*
 * Starts configuration loading by calling scheduleLoad on the located
 * InitConfigurationRepoManager.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.config.InitConfigurationRepoManager

class SetUpConfigurationReady : SetUp {
    override fun setUp(app: MailApplication) {
        app.locator.locate(InitConfigurationRepoManager::class.java).scheduleLoad()
    }
}

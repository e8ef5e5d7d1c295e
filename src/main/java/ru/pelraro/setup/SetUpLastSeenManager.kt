/*
 * Lazily provides LastSeenManager, building LastSeenManagerImpl from the shared CommonDataManager
 * and the configuration.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.addressbook.base.LastSeenManager
import ru.pelraro.ui.addressbook.base.LastSeenManagerImpl

class SetUpLastSeenManager : SetUpServiceLazy<LastSeenManager>(LastSeenManager::class.java) {

    override fun createService(app: MailApplication): LastSeenManager {
        val dataManager = CommonDataManager.getInstance(app)
        // The configuration object is taken once here, when createService runs, and handed to the
        // implementation as is.
        val configuration = ConfigurationRepository.from(app).configuration
        return LastSeenManagerImpl(dataManager, configuration)
    }
}

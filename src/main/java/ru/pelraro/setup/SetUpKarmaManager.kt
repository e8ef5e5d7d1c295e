/*
 * Creates the KarmaManager service and adds an InitializedDataManager init listener. That listener
 * makes the manager load bad-karma senders when data initialisation fires.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.content.impl.InitializedDataManager
import ru.pelraro.logic.karma.KarmaManager

class SetUpKarmaManager : SetUpService<KarmaManager>(KarmaManager::class.java) {
    override fun createService(application: MailApplication): KarmaManager {
        return KarmaManager(application).apply {
            InitializedDataManager.getInstance(application).addInitListener { loadBadKarmaSenders() }
        }
    }
}

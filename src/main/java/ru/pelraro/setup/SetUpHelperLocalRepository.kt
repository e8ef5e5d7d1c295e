/*
 * Provides LocalHelpersStorage through SetUpService, with createService building a
 * LocalHelpersStorageImpl from the application.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.helpers.LocalHelpersStorage
import ru.pelraro.logic.helpers.LocalHelpersStorageImpl

class SetUpHelperLocalRepository : SetUpService<LocalHelpersStorage>(LocalHelpersStorage::class.java) {
    override fun createService(application: MailApplication): LocalHelpersStorage {
        return LocalHelpersStorageImpl(application)
    }
}

/*
 * Provides the ReturnParamsStoreFactory service through SetUpServiceLazy, using a
 * SharedPrefsReturnParamsStoreFactory built from the application.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.navigation.restoreauth.ReturnParamsStoreFactory
import ru.pelraro.logic.navigation.restoreauth.SharedPrefsReturnParamsStoreFactory

class SetUpReturnParamsStore : SetUpServiceLazy<ReturnParamsStoreFactory>(ReturnParamsStoreFactory::class.java) {
    override fun createService(application: MailApplication): ReturnParamsStoreFactory {
        return SharedPrefsReturnParamsStoreFactory(application)
    }
}

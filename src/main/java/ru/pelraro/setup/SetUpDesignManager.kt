/*
 * Supplies the DesignManager to the SetUpService base as a DesignManagerImpl built from the
 * application context.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.design.DesignManager
import ru.pelraro.logic.design.DesignManagerImpl

class SetUpDesignManager : SetUpService<DesignManager>(DesignManager::class.java) {
    override fun createService(application: MailApplication): DesignManager =
        DesignManagerImpl(application.applicationContext)
}

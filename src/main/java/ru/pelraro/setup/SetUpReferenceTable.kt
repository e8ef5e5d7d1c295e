/*
 * Provides the ReferenceTableStateKeeper service through SetUpService as a
 * ReferenceTableStateKeeperImpl built from the application. The class is open so subclasses can
 * override createService.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.util.ReferenceTableStateKeeper
import ru.pelraro.util.ReferenceTableStateKeeperImpl

open class SetUpReferenceTable : SetUpService<ReferenceTableStateKeeper>(ReferenceTableStateKeeper::class.java) {
    override fun createService(application: MailApplication): ReferenceTableStateKeeper {
        return ReferenceTableStateKeeperImpl(application)
    }
}

/*
 * Registers a UniversalLinkManager service, created lazily, whose implementation is built from the
 * mail application instance.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.logic.universallink.UniversalLinkManagerImpl

class SetUpUniversalLinkManager :
    SetUpServiceLazy<UniversalLinkManager>(UniversalLinkManager::class.java) {

    override fun createService(application: MailApplication): UniversalLinkManager {
        return UniversalLinkManagerImpl(application)
    }
}

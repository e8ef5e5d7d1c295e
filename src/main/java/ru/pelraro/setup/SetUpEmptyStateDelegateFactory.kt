/*
 * Provides the mailbox empty-state delegate factory through SetUpServiceLazy. Its implementation
 * is wired with a string resolver, app analytics, a picture resolver and the PortalManager
 * registered in the Locator.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.portal.PortalManager
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactoryImpl
import ru.pelraro.ui.fragments.mailbox.emptystate.PictureResolverImpl
import ru.pelraro.util.StringResolverImpl
import ru.pelraro.utils.Locator

class SetUpEmptyStateDelegateFactory : SetUpServiceLazy<EmptyStateDelegateFactory>(
        EmptyStateDelegateFactory::class.java
) {
    /**
     * PortalManager is looked up from the Locator while this factory is built, so its registration
     * has to be resolvable by then.
     */
    override fun createService(application: MailApplication): EmptyStateDelegateFactory =
            EmptyStateDelegateFactoryImpl(
                    StringResolverImpl(application),
                    MailAppDependencies.analytics(application),
                    PictureResolverImpl(),
                    Locator.locate(application, PortalManager::class.java),
            )
}

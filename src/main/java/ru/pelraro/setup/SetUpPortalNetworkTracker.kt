/*
 * Builds the portal network tracker from the application's analytics dependency and the
 * application itself.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.util.analytics.logger.network.PortalNetworkTracker
import ru.pelraro.util.analytics.logger.network.PortalNetworkTrackerImpl

class SetUpPortalNetworkTracker : SetUpService<PortalNetworkTracker>(PortalNetworkTracker::class.java) {
    override fun createService(application: MailApplication): PortalNetworkTracker {
        return PortalNetworkTrackerImpl(MailAppDependencies.analytics(application), application)
    }
}

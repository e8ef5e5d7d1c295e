/*
 * Creates the portal network interceptor factory from the located PortalNetworkTracker. As a side
 * effect, it registers one interceptor built by that factory with the network service interceptors
 * holder, then returns the factory so the portal can create more interceptors.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.dependencies.NetworkEntryPoint
import ru.pelraro.portal.app.adapter.PortalNetworkInterceptorFactory
import ru.pelraro.util.analytics.logger.network.PortalNetworkInterceptorFactoryImpl
import ru.pelraro.util.analytics.logger.network.PortalNetworkTracker
import ru.pelraro.utils.Locator

class SetUpPortalNetworkInterceptorFactory : SetUpService<PortalNetworkInterceptorFactory>(PortalNetworkInterceptorFactory::class.java) {
    override fun createService(application: MailApplication): PortalNetworkInterceptorFactory {
        val tracker = Locator.locate(application, PortalNetworkTracker::class.java)
        val portalNetworkInterceptorFactory = PortalNetworkInterceptorFactoryImpl(tracker)
        // The MailApp interceptor created here is used for the app's own network services,
        // separate from the portal's use of the returned factory.
        val interceptor = portalNetworkInterceptorFactory.createInterceptor("MailApp")

        NetworkEntryPoint.resolveNetworkServiceInterceptorsHolder(application).addInterceptor(interceptor)

        return portalNetworkInterceptorFactory
    }
}

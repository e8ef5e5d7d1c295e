/*
 * Builds one NetworkInterceptor per app id; every interceptor shares the single tracker given to
 * the factory.
 */
package ru.pelraro.util.analytics.logger.network

import okhttp3.Interceptor

import ru.pelraro.portal.app.adapter.PortalNetworkInterceptorFactory

class PortalNetworkInterceptorFactoryImpl(private val networkTracker: PortalNetworkTracker) : PortalNetworkInterceptorFactory {
    override fun createInterceptor(appId: String): Interceptor = NetworkInterceptor(appId, networkTracker)
}

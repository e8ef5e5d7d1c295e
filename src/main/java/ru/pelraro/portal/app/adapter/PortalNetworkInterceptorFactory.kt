package ru.pelraro.portal.app.adapter

import okhttp3.Interceptor

interface PortalNetworkInterceptorFactory {
    /**
     * Builds an interceptor whose traffic is reported under the given app id.
     */
    fun createInterceptor(appId: String): Interceptor
}

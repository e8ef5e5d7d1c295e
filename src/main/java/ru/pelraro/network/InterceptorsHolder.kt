package ru.pelraro.network

import okhttp3.Interceptor

/**
 * The OkHttp interceptors the network service is built with.
 */
interface InterceptorsHolder {
    fun getInterceptors(): List<Interceptor>

    fun getExtraInterceptors(): List<Interceptor>
}

/*
 * Collects OkHttp interceptors in insertion-ordered sets, which drop duplicates, until
 * makeImmutable is called. After that, an add logs a warning and still stores the interceptor in
 * release builds, but throws IllegalStateException before storing anything in other builds.
 */
package ru.pelraro.util

import okhttp3.Interceptor
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "NetworkServiceInterceptorsHolder")
public class NetworkServiceInterceptorsHolderImpl : NetworkServiceInterceptorsHolder {

    private companion object {
        private val log = Log.getLog(NetworkServiceInterceptorsHolder::class.java)
    }

    private val interceptors = mutableSetOf<Interceptor>()
    private val networkInterceptors = mutableSetOf<Interceptor>()

    private var mutable: Boolean = true

    private fun checkMutable(interceptor: Interceptor) {
        if (mutable) return
        val message = "Unable to add ${interceptor::class.simpleName} before createSetUpNetworkService"
        if (BuildVariantHelper.isRelease()) {
            log.w(message)
        } else {
            throw IllegalStateException(message)
        }
    }

    override fun addInterceptor(interceptor: Interceptor) {
        checkMutable(interceptor)
        // This set is what getInterceptors returns, and the factory registers it as network
        // interceptors.
        networkInterceptors.add(interceptor)
    }

    override fun getInterceptors() = networkInterceptors.toList()

    override fun getExtraInterceptors() = interceptors.toList()

    override fun makeImmutable() {
        this.mutable = false
    }
}

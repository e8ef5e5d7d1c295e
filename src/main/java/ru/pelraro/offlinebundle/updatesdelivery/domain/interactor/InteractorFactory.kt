/*
 * Keeps a logger, which defaults to EmptyLogger, and the result of RetrofitFactory.createRetrofit,
 * which is built once at construction from the given OkHttp interceptors.
 */
package ru.pelraro.offlinebundle.updatesdelivery.domain.interactor

import okhttp3.Interceptor
import ru.pelraro.offlinebundle.updatesdelivery.data.network.RetrofitFactory
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.EmptyLogger
import ru.pelraro.offlinebundle.updatesdelivery.domain.entity.Logger

internal class InteractorFactory(
    private val logger: Logger = EmptyLogger(),
    interceptors: List<Interceptor> = emptyList(),
) {

    private val retrofit = RetrofitFactory.createRetrofit(interceptors)

}

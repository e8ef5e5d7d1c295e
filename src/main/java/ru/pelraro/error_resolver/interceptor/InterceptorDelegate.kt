/*
 * Wraps a value so interceptors can be chained. map and mapInterceptor return a new delegate
 * holding the transformed value. applyInterceptor runs an interceptor only for its effects or
 * exceptions and keeps the original value.
 */
package ru.pelraro.error_resolver.interceptor

class InterceptorDelegate<R>(val value: R) {

    suspend fun <T> applyInterceptor(interceptor: ResultInterceptor<R, T>): InterceptorDelegate<R> {
        interceptor.intercept(value)
        return this
    }


    suspend fun <T> mapInterceptor(interceptor: ResultInterceptor<R, T>): InterceptorDelegate<T> =
            InterceptorDelegate(interceptor.intercept(value))


    suspend fun <T> map(interceptor: (R) -> T): InterceptorDelegate<T> = InterceptorDelegate(interceptor(value))

    companion object {
        fun <R> of(res: R): InterceptorDelegate<R> = InterceptorDelegate(res)
        fun <R> from(res: R): InterceptorDelegate<R> = InterceptorDelegate(res)
    }
}

/*
 * A single suspend step turning a value of type R into T; implementations may throw.
 */
package ru.pelraro.error_resolver.interceptor

interface ResultInterceptor<R, T> {
    suspend fun intercept(result: R): T
}

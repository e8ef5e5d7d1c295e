/*
 * Models the outcome handed to callers after processing. Success carries a processed value of type
 * R and Error carries the exception, and both keep the status code, duration and logger params.
 */
package ru.pelraro.network.processor

sealed class NetworkResult<R> private constructor(
        val statusCode: Int,
        val durationMilliseconds: Long,
        val paramsForLogger: Map<String, String>
) {
    class Success<R>(
            statusCode: Int,
            val data: R,
            durationMilliseconds: Long,
            paramsForLogger: Map<String, String>
    ) : NetworkResult<R>(statusCode, durationMilliseconds, paramsForLogger)

    /**
     * The status code need not be an HTTP code: ServerApiCompositeExecutor passes -2 when no
     * server response arrived.
     */
    class Error<R>(
            statusCode: Int,
            val error: Exception,
            durationMilliseconds: Long,
            paramsForLogger: Map<String, String>
    ) : NetworkResult<R>(statusCode, durationMilliseconds, paramsForLogger)
}

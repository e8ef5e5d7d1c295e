/*
 * Models the raw outcome of one network operation. It is either a successful reply with a status
 * code and body bytes, or an error wrapping an exception, with IOError, InterruptedError and
 * IncorrectUrlError as finer kinds of error. Every variant gets its elapsed time and logger
 * parameters from the shared base.
 */
package ru.pelraro.network.processor

import java.nio.charset.StandardCharsets

sealed class NetworkResponse private constructor(
        val durationMilliseconds: Long,
        val paramsForLogger: Map<String, String>
) {

    class Success(
            val statusCode: Int,
            val data: ByteArray,
            durationMilliseconds: Long,
            paramsForLogger: Map<String, String>
    ) : NetworkResponse(durationMilliseconds, paramsForLogger) {

        /**
         * Decoded from the body bytes as UTF-8 once, on first access, then reused on later reads.
         */
        val stringResponse: String by lazy { data.toString(StandardCharsets.UTF_8) }

        /**
         * Equality compares only the status code and the body content, so two replies with the
         * same code and bytes but different durations or logger params are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Success

            if (statusCode != other.statusCode) return false
            if (!data.contentEquals(other.data)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = statusCode
            // contentHashCode agrees with contentEquals, so equal replies hash alike; for example,
            // status 200 with an empty body gives 31*200 + 1 = 6201.
            result = 31 * result + data.contentHashCode()
            return result
        }
    }

    /**
     * Open, so the IO and interruption variants also match as Error; ServerApiCompositeExecutor
     * handles all of them in one branch.
     */
    open class Error(val error: Exception,
                      durationMilliseconds: Long,
                      paramsForLogger: Map<String, String>) : NetworkResponse(durationMilliseconds, paramsForLogger)

    class IOError(
            error: Exception,
            durationMilliseconds: Long,
            paramsForLogger: Map<String, String>
    ) : Error(error, durationMilliseconds, paramsForLogger)

    /**
     * Carries a bare Exception, zero duration and empty logger params.
     */
    class IncorrectUrlError : Error(Exception(), 0L, emptyMap())

    class InterruptedError(
            error: Exception,
            durationMilliseconds: Long,
            paramsForLogger: Map<String, String>
    ) : Error(error, durationMilliseconds, paramsForLogger)
}

/*
 * Runs block on the receiver inside withContext(context) and wraps its return value in a Result.
 * Any Throwable it throws comes back as a failure Result instead of propagating.
 */
package ru.pelraro.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun <T, R> T.runCatchingOn(context: CoroutineContext,
                                   block: suspend T.() -> R): Result<R> {
    @Suppress("TooGenericExceptionCaught")
    try {
        return withContext(context) {
            this@runCatchingOn.block()
        }.let {
            Result.success(it)
        }
    } catch (e: Throwable) {
        return Result.failure(e)
    }
}

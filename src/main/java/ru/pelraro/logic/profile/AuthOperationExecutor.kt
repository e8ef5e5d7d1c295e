/*
 * Contract for running an auth-aware request block with a shared RequestArbiter and reducing its
 * outcome to ApiResult.
 */
package ru.pelraro.logic.profile

import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.logic.processors.auth.AuthApiResult

interface AuthOperationExecutor {

    suspend fun <T> execute(
        request: suspend Context.() -> ConnectionResult<AuthApiResult<T>>
    ): ApiResult<T>

    data class Context(
        val requestArbiter: RequestArbiter
    )
}

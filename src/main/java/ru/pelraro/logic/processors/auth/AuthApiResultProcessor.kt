/*
 * Suspending contract that converts an AuthApiResult<R> into a ProcessResult<R, AuthError>.
 */
package ru.pelraro.logic.processors.auth

import ru.pelraro.mailbox.cmd.ProcessResult

interface AuthApiResultProcessor {
    suspend fun <R> process(result: AuthApiResult<R>): ProcessResult<R, AuthError>
}

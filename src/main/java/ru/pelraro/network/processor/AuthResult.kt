/*
 * Holds the outcome of an authorized call: either the result data or the information describing
 * the missing authorization.
 */
package ru.pelraro.network.processor

sealed class AuthResult<TResult, TAuthInfo> {
    data class OK<TResult, TAuthInfo>(val data: TResult): AuthResult<TResult, TAuthInfo>()
    data class Error<TResult, TAuthInfo>(val noAuthInfo: TAuthInfo): AuthResult<TResult, TAuthInfo>()
}

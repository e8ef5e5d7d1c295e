/*
 * Outcome of the auth redirect: code and state on success, or an error message.
 */
package ru.pelraro.credentialsexchanger.presentation

sealed class EsiaAuthResult {
    class Success(val code: String, val state: String) : EsiaAuthResult()

    class Fail(val error: String) : EsiaAuthResult()
}

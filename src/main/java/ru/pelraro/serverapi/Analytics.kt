package ru.pelraro.serverapi

/**
 * Events of the server API's authorisation handling.
 */
interface Analytics {
    fun badSession(type: String, api: String?, tokenType: String)

    fun authCommandError(command: String)

    fun refreshToken(api: String, result: String)
}

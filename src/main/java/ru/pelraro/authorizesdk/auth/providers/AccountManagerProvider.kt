/*
 * Answers whether an account with the given type and login exists.
 */
package ru.pelraro.authorizesdk.auth.providers

interface AccountManagerProvider {
    fun hasAccount(type: String, login: String): Boolean
}

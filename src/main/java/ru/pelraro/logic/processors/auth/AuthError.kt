/*
 * Two failure kinds, with the same names as AuthResult's non-success values.
 */
package ru.pelraro.logic.processors.auth

enum class AuthError {
    CONNECTION_ERROR,
    ERROR
}

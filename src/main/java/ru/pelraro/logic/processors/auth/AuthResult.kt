/*
 * Outcome of an auth attempt; CONNECTION_ERROR keeps network failures apart from other errors.
 */
package ru.pelraro.logic.processors.auth

enum class AuthResult {
    SUCCESS,
    CONNECTION_ERROR,
    ERROR
}

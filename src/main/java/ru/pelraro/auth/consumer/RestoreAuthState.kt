/*
 * Outcome states of a restore-auth attempt: done, running or canceled.
 */
package ru.pelraro.auth.consumer

enum class RestoreAuthState {
    SUCCESS,
    IN_PROGRESS,
    CANCELED,
}

/*
 * Holds numeric error codes for signup confirmation results.
 */
package ru.pelraro.registration.ui

object SignupConfirmErrorCodes {
    const val CHILD_LIMIT_EXCEEDED = 507
}

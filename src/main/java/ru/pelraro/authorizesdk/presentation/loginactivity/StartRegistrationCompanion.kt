/*
 * Single callback for starting registration from an optional origin string.
 */
package ru.pelraro.authorizesdk.presentation.loginactivity

interface StartRegistrationCompanion {
    fun startRegistrationFrom(from: String?)
}

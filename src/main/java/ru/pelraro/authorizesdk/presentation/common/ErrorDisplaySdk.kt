/*
 * Contract for showing an error, taking no arguments to describe it.
 */
package ru.pelraro.authorizesdk.presentation.common

interface ErrorDisplaySdk {
    fun showError()
}

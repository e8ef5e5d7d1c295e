/*
 * Two-case result type whose cases have no fields or public constructors.
 */
package ru.pelraro.credentialsexchanger.core

sealed class BindNewResponse {
    class Success protected constructor(): BindNewResponse()
    class Fail protected constructor(): BindNewResponse()
}

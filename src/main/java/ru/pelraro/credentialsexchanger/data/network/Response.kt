/*
 * Root of the response types: a plain Success, or a Fail with an error code that defaults to -1
 * and error text.
 */
package ru.pelraro.credentialsexchanger.data.network

sealed interface Response {
    open class Success : Response
    open class Fail(val errorCode: Int = -1, val error: String) : Response {
        val errorMessage: String get() = error
    }
}

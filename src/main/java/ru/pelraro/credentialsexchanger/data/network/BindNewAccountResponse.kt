/*
 * Holds the success variant that carries the bind token. Success extends Response.Success rather
 * than this sealed class.
 */
package ru.pelraro.credentialsexchanger.data.network

sealed class BindNewAccountResponse {

    class Success(val bindToken: String): Response.Success()
}

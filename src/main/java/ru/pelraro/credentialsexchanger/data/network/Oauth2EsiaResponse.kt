/*
 * Result of the ESIA OAuth2 request: a redirect URL on success, or an error string.
 */
package ru.pelraro.credentialsexchanger.data.network

interface Oauth2EsiaResponse : Response {
    class Success(val redirectUrl: String) : Response.Success(), Oauth2EsiaResponse

    class Fail(private val errorString: String) : Response.Fail(error = errorString), Oauth2EsiaResponse
}

/*
 * Wraps the outcome of listing accounts bound to an email. Success carries a SocialAccount list,
 * and Fail passes its error string on to Response.Fail.
 */
package ru.pelraro.credentialsexchanger.data.network

import ru.pelraro.credentialsexchanger.data.entity.SocialAccount

sealed class GetAccountsBoundToEmailResponse : Response {
    class Success(val listOfAccounts: List<SocialAccount>) : Response.Success()
    class Fail(private val errorString: String) : Response.Fail(error = errorString)
}

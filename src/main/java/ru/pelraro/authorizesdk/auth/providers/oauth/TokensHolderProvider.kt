/*
 * A Parcelable holder of an optional token response, an email setter and an error message.
 */
package ru.pelraro.authorizesdk.auth.providers.oauth

import android.os.Parcelable

interface TokensHolderProvider : Parcelable {
    var tokenResponse: OAuthTokenResponseProvider?
    val errorMessage: String?

    fun setEmail(email: String)

    fun setErrorMessage(errorMessage: String)
}

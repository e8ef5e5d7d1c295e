/*
 * Defines the callback contract the suspend wrapper adapts. Each call takes a client id and
 * reports either MetasearchAuthData through a success callback or a failure, with no details,
 * through an error callback.
 */
package ru.pelraro.search.metasearch.data.auth

import ru.pelraro.search.metasearch.data.model.MetasearchAuthData

interface MetasearchAuthProvider {
    fun updateAuthData(
        clientId: String,
        onSuccess: AuthSuccessCallback,
        onError: AuthErrorCallback
    )

    fun fetchAuthData(
        clientId: String,
        onSuccess: AuthSuccessCallback,
        onError: AuthErrorCallback
    )

    fun interface AuthSuccessCallback {
        fun onSuccess(authData: MetasearchAuthData)
    }

    fun interface AuthErrorCallback {
        operator fun invoke()
    }
}

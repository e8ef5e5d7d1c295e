/*
 * Receives the outcome of ESIA authorization, either the success result or an error string.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.presentation.EsiaAuthResult

interface EsiaAuthListener {
    fun onSuccess(data: EsiaAuthResult.Success)

    fun onError(error: String)
}

package ru.pelraro.credentialsexchanger.data.network

/**
 * Exactly one of these is expected per request, split by the Response base type.
 */
interface ResponseCallback {
    fun onSuccess(response: Response.Success)
    fun onFailure(error: Response.Fail)
}

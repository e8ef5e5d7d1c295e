package ru.pelraro.credentialsexchanger.data.network

/**
 * Exactly one of these is expected per request, split by the Response base type.
 */
interface ResponseCallback {
    fun onSuccess(response: Response.Success)
    /**
     * A callback overrides one of the two failure names; each hands on to the other.
     */
    fun onFailure(error: Response.Fail): Unit = onFail(error)
    fun onFail(error: Response.Fail): Unit = onFailure(error)
}

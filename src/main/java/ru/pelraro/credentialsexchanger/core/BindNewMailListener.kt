/*
 * Callback receiving either a bind token or a network failure response.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.network.Response

interface BindNewMailListener {
    fun onSuccess(bindToken: String)
    fun onFail(error: Response.Fail)
}

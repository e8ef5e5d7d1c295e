/*
 * Callback receiving either a bind success or a network failure response.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.network.Response

interface BindEmailToVKIDListener {
    fun onSuccess(data: BindEmailResult.Success)
    fun onFail(error: Response.Fail)
}

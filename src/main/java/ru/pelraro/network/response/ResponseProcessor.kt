/*
 * Turns a successful network response into a typed server result of R.
 */
package ru.pelraro.network.response

import ru.pelraro.network.processor.NetworkResponse
import ru.pelraro.network.processor.ServerResult

interface ResponseProcessor<R> {
    fun process(response: NetworkResponse.Success): ServerResult<R>
}

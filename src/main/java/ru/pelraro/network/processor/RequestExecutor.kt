/*
 * Contract for a runnable request: execute returns R or throws IOException, and cancel asks it to
 * stop.
 */
package ru.pelraro.network.processor

import java.io.IOException

interface RequestExecutor<R> {

    @Throws(IOException::class)
    fun execute(): R

    fun cancel()

}

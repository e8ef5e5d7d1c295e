/*
 * Supplies the coroutine dispatchers the tracker runs on. Subclasses may override them, and the
 * companion holds a shared default instance.
 */
package ru.pelraro.appmetricstracker.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class DispatchersProvider protected constructor() {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    open val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Parallelism is limited to one, so work queued here runs one task after another while
     * borrowing IO threads.
     */
    open val limitedIoDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    companion object {
        val instance = DispatchersProvider()
    }
}

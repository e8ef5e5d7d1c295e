/*
 * Shared entry point backed by one IdleHandler with a 1000 ms window; post passes its delay and
 * window through unchanged.
 */
package com.vk.idlehandler

object IdleTaskHandler {

    private val handler = IdleHandler(1000L)

    fun cancel(task: Runnable) {
        handler.cancel(task)
    }

    @JvmOverloads
    fun post(
            task: Runnable,
            delay: Long = 0L,
            executionWindow: Long = 1000L
    ) = handler.post(task, delay, executionWindow)

}

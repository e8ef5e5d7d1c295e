/*
 * Callback contract taking a thread and a throwable and returning a boolean flag.
 */
package ru.pelraro.util.push.gcm

public interface AsserterThrowable {
    fun handleThrowable(thread: Thread, exception: Throwable): Boolean
}

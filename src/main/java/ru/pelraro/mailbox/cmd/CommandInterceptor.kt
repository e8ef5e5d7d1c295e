package ru.pelraro.mailbox.cmd

/**
 * R is the result type that interceptError may substitute for a failed command.
 */
interface CommandInterceptor<T, E, R> {

    /**
     * Handles [error] of a command.
     *
     * @return value to use as the result of the command, or null.
     */
    fun interceptError(error: Throwable): R?

    interface Executor
}

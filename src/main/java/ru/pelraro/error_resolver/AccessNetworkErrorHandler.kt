/*
 * Takes the command itself rather than a throwable; NetworkInterceptor passes its stored command
 * here.
 */
package ru.pelraro.error_resolver

import ru.pelraro.mailbox.cmd.Command

/**
 * Handles network errors
 */
interface AccessNetworkErrorHandler {
    fun handleNetworkError(command: Command<*, *>)
}

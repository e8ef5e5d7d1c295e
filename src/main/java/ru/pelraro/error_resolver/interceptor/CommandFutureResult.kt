package ru.pelraro.error_resolver.interceptor

import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.ObservableFuture

/**
 * Pairs a pending future with the command producing it.
 */
class CommandFutureResult<out R>(val future: ObservableFuture<@UnsafeVariance R>, val command: Command<*, @UnsafeVariance R>) {
    /**
     * The pending future, for callers that await it directly.
     */
    fun asFuture(): ObservableFuture<out R> = future
}

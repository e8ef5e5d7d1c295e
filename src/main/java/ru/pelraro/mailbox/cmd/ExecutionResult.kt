package ru.pelraro.mailbox.cmd

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * Four outcomes of running a command. Only Success carries a value, and only Exception may hold a
 * null throwable.
 */
sealed class ExecutionResult<R> {
    data class Success<R>(val result: R) : ExecutionResult<R>()
    data class Exception<R>(val exception: Throwable? = null) : ExecutionResult<R>()
    data class Cancelled<R>(val exception: Throwable) : ExecutionResult<R>()
    data class Interrupted<R>(val exception: Throwable) : ExecutionResult<R>()

    /**
     * The when is exhaustive over the sealed subclasses, so adding a subclass breaks compilation
     * until Handler gets a matching method.
     */
    fun <T> fold(handler: Handler<R, T>): T = when (this) {
        is Success<R> -> handler.success(result)
        is ExecutionResult.Exception<R> -> handler.onException(exception)
        is Cancelled<R> -> handler.onCancelled(exception)
        is Interrupted<R> -> handler.onInterrupted(exception)
    }

    fun toResult(): Result<R, Throwable> = when (this) {
        is Success<R> -> Result.success(result)
        is ExecutionResult.Exception<R> -> Result.failure(exception)
        is Cancelled<R> -> Result.failure(exception)
        is Interrupted<R> -> Result.failure(exception)
    }

    /**
     * The handler gets null only for an Exception result built without a throwable.
     */
    /** The value of a Success; any other outcome is thrown. */
    fun successOrThrow(): R = getOrHandle { throw it ?: IllegalStateException("Command failed without an exception") }

    fun getOrHandle(exceptionHandler: (Throwable?) -> R): R = when (this) {
        is Success<R> -> result
        is ExecutionResult.Exception<R> -> exceptionHandler(exception)
        is Cancelled<R> -> exceptionHandler(exception)
        is Interrupted<R> -> exceptionHandler(exception)
    }

    /**
     * Calls [onError] only if this result contains an exception.
     */
    fun onFailure(onError: (Throwable?) -> Unit) = when (this) {
        is ExecutionResult.Exception<R> -> onError(exception)
        is Cancelled<R> -> onError(exception)
        is Interrupted<R> -> onError(exception)
        else -> {
        }
    }

    /**
     * Call [callback] if current [ExecutionResult] is not [Exception], in other case throw exception
     * @param callback lambda that will be called if current execution result is not [Exception]
     */
    inline fun runIfNotFailed(callback: () -> Unit) {
        // Only Exception throws here. Cancelled and Interrupted still run callback.
        when (this) {
            is ExecutionResult.Exception -> throw RuntimeException(exception)
            else -> callback()
        }
    }

    /**
     * Exception is wrapped in ExecutionException, whose cause may be null. Cancelled and
     * Interrupted both become CancellationException. That class has no cause constructor, so
     * initCause attaches the original throwable.
     */
    fun getOrThrow(): R = when (this) {
        is Success<R> -> result
        is ExecutionResult.Exception<R> ->
            throw ExecutionException(exception)
        is Cancelled<R> ->
            throw CancellationException(exception.toString()).apply { initCause(exception) }
        is Interrupted<R> ->
            throw CancellationException(exception.toString()).apply { initCause(exception) }
    }

    /**
     * Each method maps one subclass to the common type T used by fold.
     */
    interface Handler<R, T> {
        fun success(result: R): T
        /**
         * Called for an [Exception] result.
         * @param exception the exception of the result, may be null.
         */
        fun onException(exception: Throwable?): T

        /**
         * Called for a [Cancelled] result.
         * @param exception cancellation exception.
         */
        fun onCancelled(exception: Throwable): T

        /**
         * Called for an [Interrupted] result.
         * @param exception the exception of the result.
         */
        fun onInterrupted(exception: Throwable): T
    }
}

package ru.pelraro.mailbox.cmd

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The pending result of an executed command. Observers are called once, through the scheduler
 * they were given, when the result is ready (at once if it already is).
 */
interface ObservableFuture<R> {

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getOrThrow(): R

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    fun getOrThrow(timeout: Long, timeUnit: TimeUnit): R

    /**
     * Waits for the outcome without throwing.
     */
    suspend fun await(): ExecutionResult<R>

    fun cancel()

    fun observe(scheduler: Scheduler, observer: Observer<R>): ObservableFuture<R>

    fun observeResult(scheduler: Scheduler, observer: ResultObserver<R>): ObservableFuture<R>

    fun observeDoneResult(scheduler: Scheduler, doneObserver: ResultDoneObserver<R>): ObservableFuture<R>

    /**
     * Blocks until the outcome is known.
     */
    fun obtainResult(): ExecutionResult<R>

    fun <T> map(mapper: Mapper<R, T>): ObservableFuture<T>

    interface Observer<R> {
        fun onDone(result: R?)
        fun onCancelled()
        fun onError(exception: Exception?)
    }

    interface ResultObserver<R> {
        fun onSuccess(result: R)
        fun onException(exception: Throwable)
        fun onInterrupted(exception: Throwable)
        fun onCancelled(exception: Throwable)
    }

    fun interface ResultDoneObserver<R> {
        fun onResultDone(result: ExecutionResult<R>)
    }

    fun interface Mapper<R, T> {
        fun map(obj: R): T
    }
}

package ru.pelraro.mailbox.cmd

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/**
 * A future whose outcome is known from the start.
 */
abstract class CompletedObservableFuture<R>(private val result: ExecutionResult<R>) : ObservableFutureWithMapping<R>() {

    override fun getOrThrow(): R = result.getOrThrow()

    override fun getOrThrow(timeout: Long, timeUnit: TimeUnit): R = result.getOrThrow()

    override suspend fun await(): ExecutionResult<R> = result

    override fun cancel() {
    }

    override fun obtainResult(): ExecutionResult<R> = result

    override fun observe(scheduler: Scheduler, observer: ObservableFuture.Observer<R>): ObservableFuture<R> {
        scheduler.schedule { ObservableFutureTask.notifyObserver(result, observer) }
        return this
    }

    override fun observeResult(scheduler: Scheduler, observer: ObservableFuture.ResultObserver<R>): ObservableFuture<R> {
        scheduler.schedule { ObservableFutureTask.notifyResultObserver(result, observer) }
        return this
    }

    override fun observeDoneResult(scheduler: Scheduler, doneObserver: ObservableFuture.ResultDoneObserver<R>): ObservableFuture<R> {
        scheduler.schedule { doneObserver.onResultDone(result) }
        return this
    }
}

open class AlreadyDoneObservableFuture<R>(value: R) : CompletedObservableFuture<R>(ExecutionResult.Success(value))

open class AlreadyFailedObservableFuture<R>(exception: Exception) :
    CompletedObservableFuture<R>(ExecutionResult.Exception(exception))

open class AlreadyCancelledObservableFuture<R>(message: String) :
    CompletedObservableFuture<R>(ExecutionResult.Cancelled(CancellationException(message)))

package ru.pelraro.mailbox.cmd

import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * A FutureTask whose completion (success, failure or cancellation) is reported to observers.
 */
open class ObservableFutureTask<R>(callable: Callable<R>) : FutureTask<R>(callable), ObservableFuture<R> {

    private val pending = ArrayList<Runnable>()
    private var finished = false

    override fun done() {
        super.done()
        val actions = synchronized(pending) {
            finished = true
            ArrayList(pending).also { pending.clear() }
        }
        actions.forEach { it.run() }
    }

    private fun whenDone(action: Runnable) {
        // isDone turns true before done() runs (get() may already have returned): a ready result runs the action at once.
        val runNow = synchronized(pending) {
            (finished || isDone).also { if (!it) pending.add(action) }
        }
        if (runNow) action.run()
    }

    override fun getOrThrow(): R = get()

    override fun getOrThrow(timeout: Long, timeUnit: TimeUnit): R = get(timeout, timeUnit)

    override fun cancel() {
        cancel(true)
    }

    override fun obtainResult(): ExecutionResult<R> = toExecutionResult(this::get)

    override suspend fun await(): ExecutionResult<R> {
        if (isDone) return obtainResult()
        return suspendCancellableCoroutine { continuation ->
            whenDone { if (continuation.isActive) continuation.resume(obtainResult()) }
        }
    }

    override fun observe(scheduler: Scheduler, observer: ObservableFuture.Observer<R>): ObservableFuture<R> {
        whenDone { scheduler.schedule { notifyObserver(obtainResult(), observer) } }
        return this
    }

    override fun observeResult(scheduler: Scheduler, observer: ObservableFuture.ResultObserver<R>): ObservableFuture<R> {
        whenDone { scheduler.schedule { notifyResultObserver(obtainResult(), observer) } }
        return this
    }

    override fun observeDoneResult(scheduler: Scheduler, doneObserver: ObservableFuture.ResultDoneObserver<R>): ObservableFuture<R> {
        whenDone { scheduler.schedule { doneObserver.onResultDone(obtainResult()) } }
        return this
    }

    override fun <T> map(mapper: ObservableFuture.Mapper<R, T>): ObservableFuture<T> = MappedObservableFuture(this, mapper)

    companion object {
        internal fun <R> toExecutionResult(getter: () -> R): ExecutionResult<R> = try {
            ExecutionResult.Success(getter())
        } catch (e: CancellationException) {
            ExecutionResult.Cancelled(e)
        } catch (e: ExecutionException) {
            ExecutionResult.Exception(e.cause ?: e)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            ExecutionResult.Interrupted(e)
        }

        internal fun <R> notifyObserver(result: ExecutionResult<R>, observer: ObservableFuture.Observer<R>) {
            when (result) {
                is ExecutionResult.Success -> observer.onDone(result.result)
                is ExecutionResult.Exception -> observer.onError(result.exception as? Exception ?: RuntimeException(result.exception))
                is ExecutionResult.Cancelled, is ExecutionResult.Interrupted -> observer.onCancelled()
            }
        }

        internal fun <R> notifyResultObserver(result: ExecutionResult<R>, observer: ObservableFuture.ResultObserver<R>) {
            when (result) {
                is ExecutionResult.Success -> observer.onSuccess(result.result)
                is ExecutionResult.Exception -> observer.onException(result.exception ?: RuntimeException("Unknown execution exception"))
                is ExecutionResult.Cancelled -> observer.onCancelled(result.exception)
                is ExecutionResult.Interrupted -> observer.onInterrupted(result.exception)
            }
        }
    }
}

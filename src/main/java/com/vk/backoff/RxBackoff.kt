package com.vk.backoff

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Retries the upstream when an exception occurs. The delay between retries is defined by [algorithm].
 *
 * @param algorithm retry options algorithm
 * @param maxRetryCount maximum number of retries
 * @param maxElapsedTimeMs transient timeout
 * @param filter exception filtering
 * @param doOnRetry called before each retry
 * @param doOnAbort called when retrying is aborted
 * @param intervalScheduler scheduler for intervals between retries
 * @return the source [Observable] modified with retry options
 */
fun <T : Any> Observable<T>.retryWithBackoff(
    algorithm: BackoffAlgorithm,
    maxRetryCount: Int = Int.MAX_VALUE,
    maxElapsedTimeMs: Long = Long.MAX_VALUE,
    filter: (Throwable) -> Boolean = { true },
    doOnRetry: (Throwable, Int) -> Unit = { _, _ -> },
    doOnAbort: (Throwable) -> Unit = {},
    intervalScheduler: Scheduler = Schedulers.computation()
): Observable<T> = retryWithBackoff(Backoff(algorithm, maxRetryCount, maxElapsedTimeMs), filter, doOnRetry, doOnAbort, intervalScheduler)

/**
 * The delay between retries grows exponentially.
 *
 * @param minIntervalMs minimum delay between retries
 * @param maxIntervalMs maximum delay between retries
 * @param factor multiplier
 * @param jitter splash
 * @param maxRetryCount maximum number of retries
 * @param maxElapsedTimeMs transient timeout
 * @param filter exception filtering
 * @param doOnRetry called before each retry
 * @param doOnAbort called when retrying is aborted
 * @param intervalScheduler scheduler for intervals between retries
 * @return the source [Observable] modified with retry options
 */
fun <T : Any> Observable<T>.retryWithExponentialBackoff(
    minIntervalMs: Long = 500L,
    maxIntervalMs: Long = 30_000L,
    factor: Float = 1.5f,
    jitter: Float = 0.2f,
    maxRetryCount: Int = Int.MAX_VALUE,
    maxElapsedTimeMs: Long = Long.MAX_VALUE,
    filter: (Throwable) -> Boolean = { true },
    doOnRetry: (Throwable, Int) -> Unit = { _, _ -> },
    doOnAbort: (Throwable) -> Unit = {},
    intervalScheduler: Scheduler = Schedulers.computation()
): Observable<T> = retryWithBackoff(ExponentialAlgorithm(minIntervalMs, maxIntervalMs, factor, jitter), maxRetryCount, maxElapsedTimeMs, filter, doOnRetry, doOnAbort, intervalScheduler)

/**
 * The delay between retries is set by [backoff].
 *
 * @param backoff backoff parameters
 * @param filter exception filtering
 * @param doOnRetry called before each retry
 * @param doOnAbort called when retrying is aborted
 * @param intervalScheduler scheduler for intervals between retries
 * @return the source [Observable] modified with retry options
 */
fun <T : Any> Observable<T>.retryWithBackoff(
    backoff: Backoff,
    filter: (Throwable) -> Boolean = { true },
    doOnRetry: (Throwable, Int) -> Unit = { _, _ -> },
    doOnAbort: (Throwable) -> Unit = {},
    intervalScheduler: Scheduler = Schedulers.computation()
): Observable<T> {
    // One Backoff instance serves every retry of this subscription, so its retry count and elapsed
    // time accumulate across errors; sharing the returned Observable between subscribers shares
    // that state too.
    return retryWhen { observable ->
        observable.flatMap { error ->
            if (!filter(error)) {
                // Errors rejected by the filter end the stream at once, without consulting the
                // backoff and without calling doOnAbort, so they neither use up a retry nor add to
                // the elapsed time.
                return@flatMap Observable.error<T>(error)
            }

            // Called once per error that passes the filter; the result decides whether to retry
            // and how long to wait.
            val intervalMs = backoff.interval()

            // An interval of 0 means that no more retries are allowed
            return@flatMap if (intervalMs == 0L) {
                // doOnAbort runs only when the backoff refuses another retry, never for
                // filtered-out errors.
                doOnAbort(error)
                // Emitting an error from the handler makes retryWhen stop retrying and pass this
                // error downstream.
                Observable.error<T>(error)
            } else {
                // Called before the timer is created, so the count it sees already includes this
                // retry if interval() advances it.
                doOnRetry(error, backoff.getRetryCount())
                // The timer's single emission tells retryWhen to resubscribe upstream after
                // intervalMs; the emitted value itself is ignored.
                Observable.timer(intervalMs, TimeUnit.MILLISECONDS, intervalScheduler)
            }
        }
    }
}

/**
 * The delay between retries grows exponentially.
 *
 * @param minIntervalMs minimum delay between retries
 * @param maxIntervalMs maximum delay between retries
 * @param factor multiplier
 * @param jitter splash
 * @param maxRetryCount maximum number of retries
 * @param maxElapsedTimeMs transient timeout
 * @param filter exception filtering
 * @param doOnRetry called before each retry
 * @param doOnAbort called when retrying is aborted
 * @param intervalScheduler scheduler for intervals between retries
 * @return the source [Single] modified with retry options
 */
fun <T : Any> Single<T>.retryWithExponentialBackoff(
    minIntervalMs: Long = 500L,
    maxIntervalMs: Long = 30_000L,
    factor: Float = 1.5f,
    jitter: Float = 0.2f,
    maxRetryCount: Int = Int.MAX_VALUE,
    maxElapsedTimeMs: Long = Long.MAX_VALUE,
    filter: (Throwable) -> Boolean = { true },
    doOnRetry: (Throwable, Int) -> Unit = { _, _ -> },
    doOnAbort: (Throwable) -> Unit = {},
    intervalScheduler: Scheduler = Schedulers.computation()
): Single<T> = toObservable()
    .retryWithExponentialBackoff(
        minIntervalMs,
        maxIntervalMs,
        factor,
        jitter,
        maxRetryCount,
        maxElapsedTimeMs,
        filter,
        doOnRetry,
        doOnAbort,
        intervalScheduler
    )
    .singleOrError()

/*
 * Wraps an observable so that an upstream error reaches downstream no sooner than a given window
 * after subscription. Each subscriber gets its own worker; onError computes the remaining time
 * from the subscribe timestamp and schedules delivery on that worker, while items and completion
 * pass straight through. The worker doubles as the disposed flag: it is disposed on completion,
 * after the error is delivered, or when downstream disposes, which also disposes the upstream.
 */
package com.vk.core.extensions.rxoperators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class ObservableErrorWindowTimed<T>(
    private val source: ObservableSource<T>,
    private val window: Long,
    private val timeUnit: TimeUnit,
    private val scheduler: Scheduler
) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(
            ErrorWindowTimed(
                observer,
                window,
                timeUnit,
                scheduler.createWorker()
            )
        )
    }

    private class ErrorWindowTimed<T>(
        val downstream: Observer<in T>,
        window: Long,
        timeUnit: TimeUnit,
        val worker: Scheduler.Worker
    ) : Observer<T>, Disposable {
        private val windowMillis: Long = timeUnit.toMillis(window)
        private val subscribeTimeMillis: AtomicLong = AtomicLong()
        private val upstreamDisposable: AtomicReference<Disposable?> = AtomicReference()

        override fun onNext(t: T) {
            downstream.onNext(t)
        }

        /**
         * Example: with a 1000 ms window, an error 300 ms after subscribe waits 700 ms; one after
         * 1500 ms gives -500, clamped to 0.
         */
        override fun onError(e: Throwable) {
            worker.schedule(
                OnError(e),
                (windowMillis - (System.currentTimeMillis() - subscribeTimeMillis.get())).coerceAtLeast(
                    0L
                ),
                TimeUnit.MILLISECONDS
            )
        }

        override fun onComplete() {
            worker.dispose()
            downstream.onComplete()
        }

        override fun onSubscribe(d: Disposable?) {
            subscribeTimeMillis.set(System.currentTimeMillis())

            // validate rejects a null or a second disposable, so downstream receives onSubscribe
            // only once.
            if (DisposableHelper.validate(upstreamDisposable.get(), d)) {
                upstreamDisposable.set(d)
                downstream.onSubscribe(this)
            }
        }

        /**
         * Follows the worker, so this turns true after completion or error delivery as well.
         */
        override fun isDisposed(): Boolean {
            return worker.isDisposed
        }

        override fun dispose() {
            upstreamDisposable.get()?.dispose()
            worker.dispose()
        }

        inner class OnError(val throwable: Throwable) : Runnable {
            override fun run() {
                try {
                    downstream.onError(throwable)
                } finally {
                    worker.dispose()
                }
            }
        }
    }
}

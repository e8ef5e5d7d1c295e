package com.vk.superapp.api.internal.extensions

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.internal.ApiCommand
import com.vk.superapp.api.core.WebPersistentRequestManager
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.api.internal.WebApiThreadHolder
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException

/**
 * Runs the API call via [toObservable] and delivers the result on the main thread.
 */
internal fun <R : Any> ApiCommand<R>.toUiObservable(
    apiManager: VKApiManager,
    threadHolder: WebApiThreadHolder? = null,
    method: String = "",
    persistent: Boolean = false,
    webApiRequest: WebApiRequest<R>? = null
): Observable<R> {
    // A fresh holder is used when none is given, so binding still works.
    return this.toObservable(apiManager, threadHolder ?: WebApiThreadHolder(), method, persistent, webApiRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Creates an observable that executes the API call on subscription and emits its result.
 * If the call fails and [persistent] is set, the request is persisted.
 */
internal fun <R : Any> ApiCommand<R>.toObservable(
    apiManager: VKApiManager,
    threadHolder: WebApiThreadHolder,
    method: String,
    persistent: Boolean = false,
    webApiRequest: WebApiRequest<R>? = null
): Observable<R> {
    return Observable.create { emitter ->
        threadHolder.bind(emitter)
        try {
            val r: R = try {
                this.execute(apiManager)
            } catch (e: VKApiExecutionException) {
                // Expose exception to the outside
                throw e
            } catch (e: IOException) {
                WebLogger.e(e)
                // An IOException is replaced by the API's own IO error, built from the method
                // name.
                throw WebApiRequest.createIOError(apiManager.config.context, method)
            }

            // Unbinds before emitting, so the holder no longer tracks an emitter whose result is
            // already delivered.
            threadHolder.unbind(emitter)
            if (!emitter.isDisposed) {
                emitter.onNext(r)
                emitter.onComplete()
            }
        } catch (e: Throwable) {
            // Persist api call
            threadHolder.unbind(emitter)
            // The emitter may already be disposed; tryOnError then drops the error instead of
            // sending it to the global RxJava handler.
            emitter.tryOnError(e)
            if (persistent && webApiRequest != null) {
                WebPersistentRequestManager.persistRequest(webApiRequest)
            }

            // Flush persisted requests when the call was interrupted after disposal
            if (emitter.isDisposed && persistent) {
                // An interrupt after disposal means the subscription was cancelled, so persisted
                // requests are run right away.
                if (e is InterruptedException) {
                    WebPersistentRequestManager.runPersistedRequestsImmediate()
                }
            }
        } finally {
            // Clears the interrupt flag so the pooled thread is not left interrupted for its next
            // task.
            Thread.interrupted()
        }
    }
}

/*
 * Suspends the caller until the DataManager reports that it is initialized. If it is already
 * initialized, the call resumes at once with null. Otherwise it registers a success observer:
 * onDone resumes the caller, and onError rethrows the reported exception in the caller.
 */
package ru.pelraro.logic.content.impl

import kotlinx.coroutines.suspendCancellableCoroutine
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.logic.content.DataManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DataManagerChecker(private val dataManager: DataManager) {
    suspend fun check(): Unit? = suspendCancellableCoroutine { cont ->
        if (dataManager.isInitialized) {
            cont.resume(null)
        } else {
            dataManager.addSuccessObserver(object : SuccessObserver<Any>() {
                override fun onError(x: Exception?) {
                    x?.let { cont.resumeWithException(x) }
                }

                override fun onDone(result: Any?) {
                    cont.resume(null)
                }
            })
        }
    }

    /** Waits until the data manager is ready; the same as [check]. */
    suspend fun awaitReady() {
        check()
    }
}

/*
 * Defines enqueuing, cancelling and querying of named work; getWorkInfos belongs on a worker
 * thread.
 */
package ru.pelraro.march.internal.work

import androidx.annotation.WorkerThread

interface WorkScheduler {
    @WorkerThread
    fun getWorkInfos(uniqueName: String) : List<WorkInfo>
    fun cancelWork(workId: String)
    fun enqueue(workRequest: WorkRequest)
}

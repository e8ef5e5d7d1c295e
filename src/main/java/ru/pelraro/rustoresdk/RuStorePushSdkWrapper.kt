/*
 * Push token fetch and delete, each annotated to run on a worker thread.
 */
package ru.pelraro.rustoresdk

import androidx.annotation.WorkerThread

interface RuStorePushSdkWrapper {
    @WorkerThread
    fun getToken(): String?

    @WorkerThread
    fun deleteToken(): Boolean
}

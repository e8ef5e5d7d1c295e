/*
 * Declares worker-thread token retrieval and deletion plus an availability check for a push
 * service.
 */
package ru.pelraro.util.push

import androidx.annotation.WorkerThread

interface PushKitWrapper : AvailabilityChecker {

    @WorkerThread
    fun getPushTokenFromPushKit(): String?

    override fun checkForAvailability(): AvailabilityCheckResult

    @WorkerThread
    fun deleteToken()
}

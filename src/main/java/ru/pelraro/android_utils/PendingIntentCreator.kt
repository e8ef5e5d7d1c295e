/*
 * Builds activity, broadcast and service PendingIntents through the platform factories, counting
 * every attempt in one counter under the object's lock. A SecurityException goes to
 * reportSecurityError: with a callback set, the callback gets the attempt number and the exception
 * is rethrown; without one, the exception and number are stored and the factory returns null.
 * setErrorCallback then replays a stored failure by calling the new callback and throwing.
 */
package ru.pelraro.android_utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object PendingIntentCreator {

    /**
     * Shared by all three factories, so the third call overall reports 3 whichever kind failed.
     */
    private var invocationCount = 0

    @Volatile
    private var errorCallback: ((Int) -> Unit)? = null
    private var pendingError: Pair<SecurityException, Int>? = null

    @JvmStatic
    @Synchronized
    fun createActivityIntent(
        context: Context,
        requestCode: Int,
        intent: Intent?,
        flags: Int
    ): PendingIntent? {
        invocationCount++

        return try {
            PendingIntent.getActivity(context, requestCode, intent, flags)
        } catch (e: SecurityException) {
            reportSecurityError(e, invocationCount)
            return null
        }
    }

    @JvmStatic
    @Synchronized
    fun createBroadcastIntent(
        context: Context?,
        requestCode: Int,
        intent: Intent,
        flags: Int
    ): PendingIntent? {
        invocationCount++
        return try {
            PendingIntent.getBroadcast(context, requestCode, intent, flags)
        } catch (e: SecurityException) {
            reportSecurityError(e, invocationCount)
            null
        }
    }

    @JvmStatic
    @Synchronized
    fun createServiceIntent(
        context: Context?,
        requestCode: Int,
        intent: Intent,
        flags: Int
    ): PendingIntent? {
        invocationCount++
        return try {
            PendingIntent.getService(context, requestCode, intent, flags)
        } catch (e: SecurityException) {
            reportSecurityError(e, invocationCount)
            null
        }
    }

    private fun reportSecurityError(
        e: SecurityException,
        counter: Int
    ) {
        // Read once into a local so the null check and the call see the same callback.
        val callback = errorCallback
        if (callback != null) {
            callback(counter)
            throw e
        } else {
            pendingError = Pair(e, counter)
        }
    }

    fun setErrorCallback(callback: (Int) -> Unit) {
        errorCallback = callback
        val pending = pendingError
        if (pending != null) {
            callback(pending.second)
            throw pending.first
        }
    }

}

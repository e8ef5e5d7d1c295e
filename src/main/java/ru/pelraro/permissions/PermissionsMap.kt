/*
 * Hands out permission request codes and keeps each code's callbacks until the result arrives.
 * register stores them and takeCallbacks removes them as it returns them, so a code's callbacks
 * come back only once.
 */
package ru.pelraro.permissions

import java.util.concurrent.atomic.AtomicInteger

object PermissionsMap {
    /**
     * Codes start at 100 and rise by one on each register call, so they run 100, 101, 102 and so
     * on.
     */
    private val requestCodeCounter = AtomicInteger(100)
    private val callbacksByCode = mutableMapOf<Int, PermissionCallbacks>()

    fun takeCallbacks(requestCode: Int): PermissionCallbacks? {
        val callbacks = callbacksByCode[requestCode]
        callbacksByCode.remove(requestCode)
        return callbacks
    }

    fun register(callbacks: PermissionCallbacks): Int {
        val requestCode = requestCodeCounter.getAndIncrement()
        callbacksByCode[requestCode] = callbacks
        return requestCode
    }

    fun clear() {
        callbacksByCode.clear()
    }
}

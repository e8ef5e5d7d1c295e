/*
 * Reports uptime in milliseconds from SystemClock, as an instance that can be passed in and
 * substituted.
 */
package ru.pelraro.appmetricstracker.internal

import android.os.SystemClock

class Clock {
    fun uptimeMillis(): Long = SystemClock.uptimeMillis()
}

/*
 * Turns a T into a notification PendingIntent, or null if none applies.
 */
package ru.pelraro.util.push.router.mapper

import android.app.PendingIntent

interface PendingIntentMapper<T> {
    fun map(data: T): PendingIntent?
}

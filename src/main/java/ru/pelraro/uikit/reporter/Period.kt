/*
 * Declares a display period, both as a raw duration and in milliseconds for a context.
 */
package ru.pelraro.uikit.reporter

import android.content.Context

interface Period {
    fun getDuration(): Int
    fun getDurationMillis(context: Context): Int
}

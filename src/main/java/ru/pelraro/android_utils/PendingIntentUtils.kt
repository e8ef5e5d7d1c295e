/*
 * Builds PendingIntent flag sets that always carry FLAG_UPDATE_CURRENT, plus a mutability bit
 * chosen from local constants for bits 25 and 26.
 */
package ru.pelraro.android_utils

import android.app.PendingIntent
import android.os.Build

private const val FLAG_MUTABLE = 1 shl 25
private const val FLAG_IMMUTABLE = 1 shl 26

class PendingIntentUtils {
    companion object {
        /**
         * Нужна для добавления FLAG_IMMUTABLE или FLAG_MUTABLE в зависимости от версии Android и нужд.
         */
        @JvmStatic
        fun getMutabilityFlag(isMutable: Boolean = false): Int =
            if (isMutable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or FLAG_MUTABLE
            } else if (!isMutable) {
                PendingIntent.FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            } else {
                // Reached only when mutability is asked for below Android S, so no mutable bit is
                // added there.
                PendingIntent.FLAG_UPDATE_CURRENT
            }

        @JvmStatic
        fun addImmutableFlag(
            flag: Int
        ): Int {
            return flag or FLAG_IMMUTABLE
        }
    }
}

/*
 * Turns a duration in seconds into a clock string such as 1:05:09 or 5:09, or into spoken-style
 * text built from plural resources for hours, minutes and seconds. The overloads that return a
 * String clear a shared builder first and delegate to the overloads that append to a caller's
 * builder. Negative input throws IllegalArgumentException.
 */
package com.vk.core.formatters

import android.content.Context
import com.vk.core.extensions.getQuantityString
import com.vk.core.util.threadLocal
import com.vk.libuilight.R

class DurationFormatter(private val context: Context) {
    private val sb by threadLocal { StringBuilder() }

    fun format(durationSeconds: Int): String {
        sb.setLength(0)
        format(durationSeconds, sb)
        return sb.toString()
    }

    fun formatForAccessibility(durationSeconds: Int): String {
        sb.setLength(0)
        formatForAccessibility(durationSeconds, sb)
        return sb.toString()
    }

    fun format(durationSeconds: Int, out: StringBuilder) {
        if (durationSeconds < 0) {
            throw IllegalArgumentException("Illegal duration value: $durationSeconds")
        }

        // Example: 3909 s gives hours 1, minutes 65 % 60 = 5, seconds 9, so 1:05:09; 309 s gives
        // 5:09 with minutes unpadded.
        val hours = durationSeconds / 3600
        val minutes = durationSeconds / 60 % 60
        val seconds = durationSeconds % 60

        if (hours > 0) {
            out.append(hours)
            out.append(':')

            if (minutes < 10) {
                out.append('0')
            }
            out.append(minutes)
            out.append(':')
        } else {
            out.append(minutes)
            out.append(':')
        }

        if (seconds < 10) {
            out.append('0')
        }

        out.append(seconds)
    }

    fun formatForAccessibility(durationSeconds: Int, out: StringBuilder) {
        if (durationSeconds < 0) {
            throw IllegalArgumentException("Illegal duration value: $durationSeconds")
        }

        val hours = durationSeconds / 3600
        val minutes = durationSeconds / 60 % 60
        val seconds = durationSeconds % 60

        // Zero parts are skipped, so 0 s appends nothing and 3600 s yields only the hours text
        // plus a trailing space.
        if (hours > 0) {
            out.append(context.getQuantityString(R.plurals.duration_accessibility_hours, hours))
            out.append(' ')
        }

        if (minutes > 0) {
            out.append(context.getQuantityString(R.plurals.duration_accessibility_minutes, minutes))
            out.append(' ')
        }

        if (seconds > 0) {
            out.append(context.getQuantityString(R.plurals.duration_accessibility_seconds, seconds))
        }
    }
}
